/*
 * Closes the full-view photo screen by calling its onBackPressed, the same action the photo
 * screen's back button listener takes.
 */
package app.fakecall;

import android.view.View;

import com.zentarel.icontact.contactshandler.setting.FullViewPhotoActivityDialer;

public final class PhotoCloseListener implements View.OnClickListener {
    public final FullViewPhotoActivityDialer activity;

    public PhotoCloseListener(FullViewPhotoActivityDialer activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.onBackPressed();

    }
}
