/*
 * Click handler that closes the quick response screen by calling the activity's onBackPressed, so
 * that activity's own back handling applies.
 */
package app.fakecall;

import android.view.View;

import com.zentarel.icontact.contactshandler.setting.QuickRsponseActivityDialer;

public final class QuickResponseCloseListener implements View.OnClickListener {
    public final QuickRsponseActivityDialer activity;

    public QuickResponseCloseListener(QuickRsponseActivityDialer quickRsponseActivityDialer) {
        this.activity = quickRsponseActivityDialer;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
