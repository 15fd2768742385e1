/*
 * Serves as the AdMob ad listener for loadAdmobNative. When that native request fails, it asks
 * Facebook for a native ad in the same container with showOnFail false, so the chain ends there.
 */
package app.ads.interstitial;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class NativeAdFallbackListener extends AdListener {

    public final Activity activity;
    public final FrameLayout layout;
    public final Boolean hideMedia;

    public NativeAdFallbackListener(Activity activity, FrameLayout layout, Boolean hideMedia) {
        this.activity = activity;
        this.layout = layout;
        this.hideMedia = hideMedia;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // The Facebook ad goes into the same layout, with the same media setting, that the AdMob
        // request was meant to fill.
        AdsUtils.loadFacebookNative(activity, layout, false, hideMedia);
    }

    @Override
    public void onAdImpression() {
        // Clears cachedAdmobAd, so the kept ad is not shown again after an impression.
        AdsUtils.nativeAdLoaded = true;
        AdsUtils.cachedAdmobAd = null;
    }
}
