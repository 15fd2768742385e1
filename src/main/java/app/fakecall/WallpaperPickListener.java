/*
 * Starts picking a custom wallpaper image. When both external storage permissions are granted, it
 * opens an image chooser; otherwise it asks for them. The chooser's result returns to the activity
 * under request code 11 and the permission answer under code 30, and these codes tell the two
 * results apart there.
 */
package app.fakecall;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zentarel.icontact.contactshandler.setting.ChangeWallpaperActivityDialer;

public final class WallpaperPickListener implements View.OnClickListener {
    public final ChangeWallpaperActivityDialer activity;

    public WallpaperPickListener(ChangeWallpaperActivityDialer changeWallpaperActivityDialer) {
        this.activity = changeWallpaperActivityDialer;
    }

    @Override
    public final void onClick(View view) {
        ChangeWallpaperActivityDialer changeWallpaperActivityDialer = this.activity;
        int writeResult = ContextCompat.checkSelfPermission(changeWallpaperActivityDialer.getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE");
        int readResult = ContextCompat.checkSelfPermission(changeWallpaperActivityDialer.getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE");
        // Both permissions must be granted. If either is missing, the click goes to the request
        // below, which asks for both again.
        boolean permissionCheck = writeResult == PackageManager.PERMISSION_GRANTED && readResult == PackageManager.PERMISSION_GRANTED;
        if (permissionCheck) {
            Intent photoPickerIntent = new Intent();
            // API 30 and up uses ACTION_PICK and older versions use ACTION_OPEN_DOCUMENT, both
            // limited to image types. createChooser wraps either one in a chooser titled "Select
            // Picture".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                photoPickerIntent.setType("image/*");
                photoPickerIntent.setAction("android.intent.action.PICK");
            } else {
                photoPickerIntent.setType("image/*");
                photoPickerIntent.setAction("android.intent.action.OPEN_DOCUMENT");
            }
            changeWallpaperActivityDialer.startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Picture"), 11);
            return;
        }
        ActivityCompat.requestPermissions(changeWallpaperActivityDialer, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 30);
    }
}
