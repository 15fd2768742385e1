/*
 * Stand-in for com.google.android.gms.ads.LoadAdError (Google Mobile Ads, not served here). The ad
 * stand-ins hand it to the app's load callbacks as "no fill".
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
