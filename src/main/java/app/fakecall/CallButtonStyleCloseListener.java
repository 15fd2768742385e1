/*
 * Click handler that closes the call-button style screen through the activity's onBackPressed. The
 * picked style stays unsaved, because only the save listener writes it to preferences.
 */
package app.fakecall;

import android.view.View;

import com.zentarel.icontact.contactshandler.setting.ChangeCallButtonStyleActivityDialer;

public final class CallButtonStyleCloseListener implements View.OnClickListener {
    public final ChangeCallButtonStyleActivityDialer activity;

    public CallButtonStyleCloseListener(ChangeCallButtonStyleActivityDialer changeCallButtonStyleActivityDialer) {
        this.activity = changeCallButtonStyleActivityDialer;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
