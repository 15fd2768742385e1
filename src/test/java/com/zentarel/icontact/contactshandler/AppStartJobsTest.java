/*
 * Follows the app's start-up path under Robolectric, from the application's onCreate preparations
 * through the splash screen. The splash reads an ad config from a local HTTP server and routes to
 * the permission screen or the main screen, depending on whether the app holds the default dialer
 * role. Further tests cover the permission screen's role and permission requests, the main
 * screen's tab choice, the re-engagement alarm and the app-open ad. Static flags on AppOpenManager
 * and Myapplication are reset before each test, and tearDown stops any config server a test
 * started. awaitStartedActivity lets the real-time HTTP thread and the paused main looper both
 * make progress.
 */
package com.zentarel.icontact.contactshandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telecom.TelecomManager;

import androidx.appcompat.app.AppCompatDelegate;
import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.sun.net.httpserver.HttpServer;
import com.zentarel.icontact.contactshandler.notification.AlarmReceiver;
import com.zentarel.icontact.contactshandler.open.AppOpenManager;
import com.zentarel.icontact.contactshandler.open.Myapplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import adconfig.AdConfigServer;
import app.ads.config.AppPrefs;

/** Process start, splash, permission screen, main screen, app-open ad, re-engagement. */
@RunWith(RobolectricTestRunner.class)
public class AppStartJobsTest {
    /**
     * The order matters: the onRequestPermissionsResult tests pass grant arrays that line up with
     * this list index by index, and index 2 is READ_CONTACTS.
     */
    private static final String[] REQUESTED_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG, Manifest.permission.CALL_PHONE};

    private Application app;
    private HttpServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Static values keep their state between tests in the same process, so each test starts
        // with both set to true; one test checks that the splash clears shouldLoadConfig.
        AppOpenManager.shouldLoadConfig = true;
        Myapplication.shouldShowOnLoad = true;
    }

    @After
    public void tearDown() {
        // Only tests that started the config server have one; stop(0) closes it without waiting.
        if (server != null) server.stop(0);
    }

    private void setDefaultDialer(String packageName) {
        shadowOf((TelecomManager) app.getSystemService(Context.TELECOM_SERVICE)).setDefaultDialerPackage(packageName);
    }

    /** Runs the main looper (and real time for the HTTP thread) until the app starts one of its activities. */
    private Intent awaitStartedActivity() throws InterruptedException {
        // At most 100 rounds. Each round sleeps 50 ms of real time so the HTTP thread can answer,
        // then advances the main looper by 250 ms. That gives about 5 s of real time and 25 s of
        // looper time before null is returned. Started intents without a component are taken and
        // skipped.
        for (int i = 0; i < 100; i++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) return next;
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        return null;
    }

    private Intent launchSplash() throws InterruptedException {
        // The launcher intent from the package manager starts the splash the way a home screen
        // would, with its action and categories.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(Splash_Activity.class, launch).setup();
        return awaitStartedActivity();
    }

    @Test
    public void processStartPreparesPrefsImageChannelAndNightMode() {
        // The runner has already created the application, so these checks read what its onCreate
        // left behind: the preference store, a non-empty default.jpg in the files directory, the
        // notification channel named after the app, and follow-system night mode.
        assertNotNull(AppPrefs.prefs);
        AppPrefs.putStringPref("data_set", "fav");
        // putStringPref is expected to land in the default preferences file, named as the package
        // name plus _preferences.
        assertEquals("fav", app.getSharedPreferences(app.getPackageName() + "_preferences", 0).getString("data_set", ""));
        assertTrue(new File(app.getFilesDir(), "default.jpg").length() > 0);
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(app.getString(R.string.app_name)));
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());

        // With systemTheme 102 stored in the iCallU preferences, running onCreate again switches
        // night mode to MODE_NIGHT_YES.
        app.getSharedPreferences("iCallU", 0).edit().putInt("systemTheme", 102).commit();
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void splashStoresConfigAndRoutesToPermissionScreenWhenNotDialer() throws Exception {
        server = AdConfigServer.start();
        // Another package holds the dialer role, so the splash must send the user to the
        // permission screen.
        setDefaultDialer("com.android.dialer");

        Intent next = launchSplash();

        assertEquals(PermissionActivityDialer.class.getName(), next.getComponent().getClassName());
        SharedPreferences ads = app.getSharedPreferences("ads_data", 0);
        assertEquals("5", ads.getString("start_app_id", ""));
        assertEquals("5", ads.getString("unity_id", ""));
        // getBoolean defaults to true here, so this passes only if the splash stored false.
        assertFalse(ads.getBoolean("is_notification_send", true));
    }

    @Test
    public void splashRoutesToMainWhenDialerAndAgainOnSecondLaunch() throws Exception {
        server = AdConfigServer.start();
        setDefaultDialer(app.getPackageName());

        assertEquals(MainActivityDialer.class.getName(), launchSplash().getComponent().getClassName());
        // The first run clears this flag, and a second launch must still reach the main screen.
        assertFalse(AppOpenManager.shouldLoadConfig);

        Intent second = launchSplash();
        assertNotNull(second);
        assertEquals(MainActivityDialer.class.getName(), second.getComponent().getClassName());
    }

    @Test
    public void permissionScreenAsksForRoleThenOpensMainAndSchedulesAlarm() throws Exception {
        setDefaultDialer("com.android.dialer");
        PermissionActivityDialer screen = Robolectric.buildActivity(PermissionActivityDialer.class).setup().get();

        // Creating the screen alone schedules a repeating alarm every 3 hours.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(3 * AlarmManager.INTERVAL_HOUR, alarm.getIntervalMs());

        screen.findViewById(R.id.tv_lets).performClick();
        // Tapping the button starts the role request for a result with request code 320.
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(320, request.requestCode);

        // The role is given to this app before the result arrives, so RESULT_OK leads on to the
        // main screen.
        setDefaultDialer(app.getPackageName());
        shadowOf(screen).receiveResult(request.intent, android.app.Activity.RESULT_OK, null);
        Intent next = awaitStartedActivity();
        assertEquals(MainActivityDialer.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void permissionResultAsksAgainOnlyWhileItCanThenOpensMain() throws Exception {
        PermissionActivityDialer screen = Robolectric.buildActivity(PermissionActivityDialer.class).setup().get();
        // A first plain denial of the contacts permission is asked for again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(REQUESTED_PERMISSIONS[2], true);
        // Grant results line up with REQUESTED_PERMISSIONS by index (0 granted, -1 denied). Only
        // contacts is denied, and because a rationale is allowed the screen asks again with the
        // same code, 33.
        screen.onRequestPermissionsResult(33, REQUESTED_PERMISSIONS, new int[]{0, 0, -1, 0, 0});
        assertEquals(33, shadowOf(screen).getLastRequestedPermission().requestCode);

        // Storage that recent Android never grants can't be prompted for: the main screen opens.
        screen = Robolectric.buildActivity(PermissionActivityDialer.class).setup().get();
        // Here only the two storage permissions are denied and no rationale is set, so no new
        // request is made.
        screen.onRequestPermissionsResult(33, REQUESTED_PERMISSIONS, new int[]{-1, -1, 0, 0, 0});
        assertNull(shadowOf(screen).getLastRequestedPermission());
        assertEquals(MainActivityDialer.class.getName(), awaitStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exitSheetCancelKeepsScreenAndYesFinishes() {
        PermissionActivityDialer screen = Robolectric.buildActivity(PermissionActivityDialer.class).setup().get();

        // Back opens an exit sheet instead of closing the screen. Cancel dismisses it and leaves
        // the screen running, while yes on a second sheet finishes it.
        screen.onBackPressed();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.cancel).performClick();
        assertFalse(sheet.isShowing());
        assertFalse(screen.isFinishing());

        screen.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void reEngagementAlarmArmsThenNotifies() {
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // The first broadcast posts nothing and the second posts the notification; each call uses
        // a new receiver, so the difference must come from state kept outside the receiver
        // instance.
        new AlarmReceiver().onReceive(app, new Intent());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        new AlarmReceiver().onReceive(app, new Intent());
        assertEquals(1, shadowOf(notifications).size());
        assertEquals("Contact Dialer", shadowOf(notifications.getActiveNotifications()[0].getNotification()).getContentTitle());
    }

    @Test
    public void mainScreenSwitchesTabsRemembersTheChoiceAndExits() {
        setDefaultDialer(app.getPackageName());
        // With the role and every requested permission in place, the main screen opens straight to
        // its tabs, and the first start stores keypad as the chosen tab.
        shadowOf(app).grantPermissions(REQUESTED_PERMISSIONS);
        MainActivityDialer main = Robolectric.buildActivity(MainActivityDialer.class).setup().get();
        assertEquals("keypad", AppPrefs.getStringPref("data_set"));

        // Idling the looper commits the settings fragment; a new main activity then restores
        // settings from the stored choice.
        main.binding.llSetting.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof app.calllog.ui.SettingsFragment);

        MainActivityDialer again = Robolectric.buildActivity(MainActivityDialer.class).setup().get();
        assertTrue(again.currentFragment instanceof app.calllog.ui.SettingsFragment);

        // Back on the main screen also asks through the exit sheet, and yes finishes the activity.
        again.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void mainScreenOpensTheTabTheInCallScreenAsksFor() {
        setDefaultDialer(app.getPackageName());
        AppPrefs.putStringPref("data_set", "setting");
        // checkAddCall overrides the stored settings tab, so the keypad fragment opens and keypad
        // is stored as the choice.
        Intent addCall = new Intent(app, MainActivityDialer.class).putExtra("checkAddCall", true);
        MainActivityDialer main = Robolectric.buildActivity(MainActivityDialer.class, addCall).setup().get();

        assertTrue(main.currentFragment instanceof app.calllog.ui.DialpadFragment);
        assertEquals("keypad", AppPrefs.getStringPref("data_set"));
    }

    @Test
    public void mainScreenWaitsForTheDialerRole() {
        setDefaultDialer("com.android.dialer");
        // Without the role, no fragment is added and the role request with code 320 is started
        // instead.
        MainActivityDialer main = Robolectric.buildActivity(MainActivityDialer.class).setup().get();

        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        assertEquals(320, shadowOf(main).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void appOpenAdIsShownWhenTheAppComesBackToTheForeground() throws Exception {
        // Both flags are cleared before the manager exists, and the test then expects the ad to
        // appear only when the app returns to the foreground.
        Myapplication.shouldShowOnLoad = false;
        Myapplication.isSplashShowing = false;
        // Creates the manifest's providers as a phone would at process start, before the manager
        // and the main screen exist.
        StartApp.startProviders(app);
        setDefaultDialer(app.getPackageName());
        AppOpenManager manager = new AppOpenManager(app, "");
        ActivityController<MainActivityDialer> main = Robolectric.buildActivity(MainActivityDialer.class).setup();
        // The ad service answers the first request with no fill; offline, no more are sent.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(manager.isAdLoaded);

        // A later request is filled: the ad is kept for the app's next return.
        List<Activity> shownOver = new ArrayList<>();
        // The stub ad records each activity it is shown over instead of drawing anything.
        manager.loadCallback.onAdLoaded(new AppOpenAd() {
            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            }

            @Override
            public void show(Activity activity) {
                shownOver.add(activity);
            }
        });
        // The user leaves the app and comes back.
        main.pause().stop();
        // Going to the background and idling shows nothing. After restart, start and resume, the
        // ad is shown exactly once, over the main activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shownOver.isEmpty());
        main.restart().start().resume();
        assertEquals(Collections.singletonList(main.get()), shownOver);
    }
}
