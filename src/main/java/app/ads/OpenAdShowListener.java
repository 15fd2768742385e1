package app.ads;

/**
 * Told when an interstitial is shown; implementations may leave it empty.
 */
public interface OpenAdShowListener  {
    default void onShow() {
    }
}
