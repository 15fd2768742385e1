/*
 * Loads an app open ad and shows it over the current activity when the app comes to the
 * foreground. The constructor registers for activity callbacks, which keep currentActivity
 * pointing at the latest created, started or resumed activity, and for process ON_START events,
 * then starts a load and a two-second timer. A load is skipped while offline and the static
 * canLoadAd flag drops to false, which the timer uses to retry; a failed load retries at once.
 * Static flags in Myapplication decide whether a freshly loaded ad is shown immediately and
 * whether onStart may show one.
 */
package com.zentarel.icontact.contactshandler.open;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads.AppOpenAdCallback;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    private static final String LOG_TAG = "AppOpenManager";
    /**
     * Static, so a showing ad blocks showAdIfAvailable in every instance.
     */
    public static boolean isShowingAd = false;
    /**
     * False only after loadAd found no connection; the timer flips it back to true and retries.
     */
    public static boolean canLoadAd = true;
    public static Boolean shouldLoadConfig = true;
    public final Application application;
    public Activity currentActivity;
    public String adUnitId;
    /**
     * True from a successful load until the next show; showAdIfAvailable resets it so one ad is
     * not shown twice.
     */
    public Boolean isAdLoaded = false;
    public AppOpenAd appOpenAd = null;

    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public FullScreenContentCallback adHelper;


    public AppOpenManager(Application myApplication, String adUnitId) {
        this.application = myApplication;
        this.adUnitId = adUnitId;
        Log.d(LOG_TAG, "AppOpenManager Constructer Called");
        // adHelper is built around this manager and is attached to each ad just before it is
        // shown.
        adHelper = new AppOpenAdCallback(this);
        this.application.registerActivityLifecycleCallbacks(this);
        // Process-level observer: ON_START arrives when the whole app moves to the foreground, not
        // for each activity, and is delivered through AppOpenManager_LifecycleAdapter.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        loadAd();
        Timer timer = new Timer();
        // Every 2 seconds, retry a load that was skipped for lack of a connection.
        timer.schedule(new TimerTask() {
            public void run() {
                // Example: loadAd finds no network and sets canLoadAd false; within two seconds
                // this run sets it true and, with no ad loaded, calls loadAd again, repeating
                // until a connection appears.
                if (!canLoadAd) {
                    Log.d(LOG_TAG, "inside");
                    canLoadAd = true;
                    if (!isAdLoaded) {
                        Log.d(LOG_TAG, "load fetch1");
                        loadAd();
                    }
                }
            }
        }, 0L, 2000L);
    }

    public void loadAd() {
        // online becomes 1 only when an active network is both available and connected. Any exception
        // while checking counts as offline.
        int online = 0;
        try {
            ConnectivityManager cm = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isAvailable()
                    && activeNetwork.isConnected()) {
                online = 1;
            }

        } catch (Exception e) {
            Log.d("Connectivity Exception", e.getMessage());
        }
        if (online == 0) {
            AppOpenManager.canLoadAd = false;
            return;
        }
        // A fresh callback is made for each load; the ad SDK reports the result through one of
        // these two methods.
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull final LoadAdError loadAdError) {
                // Called when an app open ad has failed to load.
                isAdLoaded = false;
                Log.d(LOG_TAG, " Open ad error in loading1 " + loadAdError.getMessage());
                // While the splash is still waiting for an ad, a failure sends it on to the main
                // screen, and clearing shouldShowOnLoad keeps later failures from doing so again.
                if (Myapplication.shouldShowOnLoad) {
                    Myapplication.shouldShowOnLoad = false;
                    Myapplication.openAdEventListener.gotoMain();
                }
                // Retries at once; the retry goes through the same connectivity check.
                loadAd();
            }

            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                // Called when an app open ad has loaded.
                isAdLoaded = true;
                appOpenAd = ad;
                Log.d(LOG_TAG, "Open ad Loaded1");
                // Shows right away only when the splash is waiting for it; otherwise the ad waits
                // for the next onStart.
                if (Myapplication.shouldShowOnLoad) {
                    showAdIfAvailable();
                }
            }

        };

        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(application, adUnitId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, this.loadCallback);

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        ActivityManager am = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
        // Computed and logged only; the show decision below does not use it.
        boolean isInForegroundNew = false;
        if (runningProcesses != null) {
            String packageName = application.getPackageName();
            for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    if (processInfo.processName.equals(packageName)) {
                        isInForegroundNew=true;
                    }
                }
            }
        }
        Log.d("hwelooooasdfasf", isInForegroundNew?"true":"faalseee");
        Log.d(LOG_TAG, "onStart " + Myapplication.isSplashShowing);
        // While the splash is on screen, the splash flow decides when to show, so onStart does not
        // show anything.
        if (!Myapplication.isSplashShowing) {
            Log.d(LOG_TAG, "onStart Showifavaliable");
            if (isAdLoaded) {
                showAdIfAvailable();
            }
        }
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    public void showAdIfAvailable() {
        if (!isShowingAd) {

            Log.d(LOG_TAG, "Inside showAdIfAvailable " + isAdLoaded + " ");
            if (isAdLoaded) {
                Log.d(LOG_TAG, "Open ad Showed1");
                // Cleared before show so a second call during the show cannot reuse the same ad;
                // the next show needs another successful load.
                isAdLoaded = false;
                // Show the ad (assuming the ad hasn't already been shown).
                appOpenAd.setFullScreenContentCallback(adHelper);
                // Shown over whichever activity the lifecycle callbacks last recorded.
                appOpenAd.show(currentActivity);
            }
        } else {
            Log.d(LOG_TAG, "Can not show ad. Because ad not loaded or ad was not dismissed ");
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, even if a different one was recorded last.
        currentActivity = null;
    }

}
