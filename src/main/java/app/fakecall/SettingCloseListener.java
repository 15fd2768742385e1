/*
 * Closes the fake call settings screen through onBackPressed, the same action its back button
 * listener takes.
 */
package app.fakecall;

import android.view.View;

import com.zentarel.icontact.contactshandler.setting.FackCallActivitySettingDialer;

public final class SettingCloseListener implements View.OnClickListener {
    public final FackCallActivitySettingDialer activity;

    public SettingCloseListener(FackCallActivitySettingDialer activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
