/*
 * Stand-in for com.facebook.ads.NativeBannerAd (Facebook Audience Network, not served here; ad services
 * are not rebuilt). Loads report NO_FILL (see NativeAdBase).
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) { }

    public void registerViewForInteraction(View view, MediaView iconView, List<View> clickableViews) { }
}
