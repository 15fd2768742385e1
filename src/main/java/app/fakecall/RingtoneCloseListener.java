/*
 * Click handler that closes the ringtone screen through the activity's onBackPressed. Unlike the
 * save listener, it stores no choice and stops no preview.
 */
package app.fakecall;

import android.view.View;

import com.zentarel.icontact.contactshandler.setting.ChangeRingtoneActivityDialer;

public final class RingtoneCloseListener implements View.OnClickListener {
    public final ChangeRingtoneActivityDialer activity;

    public RingtoneCloseListener(ChangeRingtoneActivityDialer changeRingtoneActivityDialer) {
        this.activity = changeRingtoneActivityDialer;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
