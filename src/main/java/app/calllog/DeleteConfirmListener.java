/*
 * Opens a cancelable bottom-sheet confirmation when the delete control on the call detail screen
 * is clicked. Cancel only dismisses the sheet. The confirm view gets a CallLogDeleteClickListener
 * built from this instance and the dialog.
 */
package app.calllog;

import android.view.View;
import android.widget.TextView;

import com.zentarel.icontact.contactshandler.R;
import com.zentarel.icontact.contactshandler.recent.RecentCallDetailActivityDialer;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class DeleteConfirmListener implements View.OnClickListener {

    public final RecentCallDetailActivityDialer dialer;

    public DeleteConfirmListener(RecentCallDetailActivityDialer dialer) {
        this.dialer = dialer;
    }


    @Override
    public void onClick(View v) {

        // A new dialog is built on every click from the same layout as the block prompt; its texts
        // stay as the layout defines them.
        final BottomSheetDialog dialog = new BottomSheetDialog(dialer, R.style.BottomSheetDialog);
        dialog.setContentView(R.layout.delete_dialog_layout);
        dialog.setCancelable(true);
        TextView deleteTV = dialog.findViewById(R.id.tv_deletes);
        TextView cancelTV = dialog.findViewById(R.id.tv_cancels);

        deleteTV.setOnClickListener(new CallLogDeleteClickListener(this,dialog));
        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }
}
