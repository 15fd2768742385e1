/*
 * Dismisses the bottom sheet it was built with when its view is tapped; BlockDialogClickListener
 * attaches it to the cancel text.
 */
package contacts.show.listeners;

import android.view.View;

import com.zentarel.icontact.contactshandler.contact.contactshow.ContactShowActivityDialer.NumberAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class DialogDismissClickListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;

    public DialogDismissClickListener(NumberAdapter adapter, BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View it) {
        // The class and onClick are not final, so a subclass can extend this behaviour.
        this.dialog.dismiss();
    }
}
