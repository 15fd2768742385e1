/*
 * Click handler that closes the wallpaper screen through the activity's onBackPressed without
 * storing any wallpaper choice.
 */
package app.fakecall;

import android.view.View;

import com.zentarel.icontact.contactshandler.setting.ChangeWallpaperActivityDialer;

public final class WallpaperCloseListener implements View.OnClickListener {
    public final ChangeWallpaperActivityDialer activity;

    public WallpaperCloseListener(ChangeWallpaperActivityDialer changeWallpaperActivityDialer) {
        this.activity = changeWallpaperActivityDialer;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
