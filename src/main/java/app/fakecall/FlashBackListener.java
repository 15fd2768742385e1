/*
 * Handles a click by calling onBackPressed on the flash-on-call screen, so the button takes the
 * same path as the system back key.
 */
package app.fakecall;

import android.view.View;

import com.zentarel.icontact.contactshandler.setting.FlashOnCallActivityDialer;

public final class FlashBackListener implements View.OnClickListener {
    public final FlashOnCallActivityDialer activity;

    public FlashBackListener(FlashOnCallActivityDialer activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
