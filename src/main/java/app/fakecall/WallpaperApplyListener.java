/*
 * Applies the wallpaper in one grid row one second after the click, on the main thread. The
 * delayed task stores the row position in the "wallpaper" and "selected" int preferences, moves
 * the adapter's selectedPosition to it, rebinds the rows and shows a toast.
 */
package app.fakecall;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import app.ads.config.AppPrefs;

import com.zentarel.icontact.contactshandler.setting.ChangeWallpaperActivityDialer;

public class WallpaperApplyListener implements View.OnClickListener {
    public final ChangeWallpaperActivityDialer.WallpaperAdapter adapter;
    public final int position;

    public WallpaperApplyListener(ChangeWallpaperActivityDialer.WallpaperAdapter wallpaperAdapter, int position) {
        this.adapter = wallpaperAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Each click posts its own task, so several clicks within the second all run in order and
        // the last one's position wins.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                AppPrefs.putIntPref("wallpaper", WallpaperApplyListener.this.position);
                WallpaperApplyListener.this.adapter.notifyDataSetChanged();
                ChangeWallpaperActivityDialer.WallpaperAdapter wallpaperAdapter = WallpaperApplyListener.this.adapter;
                // For example, moving from row 2 to row 5 rebinds rows 2 and 5, and a repeat click
                // on row 5 rebinds row 5 twice.
                int oldPosition = wallpaperAdapter.selectedPosition;
                wallpaperAdapter.selectedPosition = WallpaperApplyListener.this.position;
                AppPrefs.putIntPref("selected", wallpaperAdapter.selectedPosition);
                // Refresh both the previously selected and the newly selected item
                WallpaperApplyListener.this.adapter.notifyItemChanged(oldPosition);
                WallpaperApplyListener.this.adapter.notifyItemChanged(WallpaperApplyListener.this.adapter.selectedPosition);
                Toast.makeText(WallpaperApplyListener.this.adapter.activity, "Complete", Toast.LENGTH_SHORT).show();
            }
        }, 1000);
    }
}
