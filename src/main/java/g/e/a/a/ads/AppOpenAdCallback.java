package g.e.a.a.ads;

import android.util.Log;

import com.zentarel.icontact.contactshandler.Splash_Activity;
import com.zentarel.icontact.contactshandler.open.AppOpenManager;
import com.zentarel.icontact.contactshandler.open.Myapplication;

import g.g.b.b.a.l;

/**
 * Callback bound to one AppOpenManager. It keeps the static isShowingAd flag in step with the ad
 * and asks for a new ad once the current one is gone.
 */
public class AppOpenAdCallback extends l {
    public final AppOpenManager appOpenManager;

    public AppOpenAdCallback(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void d() {
        Log.d("AppOpenManagerhello", "onAdShowedFullScreenContent");
        Log.d("AppOpenManager", "Open Ad AdShowedFullScreenContent1");
        // The flag stays true from here until a() or b() clears it.
        AppOpenManager.isShowingAd = true;
    }

    @Override
    public void c() {
        Log.d("AppOpenManager", "onAdImpression");
    }

    @Override
    public void a() {
        Log.d("AppOpenManager", "Open Ad Dismissed1");
        AppOpenManager.isShowingAd = false;
        // Let the splash screen continue its flow
        if (Myapplication.shouldShowOnLoad) {
            // The flag is cleared before the listener runs, so a later dismiss or failure cannot
            // notify the splash screen a second time.
            Myapplication.shouldShowOnLoad = false;
            ((Splash_Activity.AdFinishedListener) Myapplication.adManager).onAdFinished();
        }
        // Load an ad
        if (!appOpenManager.isAdLoaded) {
            Log.d("AppOpenManager", "Open ad1 request for load");
            appOpenManager.appOpenAd=null;
            appOpenManager.loadAd();
        }
    }

    @Override
    public void b(g.g.b.b.a.a adError) {
        Log.d("AppOpenManagerhello",adError.b);
        AppOpenManager.isShowingAd = false;
        // Load an ad
        if (!appOpenManager.isAdLoaded) {
            Log.d("AppOpenManager","Open ad1 request for load in failed case");
            appOpenManager.appOpenAd=null;
            appOpenManager.loadAd();
        }
        // Unlike a(), a failure also asks the manager to show an ad right after the reload
        // request.
        appOpenManager.showAdIfAvailable();
        Log.d("AppOpenManager", "Open Ad FailedToShowFullScreenContent1");
        if (Myapplication.shouldShowOnLoad) {
            Myapplication.shouldShowOnLoad = false;
            ((Splash_Activity.AdFinishedListener) Myapplication.adManager).onAdFinished();
        }
    }

}
