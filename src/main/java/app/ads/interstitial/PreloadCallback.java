package app.ads.interstitial;

import android.app.Activity;
import android.util.Log;

import g.g.b.b.a.l;

/**
 * Callback for a freshly loaded AdMob ad. It ends the owning manager's flow or falls back to the
 * Facebook interstitial.
 */
public class PreloadCallback extends l {

    public final InterstitialManager parent;
    public final Activity activity;

    public PreloadCallback(InterstitialManager parent, Activity activity) {
        this.parent = parent;
        this.activity = activity;
    }

    @Override
    public void a() {
        if (parent.progressDialog != null) {
            parent.progressDialog.a();
        }
        parent.complete();
    }

    @Override
    public void b(g.g.b.b.a.a adError) {
        // interstitialAd is static, so this uses whichever Facebook ad a manager created last.
        if (InterstitialManager.interstitialAd.isAdLoaded()){
            parent.showInterstitial(activity);
        }else {
            if (parent.progressDialog != null) {
                parent.progressDialog.a();
            }
            parent.complete();
        }

    }

    // Called when fullscreen content is shown.
    @Override
    public void d() {
        Log.d("dsfdsfdsfdsf", "Showed");
    }

}
