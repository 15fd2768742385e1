package app.ads.interstitial;

import android.app.Activity;
import android.widget.FrameLayout;

import g.g.b.b.a.m;

/**
 * Fallback path for loadAdmobNative; a failure switches to Facebook once and does not come back to
 * AdMob.
 */
public class NativeAdFallbackListener extends g.g.b.b.a.c {

    public final Activity activity;
    public final FrameLayout layout;
    public final Boolean showOnFail;

    public NativeAdFallbackListener(Activity activity, FrameLayout layout, Boolean showOnFail) {
        this.activity = activity;
        this.layout = layout;
        this.showOnFail = showOnFail;
    }

    @Override
    public void c(m loadAdError) {
        // Passes false as showOnFail, so a Facebook failure ends the chain.
        AdsUtils.loadFacebookNative(activity, layout, false, showOnFail);
    }

    @Override
    public void d() {
        // Clears cachedAdmobAd, so the kept ad is not shown again after d().
        AdsUtils.nativeAdLoaded = true;
        AdsUtils.cachedAdmobAd = null;
    }
}
