/*
 * Runs one interstitial-ad pass at a screen transition and then reports back through a
 * CompletionListener, which complete() calls at most once per instance. load reads flags from the
 * "ads_data" preferences and checks connectivity. If connected, it shows a spinner and uses a
 * static pass counter to choose between attempting an ad and skipping this pass. An ad attempt
 * arms a 5-second timeout, and a static toggle alternates the order of Audience Network
 * (showInterstitial) and AdMob (a kept ad or a fresh load). Static fields share the ads and the
 * toggle across instances, while displayed and finished belong to one instance.
 */
package app.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;

import com.zentarel.icontact.contactshandler.Splash_Activity;
import com.zentarel.icontact.contactshandler.open.Myapplication;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.kaopiz.kprogresshud.KProgressHUD;

public class InterstitialManager {
    /**
     * Called from complete() only, so a listener sees one call even when the timeout, error and
     * dismissal paths all reach complete().
     */
    public interface CompletionListener {
        void onComplete();
    }

    public KProgressHUD progressDialog;
    /**
     * Shared order toggle, flipped on each ad attempt: true tries AdMob first (kept ad, then a
     * fresh load) and false tries the Audience Network ad first.
     */
    public static Boolean fbAdEnabled = true;

    /**
     * Shared Audience Network ad; the dismissal handler in showInterstitial destroys it and
     * creates and loads a new one, so a later pass can find it loaded.
     */
    public static InterstitialAd interstitialAd;
    // AdMob interstitial kept for a later show
    public static com.google.android.gms.ads.interstitial.InterstitialAd preloadedAd;
    /**
     * True while preloadedAd holds an AdMob ad that finished loading after its flow had already
     * completed; showPreloadedAd's dismissal clears it.
     */
    public static Boolean preloadReady = false;
    /**
     * Checked by the timeout task, so an ad that is on screen, or about to be shown, is not cut
     * short by complete().
     */
    public Boolean displayed = false;
    /**
     * Set by complete(); it blocks a second callback and stops showInterstitial and AdMob
     * onAdLoaded from showing an ad after the flow ended.
     */
    public Boolean finished = false;
    public CompletionListener callback;
    public Handler handler;
    public Runnable timeoutTask;

    /**
     * When showInterstitial is true, skipDelay is set so that a skipped pass completes at once
     * instead of after 2 seconds.
     */
    public void load(final Activity context, final CompletionListener callback, final Boolean showInterstitial){
        this.callback = callback;

        if (showInterstitial){
            InterstitialFlags.skipDelay = true;
        }

        SharedPreferences fbFirstPrefs;
        if (context == null) {
            fbFirstPrefs = null;
        } else {
            fbFirstPrefs = context.getSharedPreferences("ads_data", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor fbFirstEditor = fbFirstPrefs.edit();
        // The stored "fb_ad_click" value can override the toggle on every load: "2" forces
        // Audience Network first, "3" forces AdMob first and "4" sets skipDelay.
        if (fbFirstPrefs.getString("fb_ad_click", "").equals("2")) {
            fbAdEnabled = false;

        }

        SharedPreferences admobFirstPrefs;
        if (context == null) {
            admobFirstPrefs = null;
        } else {
            admobFirstPrefs = context.getSharedPreferences("ads_data", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor admobFirstEditor = admobFirstPrefs.edit();


        if (admobFirstPrefs.getString("fb_ad_click", "").equals("3")) {
            fbAdEnabled = true;

        }

        SharedPreferences noWaitPrefs;
        if (context == null) {
            noWaitPrefs = null;
        } else {
            noWaitPrefs = context.getSharedPreferences("ads_data", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor noWaitEditor = noWaitPrefs.edit();
        if (noWaitPrefs.getString("fb_ad_click", "").equals("4")) {
            InterstitialFlags.skipDelay = true;

        }



        // If the lookup throws, isConnected stays false, and the flow completes below without a
        // spinner or a timeout.
        boolean isConnected = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected()) {
                // Network is present and connected
                isConnected = true;
            }
        } catch (Exception e) {
            Log.d("Connectivity Exception", e.getMessage());
        }

         if (!isConnected) {
             complete();
             return;
         }

        // Show loading spinner
        progressDialog = KProgressHUD.create(context).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("Loading AD").setCancellable(true).setAnimationSpeed(2).setDimAmount(0.5f).show();


        // The stored count comes from the "fb_banner_id" entry. If it is missing or not numeric,
        // parseInt throws and startAdCount stays 0, so an ad is attempted whenever
        // interstitialPassCount is 0.
        SharedPreferences prefs;
        int startAdCount = 0;
        try {
            if (context == null) {
                prefs = null;
            } else {
                prefs = context.getSharedPreferences("ads_data", Context.MODE_PRIVATE);
            }
            SharedPreferences.Editor prefEdits = prefs.edit();
            String startAdCountText = prefs.getString("fb_banner_id", "");
            startAdCount = Integer.parseInt(startAdCountText);

        } catch (Exception e) {

        }

        handler = new Handler();
        // If nothing is displayed within 5 seconds, the spinner closes and the flow completes. An
        // AdMob load that arrives later finds finished set and is kept as preloadedAd.
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                if(!displayed) {
                    Myapplication.isSplashShowing = false;
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    complete();
                }

            }
        };



        // An ad is attempted only when the pass counter equals the stored count. Example:
        // interstitialPassCount 0 and count 2 means two passes skip and raise it to 2, then the third
        // attempts an ad and resets it to 0.
        if( startAdCount== Splash_Activity.interstitialPassCount) {

            // The timeout is armed only on ad-attempting passes, and the counter resets so that
            // the next passes skip again.
            handler.postDelayed(timeoutTask, 5000);
            Splash_Activity.interstitialPassCount = 0;

            // Trace with fbAdEnabled true: it flips to false, then tries a kept AdMob ad, then a
            // fresh load while admobLoadsLeft is nonzero, then a loaded Audience Network ad, and
            // otherwise completes. The next attempt, starting from false, takes the reverse order
            // below.
            if (fbAdEnabled) {

                fbAdEnabled = false;
                if (preloadReady) {
                    // displayed is set before showing, because the preloaded path has no display
                    // callback that would set it for the timeout check.
                    displayed = true;
                    showPreloadedAd(context);

                } else if (Splash_Activity.admobLoadsLeft != 0) {
                    // admobLoadsLeft caps fresh AdMob loads. Each load spends one, and at 0 the fresh
                    // load is skipped.
                    Splash_Activity.admobLoadsLeft = Splash_Activity.admobLoadsLeft - 1;
                    loadAdmobInterstitial(context);

                } else if (interstitialAd != null && interstitialAd.isAdLoaded()) {

                    showInterstitial(context);
                } else {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    complete();
                }
            } else {



                // In the Audience Network-first order, displayed is set by
                // onInterstitialDisplayed, so a display that starts after 5 seconds loses to the
                // timeout.
                fbAdEnabled = true;
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {

                    showInterstitial(context);
                }
                else if (preloadReady) {
                    displayed = true;
                    showPreloadedAd(context);
                } else if (Splash_Activity.admobLoadsLeft != 0) {
                    Splash_Activity.admobLoadsLeft = Splash_Activity.admobLoadsLeft - 1;
                    loadAdmobInterstitial(context);

                } else {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    complete();
                }

            }
        }else {

            // On a skip pass no timeout is armed. A kept AdMob ad is still shown, and otherwise
            // the flow completes at once or after 2 seconds.
            Log.d("hello123456789","1111");
            if (preloadReady) {
            displayed = true;
            showPreloadedAd(context);
        }
        else {

            if (InterstitialFlags.skipDelay){

                Log.d("hello123456789","2222");
                // skipDelay is reset on both branches, so one request to skip the delay affects a
                // single pass only.
                InterstitialFlags.skipDelay=false;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                complete();

            }else {

                Log.d("hello123456789","33333");

                InterstitialFlags.skipDelay=false;
                new android.os.Handler().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {



                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                complete();


                            }
                        },
                        2000);

            }


            }


            // The counter advances only on skip passes; the ad branch above resets it to 0.
            Splash_Activity.interstitialPassCount = Splash_Activity.interstitialPassCount + 1;
        }
    }


    public  InterstitialManager(){ }


    /**
     * Repeated calls are no-ops once finished is set. callback must be assigned first, which load
     * does on its first line.
     */
    public void complete() {
        if (!finished) {
            Myapplication.isSplashShowing = false;

            finished = true;
            callback.onComplete();
        }
    }



    /**
     * The shared ad is shown only while this flow is unfinished. Its listener routes display,
     * dismissal and errors back into this instance's flags, spinner and complete().
     */
    public final void showInterstitial(final Activity activity) {
        InterstitialAdListener listener = new InterstitialAdListener() {
            // Implement all the InterstitialAdListener methods:
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Myapplication.isSplashShowing = true;
                displayed = true;

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                Log.d("hello1234567891234568","onInterstitialDismissed");

                // dismissReloadsLeft limits how many dismissals complete the flow and trigger a reload. At
                // 0, a dismissal does neither.
                if (Splash_Activity.dismissReloadsLeft!=0) {

                    // The flow completes before the reload starts, so the caller continues while
                    // the next Audience Network ad loads in the background.
                    complete();
                Myapplication.isSplashShowing = false;
                Splash_Activity.dismissReloadsLeft= Splash_Activity.dismissReloadsLeft - 1;

                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                    SharedPreferences interstitialPrefs;
                    String fb_interstitial_id = "";
                    if (activity == null) {
                        interstitialPrefs = null;
                    } else {
                        interstitialPrefs = activity.getSharedPreferences("ads_data", Context.MODE_PRIVATE);
                    }
                    SharedPreferences.Editor prefsEditor = interstitialPrefs.edit();
                    fb_interstitial_id = interstitialPrefs.getString("fb_interstitial_id", "");


                    SharedPreferences adClickPrefs;
                    if (activity == null) {
                        adClickPrefs = null;
                    } else {
                        adClickPrefs = activity.getSharedPreferences("ads_data", Context.MODE_PRIVATE);
                    }
                    SharedPreferences.Editor adClickEditor = adClickPrefs.edit();


                    // When "am_ad_click" is "2", the stored placement id gets the
                    // "IMG_16_9_APP_INSTALL#" prefix before the replacement ad is created.
                    if (adClickPrefs.getString("am_ad_click", "").equals("2")) {

                        fb_interstitial_id = "IMG_16_9_APP_INSTALL#"+fb_interstitial_id;

                    }

                    interstitialAd.destroy();
                    interstitialAd = new InterstitialAd(activity, fb_interstitial_id);
                    interstitialAd.loadAd();
                }


            }

            @Override
            public void onError(Ad ad, AdError error) {

                // A display error ends the flow directly, with no fallback to AdMob.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                complete();
            }

            @Override
            public void onAdLoaded(Ad ad) { /* no-op */ }

            @Override
            public void onAdClicked(Ad ad) { /* no-op */ }

            @Override
            public void onLoggingImpression(Ad ad) { /* no-op */ }
        };

        // The listener is attached through the ad's load config here, and loadAd in the dismissal
        // handler creates the replacement ad.
        interstitialAd
                .buildLoadAdConfig()
                .withAdListener(listener);



        if (!finished) {
            interstitialAd.show();
        }
    }



    /**
     * Loads an AdMob interstitial and shows it right after loading,
     * or keeps it for later when the flow has already finished.
     * @param activity the activity that shows the ad
     */
    public void loadAdmobInterstitial(Activity activity) {
        // The ad unit id comes from "am_interstitial_id" and is empty if nothing is stored.
        SharedPreferences id_prefs;
        String adUnitId = "";
        if (activity == null) {
            id_prefs = null;
        } else {
            id_prefs = activity.getSharedPreferences("ads_data", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor prefsEditor = id_prefs.edit();
        adUnitId = id_prefs.getString("am_interstitial_id", "");
        Log.d("dsfdsfdsfdsf",adUnitId);
        AdRequest request = new AdRequest.Builder().build();

        // Load the ad
        com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, adUnitId, request, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Called if ad is not loaded
                Log.d("dsfdsfdsfdsf", "failed 25252 "+loadAdError.getMessage());



                // A failed AdMob load falls back to the shared Audience Network ad when that ad is
                // loaded; otherwise the flow completes.
                if (interstitialAd != null && interstitialAd.isAdLoaded()){

                    showInterstitial(activity);
                }else {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    complete();
                }


            }

            @Override
            public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd ad) {
                // Display the ad immediately if needed, then set the full screen callback
                com.google.android.gms.ads.interstitial.InterstitialAd loadedAd = ad;
                Log.d("dsfdsfdsfdsf", "Loaded 25252");


                // displayed is set on both branches. When the flow has already finished, the ad is
                // kept for the next pass instead of being shown over a later screen.
                displayed = true;
                if (!finished) {
                    Myapplication.isSplashShowing = true;
                    loadedAd.show(activity);

                } else {
                    // If it's already finished we keep stock
                    preloadedAd = loadedAd;
                    preloadReady = true;
                }

                // The callback completes this manager's flow when the ad is dismissed and falls
                // back to the Audience Network ad if showing fails.
                loadedAd.setFullScreenContentCallback(new PreloadCallback(InterstitialManager.this, activity));

                // When shouldShowOnLoad is false, openAdShowListener is notified on every
                // successful load, whether the ad was shown or kept.
                if (!Myapplication.shouldShowOnLoad) {
                        // Lets the splash screen go on to the next screen
                        Myapplication.openAdShowListener.onShow();

                }

            }
        });

    }

    /**
     * Callers reach this only after checking preloadReady, so preloadedAd is non-null. The
     * callback replaces the PreloadCallback from load time with one that clears the kept ad on
     * dismissal, so the ad is shown once.
     */
    public void showPreloadedAd(Activity activity){
        Log.d("dsfdsfdsfdsf","called Pre Loaded Card");
        preloadedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Set the ad reference to null so you don't show the ad a second time.
                preloadReady = false;
                preloadedAd = null;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                complete();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                // Called when fullscreen content failed to show.
                if (!fbAdEnabled) {
                    // The fallback runs only when fbAdEnabled is false, which is the state an
                    // AdMob-first attempt leaves behind. In every other case a failed show simply
                    // completes.
                    if (interstitialAd.isAdLoaded()){

                        showInterstitial(activity);
                        return;
                    }else {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                }
                complete();

            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                Log.d("dsfdsfdsfdsf", "Showed Pre Loaded");
            }
        });
        Myapplication.isSplashShowing = true;
        preloadedAd.show(activity);
    }

}
