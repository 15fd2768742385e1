/*
 * Stand-in for com.google.android.gms.ads.AdError (Google Mobile Ads, not served here; ad services are
 * not rebuilt). Carries the code and message of a failed ad.
 */
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "Code: " + code + ", Message: " + message;
    }
}
