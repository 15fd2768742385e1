/*
 * Stand-in for com.facebook.ads.NativeAd (Facebook Audience Network, not served here; ad services are
 * not rebuilt). NativeAdsManager never hands one out.
 */
package com.facebook.ads;

import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView, List<View> clickableViews) { }
}
