package app.ads;

/**
 * Handed the app-open ad unit id once the ad config has arrived.
 */
public interface OpenAdLoadListener   {
    void loadOpenAd(String id);
}
