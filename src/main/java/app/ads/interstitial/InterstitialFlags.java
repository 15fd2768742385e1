package app.ads.interstitial;

/**
 * Process-wide flag of the interstitial flow: while true, a non-counted pass of
 * InterstitialManager.load completes at once instead of after 2 seconds.
 */
public class InterstitialFlags {
    public static Boolean skipDelay = false;
}
