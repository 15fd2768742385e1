/*
 * Places a call to a speed dial slot's number from its dialog, then cancels the dialog.
 */
package app.fakecall;

import android.app.Dialog;
import android.view.View;

import com.zentarel.icontact.contactshandler.contact.contactshow.ContactShowActivityDialer;
import com.zentarel.icontact.contactshandler.setting.SpeedDialActivity;

public class SpeedDialCallListener implements View.OnClickListener {
    public final SpeedDialActivity activity;
    public final Dialog dialog;
    public final String number;

    public SpeedDialCallListener(SpeedDialActivity activity, String number, Dialog dialog) {
        this.activity = activity;
        this.number = number;
        this.dialog=dialog;
    }

    public void onClick(View view) {
        // matches("") is true only for the empty string. An unset slot therefore places no call,
        // but the dialog still closes.
        if (!this.number.matches("")) {
            ContactShowActivityDialer.callNumber(this.activity, this.number);
        }
        dialog.cancel();
    }
}
