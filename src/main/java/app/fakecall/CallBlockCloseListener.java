/*
 * Click handler for the call-block screen's close control. It calls the activity's onBackPressed,
 * so any back handling that activity defines also runs here.
 */
package app.fakecall;

import android.view.View;

import com.zentarel.icontact.contactshandler.setting.CallBlockActivityDialer;

public final class CallBlockCloseListener implements View.OnClickListener {
    public final CallBlockActivityDialer activity;

    public CallBlockCloseListener(CallBlockActivityDialer callBlockActivityDialer) {
        this.activity = callBlockActivityDialer;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
