/*
 * Stand-in for com.facebook.ads.AdOptionsView (Facebook Audience Network, not served here): a plain
 * view for the AdChoices slot.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdOptionsView extends FrameLayout {
    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
