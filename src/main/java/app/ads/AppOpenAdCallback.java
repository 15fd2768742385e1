package app.ads;

import android.util.Log;

import com.zentarel.icontact.contactshandler.open.AppOpenManager;
import com.zentarel.icontact.contactshandler.open.Myapplication;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Callback bound to one AppOpenManager. It keeps the static isShowingAd flag in step with the ad
 * and asks for a new ad once the current one is gone.
 */
public class AppOpenAdCallback extends FullScreenContentCallback {
    public final AppOpenManager appOpenManager;

    public AppOpenAdCallback(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("AppOpenManagerhello", "onAdShowedFullScreenContent");
        Log.d("AppOpenManager", "Open Ad AdShowedFullScreenContent1");
        // The flag stays true from here until a dismissal or a failure to show clears it.
        AppOpenManager.isShowingAd = true;
    }

    @Override
    public void onAdImpression() {
        Log.d("AppOpenManager", "onAdImpression");
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("AppOpenManager", "Open Ad Dismissed1");
        AppOpenManager.isShowingAd = false;
        // Let the splash screen continue its flow
        if (Myapplication.shouldShowOnLoad) {
            // The flag is cleared before the listener runs, so a later dismiss or failure cannot
            // notify the splash screen a second time.
            Myapplication.shouldShowOnLoad = false;
            Myapplication.openAdEventListener.gotoMain();
        }
        // Load an ad
        if (!appOpenManager.isAdLoaded) {
            Log.d("AppOpenManager", "Open ad1 request for load");
            appOpenManager.appOpenAd=null;
            appOpenManager.loadAd();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        Log.d("AppOpenManagerhello",adError.getMessage());
        AppOpenManager.isShowingAd = false;
        // Load an ad
        if (!appOpenManager.isAdLoaded) {
            Log.d("AppOpenManager","Open ad1 request for load in failed case");
            appOpenManager.appOpenAd=null;
            appOpenManager.loadAd();
        }
        // Unlike a dismissal, a failure also asks the manager to show an ad right after the reload
        // request.
        appOpenManager.showAdIfAvailable();
        Log.d("AppOpenManager", "Open Ad FailedToShowFullScreenContent1");
        if (Myapplication.shouldShowOnLoad) {
            Myapplication.shouldShowOnLoad = false;
            Myapplication.openAdEventListener.gotoMain();
        }
    }

}
