/*
 * Sets up the process at launch: ad SDK initialization, ad-related preference flags, the
 * night-mode choice, a default in-call image copied from assets, and a high-importance
 * notification channel. It also exposes static state that AppOpenManager reads and writes, such as
 * isSplashShowing, shouldShowOnLoad and openAdEventListener, and an initCallback that starts an
 * AppOpenManager for a given ad unit id. instance is set during onCreate, so it is null before
 * that.
 */
package com.zentarel.icontact.contactshandler.open;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;

import com.zentarel.icontact.contactshandler.R;
import com.zentarel.icontact.contactshandler.myservece.service.CallService;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.ads.config.AppPrefs;
import app.ads.OpenAdEventListener;
import app.ads.OpenAdLoadListener;
import app.ads.OpenAdShowListener;
import app.keypad.PrefsHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Myapplication extends MultiDexApplication {

    public static Myapplication instance;

    public static OpenAdShowListener openAdShowListener;


    /**
     * AppOpenManager.onStart does not show an ad while this is true.
     */
    public static Boolean isSplashShowing = false;
    /**
     * When true, AppOpenManager shows an ad as soon as it loads, or on a load failure calls
     * openAdEventListener.gotoMain and clears this flag.
     */
    public static Boolean shouldShowOnLoad = true;

    public static OpenAdEventListener openAdEventListener;
    public static OpenAdLoadListener initCallback;
    public CallService callService;


    @SuppressLint("WrongConstant")
    @Override
    public void onCreate() {
        super.onCreate();

        SharedPreferences adSett = getSharedPreferences("ads_data", MODE_PRIVATE);
        SharedPreferences.Editor adEdit = adSett.edit();
        adEdit.putString("test_app_id", Myapplication.this.getString(R.string.admin));
        adEdit.commit();

        OnInitializationCompleteListener initListener = new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus status) {
            }
        };
        MobileAds.initialize(this, initListener);

        SharedPreferences.Editor adEd = getSharedPreferences("ads_data", MODE_PRIVATE).edit();
        // Reset on every launch, so splashAd starts false at each process start.
        adEd.putBoolean("splashAd", false);
        adEd.commit();

        // Each loadOpenAd call builds a new AppOpenManager, which starts its own load and timer.
        initCallback = new OpenAdLoadListener() {
            @Override
            public void loadOpenAd(final String id) {
                SharedPreferences adPrefs = null;
                if (Myapplication.this != null) {
                    adPrefs = Myapplication.this.getSharedPreferences("ads_data", MODE_PRIVATE);
                    adPrefs.edit();
                }
                String storedId = adPrefs.getString("am_revered_video", "");
                // A stored id wins over the argument: when nothing is stored the default "" is
                // read and the passed id is used.
                String adUnitId = !storedId.isEmpty() ?  storedId : id;
                new AppOpenManager(Myapplication.this, adUnitId);
            }
        };


        instance = Myapplication.this;
        PrefsHolder.getInstance().init(instance);
        SharedPreferences pref = getSharedPreferences("iCallU", MODE_PRIVATE);
        pref.edit();
        // Stored theme choice: 100 follows the system, 101 is light, 102 is dark.
        Integer defaultTheme = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? 100 : 101;

        int sysTheme = pref.getInt("systemTheme", defaultTheme);
        if (sysTheme == 100) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        } else if (sysTheme == 101) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if (sysTheme == 102) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }


        SharedPreferences sharedPref = getSharedPreferences("iCallU", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Only when in_call_thumb has never been set are both image keys pointed at
        // files/default.jpg, so a path stored earlier is kept on later launches.
        String defaultPath = sharedPref.getString("in_call_thumb", null);
        if (defaultPath == null) {
            defaultPath = new File(this.getFilesDir(), "default.jpg").getAbsolutePath();
            editor.putString("inc_screen_uri", defaultPath);
            editor.commit();
            editor.putString("in_call_thumb", defaultPath);
            editor.commit();
        }


        File file = new File(this.getFilesDir(), "default.jpg");
        // The copy runs in 1024-byte chunks until read returns 0 or -1; a 2500-byte asset is
        // written as 1024, 1024 and 452 bytes.
        if (!file.exists() || !file.canExecute()) {
            try {
                AssetManager assetManager = getApplicationContext().getAssets();
                InputStream in = assetManager.open("default.jpg");
                FileOutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
                in.close();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        String prefsName = getPackageName();
        // prefsName is the package name, so either branch gives "<package>_preferences".
        AppPrefs.prefs = getSharedPreferences((TextUtils.isEmpty(prefsName) ? getPackageName() : prefsName) + "_preferences", MODE_PRIVATE);
        MultiDex.install(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id and name both come from app_name.
            NotificationChannel notificationChannel = new NotificationChannel(getString(R.string.app_name), getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(getString(R.string.app_name));
            getSystemService(NotificationManager.class).createNotificationChannel(notificationChannel);
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here, before onCreate runs, so classes in secondary dex files can load;
        // onCreate calls install again.
        MultiDex.install(this);
    }

    @Override
    public Context getApplicationContext() {
        return super.getApplicationContext();
    }

}
