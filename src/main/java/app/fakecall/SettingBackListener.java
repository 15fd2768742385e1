/*
 * Sends a click to onBackPressed on the fake call settings screen, leaving it the same way as the
 * system back key.
 */
package app.fakecall;

import android.view.View;

import com.zentarel.icontact.contactshandler.setting.FackCallActivitySettingDialer;

public final class SettingBackListener implements View.OnClickListener {
    public final FackCallActivitySettingDialer activity;

    public SettingBackListener(FackCallActivitySettingDialer activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
