/*
 * Stand-in for com.facebook.ads.NativeAdsManager (Facebook Audience Network, not served here; ad
 * services are not rebuilt). loadAds() reports NO_FILL to the listener on the main looper (the app sets
 * the listener right after calling loadAds), and there is never a next ad.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAdsManager {
    private Listener listener;

    public NativeAdsManager(Context context, String placementId, int numAdsRequested) { }

    public void loadAds() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdError(AdError.NO_FILL);
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public NativeAd nextNativeAd() {
        return null;
    }

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }
}
