package app.ads;

/**
 * Told when the splash screen's app-open ad is finished, so the splash can route on.
 */
public interface OpenAdEventListener  {
    void gotoMain();
}
