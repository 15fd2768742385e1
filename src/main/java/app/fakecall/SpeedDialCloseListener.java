/*
 * Click handler that closes the speed dial screen by calling the activity's onBackPressed, so that
 * activity's back handling applies.
 */
package app.fakecall;

import android.view.View;

import com.zentarel.icontact.contactshandler.setting.SpeedDialActivity;

public final class SpeedDialCloseListener implements View.OnClickListener {
    public final SpeedDialActivity activity;

    public SpeedDialCloseListener(SpeedDialActivity speedDialActivity) {
        this.activity = speedDialActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
