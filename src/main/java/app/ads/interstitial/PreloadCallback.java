/*
 * AdMob full-screen callback that InterstitialManager attaches to each freshly loaded ad.
 * Dismissal ends the owning manager's flow. A failed show falls back to the shared Audience
 * Network interstitial when it is loaded, and otherwise completes.
 */
package app.ads.interstitial;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class PreloadCallback extends FullScreenContentCallback {

    /**
     * These are fixed at construction, so each callback acts on the spinner and completion state
     * of the manager that loaded the ad.
     */
    public final InterstitialManager parent;
    public final Activity activity;

    public PreloadCallback(InterstitialManager parent, Activity activity) {
        this.parent = parent;
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        if (parent.progressDialog != null) {
            parent.progressDialog.dismiss();
        }
        parent.complete();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        // This reads the static shared ad directly, so the fallback relies on an Audience Network
        // ad having been created earlier.
        if (InterstitialManager.interstitialAd.isAdLoaded()){
            parent.showInterstitial(activity);
        }else {
            if (parent.progressDialog != null) {
                parent.progressDialog.dismiss();
            }
            parent.complete();
        }

    }

    // Called when fullscreen content is shown.
    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("dsfdsfdsfdsf", "Showed");
    }

}
