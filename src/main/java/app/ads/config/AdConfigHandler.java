/*
 * Handles the JSON reply of an HTTP request for ad settings on behalf of a splash activity. On
 * success it parses the body with Gson into an AdApiModel, maps each entry's name and sname pair
 * to a key in the "ads_data" SharedPreferences and commits them. It then resets the notification
 * flag and reads four stored strings back as integer counters into static fields of
 * Splash_Activity. It may clear Myapplication.shouldShowOnLoad and passes the stored reward id to
 * Myapplication.initCallback.loadOpenAd. Both success and failure finish by calling
 * splashActivity.loadAds when the network is available.
 */
package app.ads.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.zentarel.icontact.contactshandler.Splash_Activity;
import com.zentarel.icontact.contactshandler.adutills.AdApiModel;
import com.zentarel.icontact.contactshandler.adutills.AdDataModel;
import com.zentarel.icontact.contactshandler.open.Myapplication;

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

public class AdConfigHandler extends JsonHttpResponseHandler {

    /**
     * Supplies the Context for every "ads_data" preferences lookup, the network check and loadAds,
     * and its class holds the static counters set below.
     */
    public final Splash_Activity splashActivity;

    public AdConfigHandler(Splash_Activity activity) {
        this.splashActivity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
        // Nothing is stored on failure, and with no network the handler ends here without calling
        // loadAds.
        if (splashActivity.isNetworkAvailable()) {
            Log.d("letsSee", "look: $responseBody Failed" + throwable.getLocalizedMessage());
            splashActivity.loadAds();
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        String prefKey;
        new AdApiModel();
        // Gson fills AdApiModel by matching JSON field names, and ad_key_data holds the entries
        // walked below.
        AdApiModel apiResponse = new Gson().fromJson(response.toString(), AdApiModel.class);
        Log.d("letsSee", "look:" + response.toString());
        if (apiResponse == null) {
            Log.d("letsSee", "look: nulllllll");
        }
        Context context = splashActivity;
        SharedPreferences.Editor prefs = null;
        if (context != null) {
            prefs = context.getSharedPreferences("ads_data", Context.MODE_PRIVATE).edit();
        }
        // Each entry chooses one key and value. An entry whose name or sname matches no case hits
        // continue and skips the shared putString at the end of the loop. When several entries map
        // to the same key, the last one put before commit wins.
        if (apiResponse.ad_key_data != null) {
            for (AdDataModel adData : apiResponse.ad_key_data) {
                String name = adData.name;
                String prefValue;
                switch (name) {
                    case "StartApp":
                        // Only the App ID row is kept under this name, and any other sname is
                        // skipped.
                        if (!"App ID".equals(adData.sname)) {
                            continue;
                        } else {
                            prefKey = "start_app_id";
                            prefValue = adData.getKeyData();
                            break;
                        }
                    case "FaceBook":
                        switch (adData.sname) {
                            case "Native":
                                prefKey = "fb_native_id";
                                prefValue = adData.getKeyData();
                                break;
                            case "Native Banner":
                                prefKey = "fb_native_banner_id";
                                prefValue = adData.getKeyData();
                                break;
                            case "Interstitial":
                                // An Interstitial row writes two values: its key data goes
                                // straight under the id key, and its ad_click value goes through
                                // the shared put below.
                                prefs.putString("fb_interstitial_id", adData.getKeyData());
                                prefKey = "fb_ad_click";
                                prefValue = adData.getAd_click();
                                break;
                            case "Banner":
                                prefKey = "fb_banner_id";
                                prefValue = adData.getKeyData();
                                break;
                            case "App ID":
                                prefKey = "fb_app_id";
                                prefValue = adData.getKeyData();
                                break;
                            default:
                                continue;
                        }
                        break;
                    case "AdMob":
                        switch (adData.sname) {
                            case "Native Banner":
                                prefKey = "am_native_advance";
                                prefValue = adData.getKeyData();
                                break;
                            case "Rewarded Video":
                                prefKey = "am_revered_video";
                                prefValue = adData.getKeyData();
                                break;
                            case "Interstitial":
                                // As with the other Interstitial case, the id is put here and the
                                // click value reaches the shared put below.
                                prefs.putString("am_interstitial_id", adData.getKeyData());
                                prefKey = "am_ad_click";
                                prefValue = adData.getAd_click();
                                break;
                            case "Banner":
                                prefKey = "am_banner_id";
                                prefValue = adData.getKeyData();
                                break;
                            case "App ID":
                                prefKey = "am_app_id";
                                prefValue = adData.getKeyData();
                                break;
                            default:
                                continue;
                        }
                        break;
                    case "Unity":
                        if ("App ID".equals(adData.sname)) {
                            // An App ID row under this name stores its key data and two fixed
                            // placement labels. It then stores its rev status under rating_status
                            // through the shared put below.
                            prefs.putString("unity_id", adData.getKeyData());
                            prefs.putString("unity_banner", "Banner");
                            prefs.putString("unity_interstitial", "Interstitial");
                            prefKey = "rating_status";
                            prefValue = adData.getRevStatus();
                            break;
                        }
                        continue;
                    default:
                        continue;
                }
                // Reached only through a break from one of the cases, because every path that sets
                // no key uses continue.
                prefs.putString(prefKey, prefValue);
            }
            // All puts from the loop are saved together here, and nothing from the loop is saved
            // when ad_key_data is null.
            prefs.commit();
        } else {
            Log.d("letsSee", "null");
        }

        prefs = null;
        Context notificationContext = splashActivity;
        if (notificationContext != null) {
            prefs = notificationContext.getSharedPreferences("ads_data", Context.MODE_PRIVATE).edit();
        }
        // Reset after every successful reply, whether or not any entry was stored.
        prefs.putBoolean("is_notification_send", false);
        prefs.commit();
        // These four keys are read back as integers. An empty or non-numeric value throws, the
        // exception is swallowed, and that field and every later one keep their old values. For
        // example, fb_banner_id "12" with fb_app_id "" sets only interstitialPassCount.
        try {
            Context fbBannerContext = splashActivity;
            SharedPreferences sharedPreferences = null;
            if (fbBannerContext != null) {
                sharedPreferences = fbBannerContext.getSharedPreferences("ads_data", Context.MODE_PRIVATE);
                sharedPreferences.edit();
            }
            // Key names and counter names differ: fb_banner_id feeds interstitialPassCount,
            // fb_app_id feeds nativeAdPassCount, start_app_id feeds admobLoadsLeft and unity_id
            // feeds dismissReloadsLeft.
            Splash_Activity.interstitialPassCount = Integer.valueOf(sharedPreferences.getString("fb_banner_id", ""));
            Context fbAppContext = splashActivity;
            sharedPreferences = null;
            if (fbAppContext != null) {
                sharedPreferences = fbAppContext.getSharedPreferences("ads_data", Context.MODE_PRIVATE);
                sharedPreferences.edit();
            }
            Splash_Activity.nativeAdPassCount = Integer.valueOf(sharedPreferences.getString("fb_app_id", ""));
            Context startAppContext = splashActivity;
            sharedPreferences = null;
            if (startAppContext != null) {
                sharedPreferences = startAppContext.getSharedPreferences("ads_data", Context.MODE_PRIVATE);
                sharedPreferences.edit();
            }
            Splash_Activity.admobLoadsLeft = Integer.valueOf(sharedPreferences.getString("start_app_id", ""));
            Context unityContext = splashActivity;
            sharedPreferences = null;
            if (unityContext != null) {
                sharedPreferences = unityContext.getSharedPreferences("ads_data", Context.MODE_PRIVATE);
                sharedPreferences.edit();
            }
            Splash_Activity.dismissReloadsLeft = Integer.valueOf(sharedPreferences.getString("unity_id", ""));
        } catch (Exception ignored) {
        }
        Context amAppContext = splashActivity;
        SharedPreferences amAppPrefs = null;
        if (amAppContext != null) {
            amAppPrefs = amAppContext.getSharedPreferences("ads_data", Context.MODE_PRIVATE);
            amAppPrefs.edit();
        }
        // Read after the commit above, so a value stored from this reply is seen here. If the key
        // was never stored, the empty default is returned.
        String adMobId = amAppPrefs.getString("am_app_id", "");

        // Only an exact match clears the flag. Any other value leaves shouldShowOnLoad unchanged,
        // and nothing here ever sets it back to true.
        if (adMobId.equals("1111")) {
            Myapplication.shouldShowOnLoad = Boolean.FALSE;
        }
        Context rewardContext = splashActivity;
        SharedPreferences rewardPrefs = null;
        if (rewardContext != null) {
            rewardPrefs = rewardContext.getSharedPreferences("ads_data", Context.MODE_PRIVATE);
            rewardPrefs.edit();
        }
        String reward_id = rewardPrefs.getString("am_revered_video", "");
        // Either branch gives loadOpenAd the stored value, which is the empty string when
        // am_revered_video was never stored.
        if (!reward_id.isEmpty()) {
            Myapplication.initCallback.loadOpenAd(reward_id);
        } else {
            Myapplication.initCallback.loadOpenAd("");
        }
        // The same network gate as in onFailure, so after a successful parse loadAds runs only
        // when the activity reports a network.
        if (splashActivity.isNetworkAvailable()) {
            Log.d("letsSee", "look: $responseBody");

            splashActivity.loadAds();
        }
    }
}
