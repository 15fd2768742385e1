/*
 * Prepares ad settings at launch and then decides which screen follows the splash. onCreate starts
 * ClearService when it is not running, copies string resources into the ads_data preferences, then
 * checks the process-wide AppOpenManager.shouldLoadConfig flag. On the first pass it clears the
 * flag, reads the stored values back, joins them into a request address and posts it, with
 * AdConfigHandler handling the reply. On later passes it parses two stored counters into the
 * static fields and calls loadAds. loadAds loads the shared interstitial and installs
 * Myapplication.openAdEventListener, whose gotoMain opens PermissionActivityDialer or
 * MainActivityDialer by SDK level, default-dialer status and five permissions.
 */
package com.zentarel.icontact.contactshandler;

import android.Manifest.permission;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.telecom.TelecomManager;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.zentarel.icontact.contactshandler.open.AppOpenManager;
import com.zentarel.icontact.contactshandler.open.Myapplication;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import app.ads.config.AppPrefs;
import app.ads.config.AdConfigHandler;
import app.ads.interstitial.InterstitialManager;
import app.ads.interstitial.LoggingAdListener;
import app.ads.OpenAdEventListener;
import app.ads.OpenAdShowListener;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

public class Splash_Activity extends AppCompatActivity {
    /**
     * HTTP client used only to post the ad-configuration request in onCreate; each onCreate
     * creates a fresh one.
     */
    public AsyncHttpClient adLoader;
    /**
     * Static counters take these values at class load and keep any later value across splash
     * instances for the life of the process.
     */
    public static Integer nativeAdPassCount = 0;
    /**
     * Copies nativeAdPassCount only at class load; later changes to nativeAdPassCount do not reach
     * interstitialPassCount, and the same holds for dismissReloadsLeft and admobLoadsLeft.
     */
    public static Integer interstitialPassCount = nativeAdPassCount;
    /**
     * admobLoadsLeft and dismissReloadsLeft keep their class-load value of 100 until the
     * non-config branch of onCreate overwrites them from stored strings.
     */
    public static Integer admobLoadsLeft = 100;
    public static Integer dismissReloadsLeft = admobLoadsLeft;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPrefs.applyTheme(this);
        setContentView(R.layout.activity_splash);
        TelecomManager telecomManager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
        // The service start and the reset of background_app to 0 happen together, and only when
        // the service is not already running; otherwise the stored value is left alone.
        if(!AppPrefs.isServiceRunning(ClearService.class,this)) {
            startService(new Intent(getBaseContext(), ClearService.class));
            AppPrefs.putIntPref(
                    "background_app",
                    0);
        }
        // commit writes synchronously, so final_app_id is stored before the config branch below
        // reads it back as the first piece of the address.
        SharedPreferences.Editor editor_start_write = getSharedPreferences("ads_data", MODE_PRIVATE).edit();
        editor_start_write.putString("final_app_id", getString(R.string.base));
        editor_start_write.commit();
        // Hides the status bar while the splash shows.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        SharedPreferences.Editor editor_test = getSharedPreferences("ads_data", MODE_PRIVATE).edit();
        // test_device_id becomes the last piece of the request address built below.
        editor_test.putString("test_device_id", getString(R.string.key_store));
        editor_test.commit();

        // cancelRequests(this, true) drops requests tied to this context, interrupting running
        // ones, before a new client takes the field.
        if (this.adLoader != null) {
            this.adLoader.cancelRequests(this, true);
        }
        this.adLoader = new AsyncHttpClient();


        // Each block copies one string resource into ads_data under a key ending in 1; the config
        // branch reads these same keys back, so renaming a key here means renaming its read there
        // too.
        SharedPreferences.Editor editor_app_id_am = getSharedPreferences("ads_data", MODE_PRIVATE).edit();
        editor_app_id_am.putString("am_app_id1", getString(R.string.a));
        editor_app_id_am.commit();

        SharedPreferences.Editor editor_banner_id_am = getSharedPreferences("ads_data", MODE_PRIVATE).edit();
        editor_banner_id_am.putString("am_banner_id1", getString(R.string.i));
        editor_banner_id_am.commit();

        SharedPreferences.Editor editor_interstitial_id_am = getSharedPreferences("ads_data", MODE_PRIVATE).edit();
        editor_interstitial_id_am.putString("am_interstitial_id1", getString(R.string.j));
        editor_interstitial_id_am.commit();

        SharedPreferences.Editor editor_ad_click_id = getSharedPreferences("ads_data", MODE_PRIVATE).edit();
        editor_ad_click_id.putString("am_ad_click1", getString(R.string.b));
        editor_ad_click_id.commit();

        SharedPreferences.Editor editor_revered_video_id = getSharedPreferences("ads_data", MODE_PRIVATE).edit();
        editor_revered_video_id.putString("am_revered_video1", getString(R.string.h));
        editor_revered_video_id.commit();

        SharedPreferences.Editor editor_native_advance = getSharedPreferences("ads_data", MODE_PRIVATE).edit();
        editor_native_advance.putString("am_native_advance1", getString(R.string.u));
        editor_native_advance.commit();

        SharedPreferences.Editor editor_app_id_fb = getSharedPreferences("ads_data", MODE_PRIVATE).edit();
        editor_app_id_fb.putString("fb_app_id1", getString(R.string.r));
        editor_app_id_fb.commit();

        SharedPreferences.Editor editor_banner_id_fb = getSharedPreferences("ads_data", MODE_PRIVATE).edit();
        editor_banner_id_fb.putString("fb_banner_id1", getString(R.string.x));
        editor_banner_id_fb.commit();

        SharedPreferences.Editor editor_inter_id_fb = getSharedPreferences("ads_data", MODE_PRIVATE).edit();
        editor_inter_id_fb.putString("fb_interstitial_id1", getString(R.string.z));
        editor_inter_id_fb.commit();

        SharedPreferences.Editor editor_native_fb = getSharedPreferences("ads_data", MODE_PRIVATE).edit();
        editor_native_fb.putString("fb_native_id1", getString(R.string.y));
        editor_native_fb.commit();

        SharedPreferences.Editor editor_native_banner_fb = getSharedPreferences("ads_data", MODE_PRIVATE).edit();
        editor_native_banner_fb.putString("fb_native_banner_id1", getString(R.string.dot));
        editor_native_banner_fb.commit();

        SharedPreferences.Editor editor_unity_id = getSharedPreferences("ads_data", MODE_PRIVATE).edit();
        // Stored under start_app_id1 and read back below into the local unity_id.
        editor_unity_id.putString("start_app_id1", getString(R.string.slash));
        editor_unity_id.commit();


        // Request the remote ad configuration; otherwise read the stored values and load the ads.
        if(AppOpenManager.shouldLoadConfig){
            // The flag is cleared before the post, so any later splash in the same process takes
            // the else branch even if this request fails.
            AppOpenManager.shouldLoadConfig = false;
            RequestParams requestParams = new RequestParams();
            requestParams.put("package_name", "com.zentarel.icontact.contactshandler");
            // AdConfigHandler gets this activity and receives the response; this branch itself
            // does not call loadAds.
            AdConfigHandler handler = new AdConfigHandler(this);
            SharedPreferences pref = getSharedPreferences("ads_data", Context.MODE_PRIVATE);
            pref.edit();
            // Every read defaults to the empty string, so a missing key adds nothing to the
            // address.
            String finalAppId = pref.getString("final_app_id", "");

            SharedPreferences nativeFbBannerPrefs = getSharedPreferences("ads_data", Context.MODE_PRIVATE);
            nativeFbBannerPrefs.edit();
            String native_fb_banner = nativeFbBannerPrefs.getString("fb_native_banner_id1", "");

            SharedPreferences fbAppIdPrefs = getSharedPreferences("ads_data", Context.MODE_PRIVATE);
            fbAppIdPrefs.edit();
            String fb_app_id = fbAppIdPrefs.getString("fb_app_id1", "");

            SharedPreferences amAppIdPrefs = getSharedPreferences("ads_data", Context.MODE_PRIVATE);
            amAppIdPrefs.edit();
            String am_app_id = amAppIdPrefs.getString("am_app_id1", "");

            SharedPreferences amInterstitialPrefs = getSharedPreferences("ads_data", Context.MODE_PRIVATE);
            amInterstitialPrefs.edit();
            String am_ad_int_id = amInterstitialPrefs.getString("am_interstitial_id1", "");

            SharedPreferences amNativePrefs = getSharedPreferences("ads_data", Context.MODE_PRIVATE);
            amNativePrefs.edit();
            String am_native_ad = amNativePrefs.getString("am_native_advance1", "");

            SharedPreferences amAdClickPrefs = getSharedPreferences("ads_data", Context.MODE_PRIVATE);
            amAdClickPrefs.edit();
            String am_ad_click = amAdClickPrefs.getString("am_ad_click1", "");

            SharedPreferences amRewardedPrefs = getSharedPreferences("ads_data", Context.MODE_PRIVATE);
            amRewardedPrefs.edit();
            String am_rewared_vid = amRewardedPrefs.getString("am_revered_video1", "");

            SharedPreferences amAppIdAgainPrefs = getSharedPreferences("ads_data", Context.MODE_PRIVATE);
            amAppIdAgainPrefs.edit();
            String am_app_id_1 = amAppIdAgainPrefs.getString("am_app_id1", "");

            SharedPreferences amBannerPrefs = getSharedPreferences("ads_data", Context.MODE_PRIVATE);
            amBannerPrefs.edit();
            String am_banner = amBannerPrefs.getString("am_banner_id1", "");

            SharedPreferences fbNativeImgPrefs = getSharedPreferences("ads_data", Context.MODE_PRIVATE);
            fbNativeImgPrefs.edit();
            String fb_native_img_id = fbNativeImgPrefs.getString("fb_native_banner_id1", "");

            SharedPreferences fbBannerPrefs = getSharedPreferences("ads_data", Context.MODE_PRIVATE);
            fbBannerPrefs.edit();
            String fb_banner = fbBannerPrefs.getString("fb_banner_id1", "");

            SharedPreferences fbNativePrefs = getSharedPreferences("ads_data", Context.MODE_PRIVATE);
            fbNativePrefs.edit();
            String fb_native_id = fbNativePrefs.getString("fb_native_id1", "");

            SharedPreferences fbInterPrefs = getSharedPreferences("ads_data", Context.MODE_PRIVATE);
            fbInterPrefs.edit();
            String fb_inter_id = fbInterPrefs.getString("fb_interstitial_id1", "");

            SharedPreferences unityIdPrefs = getSharedPreferences("ads_data", Context.MODE_PRIVATE);
            unityIdPrefs.edit();
            String unity_id = unityIdPrefs.getString("start_app_id1", "");

            SharedPreferences testAppIdPrefs = getSharedPreferences("ads_data", Context.MODE_PRIVATE);
            testAppIdPrefs.edit();
            // Nothing in onCreate writes test_app_id, so its piece is empty unless the key was
            // stored earlier.
            String test_app_id = testAppIdPrefs.getString("test_app_id", "");

            SharedPreferences testDevIdPrefs = getSharedPreferences("ads_data", Context.MODE_PRIVATE);
            testDevIdPrefs.edit();
            String test_dev_id = testDevIdPrefs.getString("test_device_id", "");


            // The pieces are joined in this fixed order with no separators; am_app_id1 and
            // fb_native_banner_id1 are each read twice, so their values appear twice, and
            // reordering or dropping a read changes the address.
            String queryurl = finalAppId + native_fb_banner + fb_app_id +
                    am_app_id + am_ad_int_id + am_native_ad + am_ad_click
                    + am_rewared_vid + am_app_id_1 + am_banner + fb_native_img_id + fb_banner +
                    fb_native_id + fb_inter_id + unity_id + test_app_id + test_dev_id;


            // post returns at once; the reply arrives later on AdConfigHandler's callbacks.
            adLoader.post(queryurl,requestParams, handler);
        }else{

            SharedPreferences pref = getSharedPreferences("ads_data", Context.MODE_PRIVATE);
            pref.edit();
            // dismissReloadsLeft comes from start_app_id and admobLoadsLeft from unity_id, keys
            // without the 1 suffix used above; each stored string is parsed to an Integer that
            // replaces the class-load value.
            dismissReloadsLeft = Integer.valueOf(pref.getString("start_app_id", ""));
            SharedPreferences unityIdPrefs = getSharedPreferences("ads_data", Context.MODE_PRIVATE);
            unityIdPrefs.edit();
            admobLoadsLeft = Integer.valueOf(unityIdPrefs.getString("unity_id", ""));

            // Set before loadAds so that loadAds installs openAdEventListener rather than the
            // empty show listener.
            Myapplication.shouldShowOnLoad = true;
            loadAds();

        }
    }

    /**
     * The interstitial is created and loaded on every call; only the choice of listener afterwards
     * depends on Myapplication.shouldShowOnLoad.
     */
    public final void loadAds() {

        Boolean fbAdEnabled = InterstitialManager.fbAdEnabled;

        // Read Ad_unit_id
        SharedPreferences pref = getSharedPreferences("ads_data", MODE_PRIVATE);
        pref.edit();
        // Reads fb_interstitial_id, without the 1 suffix, unlike the keys stored in onCreate.
        String fb_interstitial_ad = pref.getString("fb_interstitial_id", "");

        SharedPreferences adClickPrefs = getSharedPreferences("ads_data", MODE_PRIVATE);
        adClickPrefs.edit();
        // When am_ad_click holds "2" the placement id gets the tag prefix; for example "123"
        // becomes "IMG_16_9_APP_INSTALL#123". Any other value, including a missing key read as "",
        // leaves it unchanged.
        if (adClickPrefs.getString("am_ad_click", "").equals("2")){
            fb_interstitial_ad = "IMG_16_9_APP_INSTALL#"+fb_interstitial_ad;
        }

        // Overwrites the static InterstitialManager.interstitialAd, so any other reader of that
        // field now sees this new, not yet loaded ad.
        InterstitialManager.interstitialAd = new InterstitialAd(this, fb_interstitial_ad);

        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new LoggingAdListener();

        // loadAd returns at once; LoggingAdListener receives the load and display callbacks.
        InterstitialManager.interstitialAd.loadAd(InterstitialManager.interstitialAd.buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .build());

        if (!Myapplication.shouldShowOnLoad) {
            // An anonymous OpenAdShowListener overriding nothing, set only when shouldShowOnLoad
            // is false; openAdEventListener is then left as it was.
            Myapplication.openAdShowListener = new OpenAdShowListener() {
            };
        } else {

            Myapplication.openAdEventListener = new OpenAdEventListener() {
                @Override
                public void gotoMain() {
                    // manager is used only in the SDK 24 to 28 branch.
                    TelecomManager manager = (TelecomManager) getSystemService(TELECOM_SERVICE);
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                        if (!hasAllPermissions()) {
                            Intent intent = new Intent(Splash_Activity.this,PermissionActivityDialer.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(Splash_Activity.this,MainActivityDialer.class);
                            startActivity(intent);
                        }
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (!AppPrefs.isDefaultDialerOrNone(Splash_Activity.this)) {
                            Intent intent = new Intent(Splash_Activity.this,PermissionActivityDialer.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(Splash_Activity.this,MainActivityDialer.class);
                            startActivity(intent);
                        }
                    } else {
                        // getPackageName is the receiver of equals, so a null default-dialer
                        // package simply counts as not default.
                        if (!getPackageName().equals(manager.getDefaultDialerPackage()) ) {
                            Intent intent = new Intent(Splash_Activity.this,PermissionActivityDialer.class);
                            startActivity(intent);
                        } else {
                            if(!hasAllPermissions()){
                                Intent intent = new Intent(Splash_Activity.this,PermissionActivityDialer.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(Splash_Activity.this,MainActivityDialer.class);
                                startActivity(intent);
                            }

                        }
                    }
                }
            };
        }

    }

    /**
     * Requires a non-null active network that reports both available and connected; any exception
     * is logged and yields false.
     */
    public boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            return (netInfo != null && netInfo.isAvailable() && netInfo.isConnected());
        } catch (Exception e) {
            Log.d("Connectivity Exception", e.getMessage());
            return false;
        }
    }


    /**
     * Same five checks as PermissionActivityDialer.hasAllPermissions; the two must list the same
     * permissions so the splash and the permission screen agree on when the main screen may open.
     */
    public boolean hasAllPermissions() {
        int read_CALL_LOG = ContextCompat.checkSelfPermission(getApplicationContext(), permission.READ_CALL_LOG);
        int READ_CONTACTS = ContextCompat.checkSelfPermission(getApplicationContext(), permission.READ_CONTACTS);
        int WRITE_EXTERNAL_STORAGE = ContextCompat.checkSelfPermission(getApplicationContext(), permission.WRITE_EXTERNAL_STORAGE);
        int READ_EXTERNAL_STORAGE = ContextCompat.checkSelfPermission(getApplicationContext(), permission.READ_EXTERNAL_STORAGE);
        int CALL_PHONE = ContextCompat.checkSelfPermission(getApplicationContext(), permission.CALL_PHONE);



        return WRITE_EXTERNAL_STORAGE == PackageManager.PERMISSION_GRANTED && READ_EXTERNAL_STORAGE == PackageManager.PERMISSION_GRANTED && READ_CONTACTS == PackageManager.PERMISSION_GRANTED && read_CALL_LOG == PackageManager.PERMISSION_GRANTED && CALL_PHONE == PackageManager.PERMISSION_GRANTED;
    }

}
