package app.ads.config;

import static android.Manifest.permission.CALL_PHONE;
import static android.Manifest.permission.READ_PHONE_STATE;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.telecom.Call;
import android.telecom.InCallService;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.ads.interstitial.AdLaunchHelper;
import app.ads.interstitial.InterstitialManager;
import app.ads.interstitial.IntentLauncher;
import app.call.listeners.CancelThenClickListener;
import app.keypad.PrefsHolder;

import com.zentarel.icontact.contactshandler.R;
import com.zentarel.icontact.contactshandler.open.Myapplication;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * Preference, theme, default dialer and call helpers.
 */
public final class AppPrefs {

    /**
     * Must be assigned before any pref helper runs; getPrefs throws while it is null.
     */
    public static SharedPreferences prefs;
    /**
     * Set to 1 or 2 by applyTheme; recreateWithTheme stores whatever number it is given.
     */
    public static int theme;

    /**
     * Launches the provided intent through the {@link InterstitialManager}.
     *
     * @param intent  The intent to launch.
     * @param context The activity from which the intent will be launched.
     */
    public static void launchWithAd(Intent intent, Activity context) {
        AdLaunchHelper callback = new AdLaunchHelper();

        InterstitialManager adManager = new InterstitialManager();

        // The IntentLauncher starts the intent from the given activity.
        adManager.load(context, new IntentLauncher(callback, context, intent), false);
    }

    /**
     * Substring match on package names: a name of com.foo also matches com.foo.bar. On Android 11
     * and later only packages visible to this app are listed.
     */
    public static boolean isAppInstalled(String appName) {
        List<ApplicationInfo> packages = Myapplication.instance.getPackageManager().getInstalledApplications(0);
        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName.contains(appName)) return true;
        }
        return false;
    }

    public static final String fileMd5(final String fileName)
            throws IOException, NoSuchAlgorithmException {

        try (InputStream fis
                     = new BufferedInputStream(new FileInputStream(new File(fileName)), 1024);) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            int numRead = 0;
            byte[] buffer = new byte[1024];
            do {
                // Ends at -1, the end of the file; only positive counts are hashed.
                numRead = fis.read(buffer);
                if (numRead > 0) {
                    digest.update(buffer, 0, numRead);
                }
            } while (numRead != -1);

            // Signum 1 keeps the digest positive; toString(16) drops leading zeros, so the result
            // is shorter than 32 hex digits when the first digest byte is below 0x10.
            BigInteger bigInt = new BigInteger(1, digest.digest());
            return bigInt.toString(16);
        }
    }

    public static List<PhoneAccountHandle> getCallPhoneAccounts(Context context) {
        // If another app is the default dialer and READ_PHONE_STATE is missing, an empty list
        // comes back with no toast; the toast below covers the other cases.
        if (!isDefaultDialerUnset(context) && context.checkPermission(READ_PHONE_STATE, 0, 0) != PackageManager.PERMISSION_GRANTED) {
            return new ArrayList<>();
        } else {
            TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
            if (telecomManager == null) {
                return new ArrayList<>();
            } else {
                if (context.checkPermission(CALL_PHONE, 0, 0) != PackageManager.PERMISSION_GRANTED || context.checkPermission(READ_PHONE_STATE, 0, 0) != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(context, context.getString(R.string.allow_phone_permission), Toast.LENGTH_LONG).show();
                    return new ArrayList<>();
                }

                List<PhoneAccountHandle> accountHandles;

                if (ContextCompat.checkSelfPermission(context, READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    accountHandles = new ArrayList<>();
                } else {
                    accountHandles = telecomManager.getCallCapablePhoneAccounts();
                }

                return accountHandles;
            }
        }
    }

    /**
     * Reads the "dark" preference and applies the matching theme to the given {@link Activity}.
     *
     * @param activity the activity to theme
     */
    public static void applyTheme(Activity activity) {


        // A missing key gives 1, the light theme; only 2 selects the dark theme.
        int mode = getIntPrefOrDefault("dark", 1);

        if (mode == 1) {
            // Light theme.
            theme = 1;
        } else if (mode == 2) {
            // Dark mode enabled by the user.
            theme = 2;
        } else {
            // Any other value falls back to the light theme.
            theme = 1;
        }

        // setTheme only affects views created afterwards, so this must run before the activity's
        // content view is set.
        activity.setTheme(theme == 2
                ? R.style.DarkTheme
                : R.style.LightTheme);
    }

    public static void showConfirmDialog(Activity activity, String title, String buttonText, String ignoredText, View.OnClickListener clickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AlertDialogCustom));
        builder.setTitle(title);
        builder.setCancelable(true);
        CancelThenClickListener cancelThenClickListener = new CancelThenClickListener(clickListener);
        builder.setPositiveButton(buttonText, cancelThenClickListener);

        AlertDialog dialog;
        dialog = builder.create();
        dialog.show();

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);
        // The two-argument getColor requires API 23 or later; a null theme resolves the color
        // without theme attributes.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.colorAccent,null));
    }

    @SuppressLint("WrongConstant")
    public static void requestDefaultDialer(Context context) {
        try {
            Intent intent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {


                // A context that is not an Activity throws ClassCastException here, which the
                // catch block records as a failed request.
                Activity activityContext = (Activity) context;
                RoleManager roleManager = (RoleManager) context.getSystemService(Context.ROLE_SERVICE);

                intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER);
                // Both paths use request code 320, so the result reaches the activity's
                // onActivityResult under that code.
                activityContext.startActivityForResult(intent, 320);
                return;
            }

            TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);

            // Below Q nothing is started when this app is already the default dialer.
            if (!context.getPackageName().equals(telecomManager.getDefaultDialerPackage())) {

                Activity activityContext = (Activity) context;
                intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                        .putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME,
                                context.getPackageName());
                activityContext.startActivityForResult(intent, 320);

            }
        } catch (Exception e) {
            // Lazily creates the shared holder. The key is spelled default_dailer_failed, and
            // readers must use that spelling; commit writes synchronously, unlike apply in the put
            // helpers.
            if (PrefsHolder.instance == null) {
                PrefsHolder.instance = new PrefsHolder();
            }
            PrefsHolder holder = PrefsHolder.instance;
            holder.editor.putBoolean("default_dailer_failed", true);
            holder.editor.commit();
        }
    }

    /**
     * Stores a string value into SharedPreferences.
     *
     * @param key   The key for the preference.
     * @param value The string value to store.
     */
    public static void putStringPref(String key, String value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(key, value);
        // apply writes to disk in the background; later reads through getPrefs see the new value
        // at once.
        editor.apply();
    }

    /**
     * Stores the given theme number and restarts the given {@link Activity}
     * with a fade transition.
     *
     * @param activity the activity to recreate
     * @param theme    New theme number (1 = light, 2 = dark).
     */
    public static void recreateWithTheme(Activity activity, int theme) {

        // Only the static field changes; the dark preference is not written, and applyTheme in the
        // new activity overwrites this field from that preference.
        AppPrefs.theme = theme;

        activity.finish();
        activity.startActivity(new Intent(activity, activity.getClass()));
        // Must follow startActivity to replace the default transition with a fade.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Ends the given call. If the call is in RINGING state, it is rejected
     * without a text message; otherwise it is disconnected normally.
     *
     * @param call the call to end; no-op if {@code null}
     */
    @SuppressLint("WrongConstant")
    public static void endCall(Call call) {
        if (call == null) return;
        if (call.getState() == Call.STATE_RINGING) {
            call.reject(false, null);
        } else {
            call.disconnect();
        }
    }

    /**
     * Minutes and seconds are always shown, hours only when above 0. Example: 3725 gives "1h 2m
     * 5s" and 59 gives "0m 59s".
     */
    public static String formatDuration(long seconds) {
        int hours = (int) (seconds / 3600);
        int minutes = (int) ((seconds - hours * 3600) / 60);
        int secs = (int) (seconds - hours * 3600 - minutes * 60);
        String time = "";
        if (hours > 0) time += hours + "h ";
        time += minutes + "m ";
        return time + secs + "s";
    }

    /**
     * Scans the call list and returns the first call whose state is
     * {@link Call#STATE_ACTIVE} and which has no parent call, or {@code null}
     * if no such call exists.
     */

    @SuppressLint("WrongConstant")
    public static Call findActiveCall(List<Call> calls) {
        // Calls with a parent are conference children and are skipped; the conference call itself
        // can be returned.
        if (calls == null || calls.isEmpty()) return null;
        for (int i = 0; i < calls.size(); i++) {
            Call cur = calls.get(i);
            if (cur.getState() == Call.STATE_ACTIVE && cur.getParent() == null) return cur;
        }
        return null;
    }

    public static boolean getBooleanPref(String key) {

        return AppPrefs.getPrefs().getBoolean(key, false);
    }

    public static List<Call> getInCallCalls(Context context) {
        // context must be the Myapplication instance, otherwise the cast throws; returns null
        // while callService is unset.
        InCallService callService = ((Myapplication) context).callService;
        return callService == null ? null : callService.getCalls();
    }

    public static List<Call> filterTopLevelCalls(List<Call> calls) {
        // An empty list gives null, not an empty list; a non-empty list holding only child calls
        // gives an empty list.
        if (calls.isEmpty()) {
            return null;
        } else {
            List<Call> topLevelCalls = new ArrayList<>();

            for (int i = 0; i < calls.size(); ++i) {
                if (calls.get(i).getParent() == null) {
                    topLevelCalls.add(calls.get(i));
                }
            }

            return topLevelCalls;
        }
    }

    public static Bitmap toCircleBitmap(Bitmap bitmap) {
        Bitmap output;
        // The output is a square of the shorter side; example: 200x100 gives 100x100.
        if (bitmap.getWidth() > bitmap.getHeight()) {
            output = Bitmap.createBitmap(bitmap.getHeight(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        } else {
            output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getWidth(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

        float r;
        if (bitmap.getWidth() > bitmap.getHeight()) {
            // Integer division: a 101-pixel side gives a radius of 50.
            r = bitmap.getHeight() / 2;
        } else {
            r = bitmap.getWidth() / 2;
        }

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawCircle(r, r, r, paint);
        // SRC_IN keeps source pixels only where the circle was drawn, so only the circle's alpha
        // matters, not its RGB value.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The source is drawn at full size from the top-left corner, so a 200x100 image keeps its
        // left 100 columns.
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    public static Call findConferenceCall(Context context) {
        List<Call> calls = getInCallCalls(context);
        if (calls != null && !calls.isEmpty()) {
            for (Call call : calls) {
                // A conference with one child or none is skipped.
                if (call.getDetails().hasProperty(Call.Details.PROPERTY_CONFERENCE) && call.getChildren().size() > 1) {
                    return call;
                }
            }

            return null;
        } else {
            return null;
        }
    }

    /**
     * Scans the call list and returns the first call whose state is
     * {@link Call#STATE_HOLDING}, or {@code null} if no such call exists.
     */
    @SuppressLint("WrongConstant")
    public static Call findHoldingCall(List<Call> calls) {
        if (calls == null || calls.isEmpty()) return null;
        for (int i = 0; i < calls.size(); i++) {
            Call cur = calls.get(i);
            // Unlike findActiveCall, child calls of a conference also match.
            if (cur.getState() == Call.STATE_HOLDING) return cur;
        }
        return null;
    }

    public static int getIntPref(String key) {

        return AppPrefs.getPrefs().getInt(key, 0);
    }

    public static int getIntPrefOrDefault(String key, int defValue) {

        return AppPrefs.getPrefs().getInt(key, defValue);
    }

    /**
     * Retrieves the SharedPreferences instance for the application.
     * If the preferences have not been initialized, it throws a RuntimeException.
     *
     * @return The initialized SharedPreferences object.
     * @throws RuntimeException If the prefs object is null.
     */
    public static SharedPreferences getPrefs() {
        if (prefs == null) {
            throw new RuntimeException(
                    "Prefs class not correctly instantiated. "
                            + "Please call Builder.setContext().build() in the Application class onCreate.");
        }
        return prefs;
    }

    public static String getStringPref(String key) {

        return AppPrefs.getPrefs().getString(key, "");
    }

    public static String getStringPrefOrDefault(String key, String defValue) {

        return AppPrefs.getPrefs().getString(key, defValue);
    }

    /**
     * Returns {@code true} when the default dialer package is unknown or is this app.
     *
     * @param context any context
     */
    public static boolean isDefaultDialerUnset(Context context) {
        TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        String defaultDialer = telecomManager.getDefaultDialerPackage();
        return defaultDialer == null || defaultDialer.equals(context.getPackageName());
    }

    /**
     * Same test as isDefaultDialerUnset: true when no default dialer is reported or it is this
     * app.
     */
    public static boolean isDefaultDialerOrNone(Context context) {
        TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        String defaultDialer = telecomManager.getDefaultDialerPackage();
        return defaultDialer == null || defaultDialer.equals(context.getPackageName());
    }

    /**
     * Returns {@code true} if a service of class {@code serviceClass} is listed in
     * {@link ActivityManager#getRunningServices}.
     *
     * @param serviceClass the service class to check
     * @param context      any context
     */
    public static boolean isServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Since Android 8.0 this returns only this app's own services.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static void putBooleanPref(String key, boolean value) {
        SharedPreferences.Editor editor = AppPrefs.getPrefs().edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void putIntPref(String key, int value) {
        SharedPreferences.Editor editor = AppPrefs.getPrefs().edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * The first top-level call that is not on hold, else the first top-level call; null when
     * there is no call.
     */
    @SuppressLint("WrongConstant")
    public static Call getPrimaryCall(Context context) {
        List<Call> calls = getInCallCalls(context);
        if (calls == null || calls.isEmpty()) return null;
        List<Call> topLevelCalls = filterTopLevelCalls(calls);
        for (Call call : topLevelCalls) {
            if (call.getState() != Call.STATE_HOLDING) return call;
        }
        return topLevelCalls.isEmpty() ? null : topLevelCalls.get(0);
    }
}
