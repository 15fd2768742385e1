/*
 * Opens the contact picker from a speed dial dialog. The click starts ContactSelectActivityDialer
 * through AppPrefs.launchWithAd. It passes the slot's number as numKey and the value speed under
 * intents, and then cancels the dialog. The number is fixed by the constructor when the dialog is
 * built.
 */
package app.fakecall;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.zentarel.icontact.contactshandler.setting.ContactSelectActivityDialer;
import com.zentarel.icontact.contactshandler.setting.SpeedDialActivity;

import app.ads.config.AppPrefs;

public class SelectContactFromDialogListener implements View.OnClickListener {
    public final SpeedDialActivity activity;
    public final Dialog dialog;
    public final String number;

    public SelectContactFromDialogListener(SpeedDialActivity activity, String number, Dialog dialog) {
        this.activity = activity;
        this.number = number;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        AppPrefs.launchWithAd(new Intent(this.activity, ContactSelectActivityDialer.class).putExtra("numKey", this.number).putExtra("intents", "speed"), this.activity);
        dialog.cancel();
    }
}
