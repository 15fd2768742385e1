/*
 * Receives each native ad loaded by loadAdmobNative and holds it in AdsUtils.cachedAdmobAd. It
 * then shows the ad at once in the given container, using admob_native_tt and populateAdmobView.
 * The ad stays held until an impression clears it, so a later showNativeAd call can show it again
 * without a new request.
 */
package app.ads.interstitial;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zentarel.icontact.contactshandler.R;
import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    public final Activity activity;
    public final Boolean hideMedia;
    public final FrameLayout layout;

    public NativeAdLoadedListener(Activity activity, Boolean hideMedia, FrameLayout layout) {
        this.activity = activity;
        this.hideMedia = hideMedia;
        this.layout = layout;
    }

    @Override
    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
        AdsUtils.cachedAdmobAd = nativeAd;
        LayoutInflater inflater = LayoutInflater.from(activity);
        NativeAdView adView = (NativeAdView) inflater
                .inflate(R.layout.admob_native_tt, null);
        AdsUtils.populateAdmobView(nativeAd, adView, hideMedia);
        // Clearing first leaves this ad as the only view in the container.
        layout.removeAllViews();
        layout.addView(adView);
    }
}
