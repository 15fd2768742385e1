/*
 * Gets this app made the default dialer and granted five runtime permissions, then hands over to
 * MainActivityDialer, while also arming a recurring broadcast to AlarmReceiver. onCreate shows a
 * native ad, opens the system change-default-dialer prompt at once on SDK 24 to 28, and wires the
 * tv_lets button to DefaultDialerClickListener. It then schedules the alarm and, on one vendor's
 * SDK 27 builds, opens that vendor's permission editor. requestPermissions asks for all five under
 * request code 33, and onRequestPermissionsResult either launches the main screen or asks again
 * while canAskAgain finds a promptable denial. onActivityResult acts only on request code 320.
 */
package com.zentarel.icontact.contactshandler;

import android.Manifest.permission;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telecom.TelecomManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zentarel.icontact.contactshandler.notification.AlarmReceiver;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.ads.config.AppPrefs;
import app.ads.config.DefaultDialerClickListener;
import app.ads.config.DismissPermissionClickListener;
import app.ads.config.FinishPermissionClickListener;
import app.ads.interstitial.AdsUtils;

import java.util.Calendar;

/**
 * Screen shown when the app is not the default dialer or lacks a runtime permission; it opens
 * MainActivityDialer once all five permissions are granted or no denied one can be asked again.
 */
public class PermissionActivityDialer extends AppCompatActivity {

    public TextView letsButton;

    /**
     * Zero serves both as the PendingIntent request code and, before SDK 31, as its flag set,
     * meaning no flags.
     */
    public static final int NONE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPrefs.applyTheme(this);
        setContentView(R.layout.activity_permission);
        FrameLayout nativeAdLayout = findViewById(R.id.native_ad_PE_pkms);
        AdsUtils.showNativeAd(PermissionActivityDialer.this, nativeAdLayout, true);



        // SDK_INT above M and below Q means 24 through 28; on those levels the prompt opens on
        // every onCreate, before the user touches the button.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            Intent intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER).putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, getPackageName());
            startActivity(intent);
        }

        letsButton = findViewById(R.id.tv_lets);
        letsButton.setOnClickListener(new DefaultDialerClickListener(this));

        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Request code 0 and the same explicit intent give back the same PendingIntent on each
        // onCreate, so setRepeating replaces the earlier alarm instead of stacking a second one.
        Intent alarmIntent = new Intent(PermissionActivityDialer.this, AlarmReceiver.class);
        PendingIntent pendingIntent;
        // From SDK 31 a PendingIntent must state its mutability or creation throws, so
        // FLAG_MUTABLE is passed there; earlier levels take no flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(this, NONE, alarmIntent, PendingIntent.FLAG_MUTABLE);
        }
        else {
            pendingIntent = PendingIntent.getBroadcast(this, NONE, alarmIntent, NONE);
        }


        Calendar calendar = Calendar.getInstance();
        long wakeUPAlwaysTimer = 10800000L;  // 3 hours in milliseconds
        // The first trigger is the current time, so the broadcast fires almost at once and then
        // roughly every three hours; RTC_WAKEUP wakes the device for it, and since SDK 19
        // repeating alarms are inexact.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), wakeUPAlwaysTimer, pendingIntent);


        // Xiaomi devices on API 27 get sent to the MIUI permission editor.
        if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi") && Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            // If the vendor's editor activity is absent, startActivityForResult throws and the
            // catch only prints the trace, leaving this screen as it is.
            try {
                Toast.makeText(PermissionActivityDialer.this, "Enable this permission to work application functionality completely", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                ComponentName componentName = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                intent.setComponent(componentName);
                intent.putExtra("extra_pkgname", getPackageName());
                // Request code 225 is not handled in onActivityResult, which reacts only to 320,
                // so returning from the editor triggers nothing here.
                startActivityForResult(intent, 225);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void requestPermissions() {
        // The array order fixes the grantResults indexes 0 to 4 read in
        // onRequestPermissionsResult; reordering it without changing those reads would test the
        // wrong permissions.
        ActivityCompat.requestPermissions(PermissionActivityDialer.this, new String[]{permission.WRITE_EXTERNAL_STORAGE, permission.READ_EXTERNAL_STORAGE, permission.READ_CONTACTS, permission.READ_CALL_LOG, permission.CALL_PHONE}, 33);

    }

    public boolean hasAllPermissions() {
        // Each check returns GRANTED or DENIED for this package; the application context gives the
        // same answer as the activity would.
        int read_CALL_LOG = ContextCompat.checkSelfPermission(getApplicationContext(), permission.READ_CALL_LOG);
        int READ_CONTACTS = ContextCompat.checkSelfPermission(getApplicationContext(), permission.READ_CONTACTS);
        int WRITE_EXTERNAL_STORAGE = ContextCompat.checkSelfPermission(getApplicationContext(), permission.WRITE_EXTERNAL_STORAGE);
        int READ_EXTERNAL_STORAGE = ContextCompat.checkSelfPermission(getApplicationContext(), permission.READ_EXTERNAL_STORAGE);
        int CALL_PHONE = ContextCompat.checkSelfPermission(getApplicationContext(), permission.CALL_PHONE);

        // True only when all five are granted.
        return WRITE_EXTERNAL_STORAGE == android.content.pm.PackageManager.PERMISSION_GRANTED && READ_EXTERNAL_STORAGE == android.content.pm.PackageManager.PERMISSION_GRANTED && READ_CONTACTS == android.content.pm.PackageManager.PERMISSION_GRANTED && read_CALL_LOG == android.content.pm.PackageManager.PERMISSION_GRANTED && CALL_PHONE == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }


    /** True when some denied permission can still be prompted for. */
    public static boolean canAskAgain(Activity activity, String[] permissions, int[] grantResults) {
        // permissions and grantResults are parallel arrays from the same callback, so index i
        // names the permission whose result sits at i. Example: results [GRANTED, DENIED] with a
        // rationale for the second return true at i = 1; if the second was denied with
        // do-not-ask-again, its rationale is false and the loop ends returning false.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != android.content.pm.PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                return true;
            }
        }
        // Also false for an empty result array, since the loop body never runs.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Goes on to the main screen only when this app is now the default dialer.
        if (requestCode == 320 && AppPrefs.isDefaultDialerOrNone(this)) {
            // The result code is not checked; only the current dialer state decides, and
            // launchWithAd receives both the intent and this activity.
            AppPrefs.launchWithAd(new Intent(PermissionActivityDialer.this, MainActivityDialer.class), PermissionActivityDialer.this);
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not call super, so the activity is not finished here; the two preferences are
        // reset before the sheet appears, whichever button is later pressed, even if neither is.
        AppPrefs.putBooleanPref("editclick",
                false);
        AppPrefs.putStringPref("loaddata",
                "all");
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(PermissionActivityDialer.this);
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_dialog_layout);
        TextView cancel = bottomSheetDialog.findViewById(R.id.cancel);
        TextView yes = bottomSheetDialog.findViewById(R.id.yes);
        // native_ad_PE_pkms is looked up in the sheet's own layout, not the activity's;
        // showNativeAd gets false here where onCreate passes true.
        FrameLayout nativeAdLayout = bottomSheetDialog.findViewById(R.id.native_ad_PE_pkms);
        AdsUtils.showNativeAd(PermissionActivityDialer.this, nativeAdLayout, false);
        cancel.setOnClickListener(new DismissPermissionClickListener(bottomSheetDialog));
        // Cancel receives only the sheet, while yes also receives this activity.
        yes.setOnClickListener(new FinishPermissionClickListener(this,bottomSheetDialog));
        bottomSheetDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 33) {

            // An empty array comes back when the request is interrupted, such as by cancelling;
            // nothing then happens and the screen stays.
            if (grantResults.length > 0) {
                // Indexes follow the array in requestPermissions: write storage, read storage,
                // contacts, call log, call phone.
                boolean writeStorageAccepted = grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED;
                boolean readStorageAccepted = grantResults[1] == android.content.pm.PackageManager.PERMISSION_GRANTED;
                boolean contactsAccepted = grantResults[2] == android.content.pm.PackageManager.PERMISSION_GRANTED;
                boolean callLogAccepted = grantResults[3] == android.content.pm.PackageManager.PERMISSION_GRANTED;
                boolean callPhoneAccepted = grantResults[4] == android.content.pm.PackageManager.PERMISSION_GRANTED;



                // Example: contacts denied while the system can still prompt leads to the middle
                // branch; contacts denied with do-not-ask-again and the rest granted leads to the
                // last branch, which opens the main screen anyway.
                if (writeStorageAccepted && readStorageAccepted && contactsAccepted && callLogAccepted &&  callPhoneAccepted) {
                    AppPrefs.launchWithAd(new Intent(PermissionActivityDialer.this, MainActivityDialer.class), PermissionActivityDialer.this);
                } else if (canAskAgain(this, permissions, grantResults)) {
                    // A denial the system can still prompt for asks for all five again.
                    requestPermissions();
                } else {
                    // No denied permission can be prompted for any more (never ask again, or the
                    // storage ones recent Android never grants), so asking again would be denied
                    // at once without end; the main screen opens instead.
                    AppPrefs.launchWithAd(new Intent(PermissionActivityDialer.this, MainActivityDialer.class), PermissionActivityDialer.this);
                }


            }

        }
    }

}
