/*
 * Audience Network interstitial listener that only logs error messages and ignores every other
 * event; it neither completes a flow nor retries.
 */
package app.ads.interstitial;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class LoggingAdListener implements InterstitialAdListener {

    @Override
    public void onError(Ad ad, AdError adError) {
        // The error text is logged at error level with a fixed tag and suffix.
        Log.e("hello1234567sd89",adError.getErrorMessage() + "  5252");
    }

    @Override
    public void onAdLoaded(Ad ad) { /* no-op */ }

    @Override
    public void onAdClicked(Ad ad) { /* no-op */ }

    @Override
    public void onLoggingImpression(Ad ad) { /* no-op */ }

    @Override
    public void onInterstitialDisplayed(Ad ad) { /* no-op */ }

    @Override
    public void onInterstitialDismissed(Ad ad) { /* no-op */ }
}
