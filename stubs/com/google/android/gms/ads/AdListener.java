/*
 * Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads, not served here): the banner
 * and native-ad events the app overrides.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() { }

    public void onAdFailedToLoad(LoadAdError error) { }

    public void onAdImpression() { }

    public void onAdLoaded() { }

    public void onAdOpened() { }
}
