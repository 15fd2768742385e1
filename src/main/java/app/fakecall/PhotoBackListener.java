/*
 * Routes a click to onBackPressed on the full-view photo screen, so this back button follows the
 * same path as the system back key.
 */
package app.fakecall;

import android.view.View;

import com.zentarel.icontact.contactshandler.setting.FullViewPhotoActivityDialer;

public final class PhotoBackListener implements View.OnClickListener {
    public final FullViewPhotoActivityDialer activity;

    public PhotoBackListener(FullViewPhotoActivityDialer activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
