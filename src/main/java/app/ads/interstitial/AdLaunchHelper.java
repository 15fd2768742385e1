package app.ads.interstitial;

import android.app.Activity;

public class AdLaunchHelper {
    /**
     * Wraps the caller's listener in a new one and forwards onComplete to it unchanged.
     */
    public void showAd(Activity activity, final InterstitialManager.CompletionListener completionListener) {
        new InterstitialManager().load(activity, new InterstitialManager.CompletionListener() {
            
            @Override
            public void onComplete() {
                completionListener.onComplete();
            }
        }, true);
    }
}
