/*
 * Saves the call-button style. The activity's selectedStyle, which the reset and switch listeners
 * set to 0 or 1, goes to the "changebutton" int preference, then the screen closes and a toast
 * confirms.
 */
package app.fakecall;

import android.view.View;
import android.widget.Toast;

import app.ads.config.AppPrefs;

import com.zentarel.icontact.contactshandler.setting.ChangeCallButtonStyleActivityDialer;

public final class CallButtonStyleSaveListener implements View.OnClickListener {
    public final ChangeCallButtonStyleActivityDialer activity;

    public CallButtonStyleSaveListener(ChangeCallButtonStyleActivityDialer changeCallButtonStyleActivityDialer) {
        this.activity = changeCallButtonStyleActivityDialer;
    }

    @Override
    public final void onClick(View view) {
        ChangeCallButtonStyleActivityDialer changeCallButtonStyleActivityDialer = this.activity;
        // If reset or switch was not clicked first, whatever selectedStyle already holds is saved
        // unchanged.
        AppPrefs.putIntPref("changebutton", changeCallButtonStyleActivityDialer.selectedStyle);
        changeCallButtonStyleActivityDialer.onBackPressed();
        Toast.makeText(changeCallButtonStyleActivityDialer, "Set Button Style SuccessFull", Toast.LENGTH_SHORT).show();
    }
}
