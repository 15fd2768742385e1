package app.ads.config;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telecom.TelecomManager;
import android.view.View;

import com.zentarel.icontact.contactshandler.MainActivityDialer;
import com.zentarel.icontact.contactshandler.PermissionActivityDialer;

/**
 * Listens for clicks on the "Set Default" button.
 */
public class DefaultDialerClickListener implements View.OnClickListener {
    /**
     * The PermissionActivityDialer instance that hosts this click listener.
     */
    public final PermissionActivityDialer dialer;

    /**
     * dialer serves both as the Context for system services and as the Activity that starts the
     * next screen.
     */
    public DefaultDialerClickListener(PermissionActivityDialer dialer) {
        this.dialer = dialer;
    }

    /**
     * Handles the click event for the "Set Default" button.
     * Depending on the Android version, it asks to make this app the default dialer,
     * requests the missing permissions, or launches the MainActivityDialer.
     *
     * @param view The view that was clicked (the "Set Default" button).
     */
    @Override
    public void onClick(View view) {
        // Get a reference to the Telecom Manager service.
        TelecomManager telecomManager = (TelecomManager) dialer.getSystemService(Context.TELECOM_SERVICE);

        // Get the current version of the Android operating system (SDK level).
        int os_version = Build.VERSION.SDK_INT;

        // Android Marshmallow (API 23) and older versions.
        // Here only the permissions are checked.
        if (os_version <= Build.VERSION_CODES.M) {
            // Check if all required dangerous permissions have been granted.
            if (dialer.hasAllPermissions()) {
                // If all permissions are granted, create an intent to launch the main dialer activity.
                Intent intent = new Intent(dialer, MainActivityDialer.class);
                // Use the AppPrefs utility to launch the intent.
                AppPrefs.launchWithAd(intent, dialer);
            } else {
                // If any of the dangerous permissions are denied, request them again.
                dialer.requestPermissions();
            }
        }
        // Android 10 (API 29) and newer.
        // These versions use the role-based model for the default dialer.
        else if (os_version >= Build.VERSION_CODES.Q) {
            // Check if the app is already the default dialer.
            if (!AppPrefs.isDefaultDialerOrNone(dialer)) {
                // If not, request the DIALER role from the system.
                AppPrefs.requestDefaultDialer(dialer);
            } else {
                // If the app is already the default dialer, create an intent to launch the main activity.
                Intent intent = new Intent(dialer, MainActivityDialer.class);
                // isDefaultDialerOrNone is also true when no default dialer is reported, so the
                // main activity opens without a role request in that case.
                AppPrefs.launchWithAd(intent, dialer);
            }
        }
        // For Android versions between API 24 and API 28.
        else {
            // Check if the app is set as the default dialer.
            // If not, request to make it the default application.
            if (!dialer.getPackageName().equals(telecomManager.getDefaultDialerPackage())) {
                // Create an intent to change the default dialer.
                Intent intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                        .putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME,
                                dialer.getPackageName());
                // Started with startActivity, so no result code comes back;
                // AppPrefs.requestDefaultDialer sends the same request with startActivityForResult
                // and code 320.
                dialer.startActivity(intent);
            } else if (dialer.hasAllPermissions()) {
                // If all permissions are granted, create an intent to launch the main dialer activity.
                Intent intent = new Intent(dialer, MainActivityDialer.class);
                // On API 24 to 28 permissions are checked only once this app is the default
                // dialer; each click repeats the default-dialer check first.
                AppPrefs.launchWithAd(intent, dialer);
            } else {
                // If any of the dangerous permissions are denied, request them again.
                dialer.requestPermissions();
            }
        }
    }
}
