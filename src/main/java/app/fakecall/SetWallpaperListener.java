/*
 * Saves the photo shown on the full-view screen as the wallpaper choice. Its uri extra goes to the
 * uri preference, wallpaper and set are both stored as 13, and the screen is closed through
 * onBackPressed.
 */
package app.fakecall;

import android.view.View;

import com.zentarel.icontact.contactshandler.setting.FullViewPhotoActivityDialer;

import app.ads.config.AppPrefs;

public final class SetWallpaperListener implements View.OnClickListener {
    public final FullViewPhotoActivityDialer activity;

    public SetWallpaperListener(FullViewPhotoActivityDialer activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        AppPrefs.putStringPref("uri", this.activity.getIntent().getStringExtra("uri"));
        AppPrefs.putIntPref("wallpaper", 13);
        AppPrefs.putIntPref("set", 13);
        this.activity.onBackPressed();

    }
}
