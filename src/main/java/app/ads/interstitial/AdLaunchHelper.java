package app.ads.interstitial;

import android.app.Activity;

public class AdLaunchHelper {
    /**
     * Wraps the caller's listener in a new one and forwards startActivity to it unchanged.
     */
    public void showAd(Activity activity, final InterstitialManager.CompletionListener completionListener) {
        new InterstitialManager().showWithListener(activity, new InterstitialManager.CompletionListener() {
            
            @Override
            public void startActivity() {
                completionListener.startActivity();
            }
        }, Boolean.valueOf(true));
    }
}
