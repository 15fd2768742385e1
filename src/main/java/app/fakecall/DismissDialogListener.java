/*
 * Dismisses the given dialog when its view is clicked. The speed dial activity passed to the
 * constructor is not stored.
 */
package app.fakecall;

import android.app.Dialog;
import android.view.View;

import com.zentarel.icontact.contactshandler.setting.SpeedDialActivity;

public class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener(SpeedDialActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
