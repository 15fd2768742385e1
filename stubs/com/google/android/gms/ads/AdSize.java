/*
 * Stand-in for com.google.android.gms.ads.AdSize (Google Mobile Ads, not served here).
 */
package com.google.android.gms.ads;

public final class AdSize {
    /** 320x50 dp. */
    public static final AdSize BANNER = new AdSize();

    private AdSize() { }
}
