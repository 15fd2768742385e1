/*
 * Opens a bottom-sheet confirmation before the number in one row of the call-block list is
 * unblocked. Each listener keeps the adapter and the row position it was created with. The sheet's
 * Ok button hands both, with the dialog, to UnblockNumberListener, which unblocks the number and
 * dismisses the sheet. Cancel only dismisses it.
 */
package app.fakecall;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.zentarel.icontact.contactshandler.R;
import com.zentarel.icontact.contactshandler.setting.CallBlockActivityDialer;

public class DeleteBlockedNumberListener implements View.OnClickListener {
    public final CallBlockActivityDialer.BlockedNumberAdapter adapter;
    public final int position;

    public DeleteBlockedNumberListener(CallBlockActivityDialer.BlockedNumberAdapter blockedNumberAdapter, int position) {
        this.adapter = blockedNumberAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        BottomSheetDialog dialog = new BottomSheetDialog(this.adapter.activity, R.style.BottomSheetDialog);
        dialog.setContentView(R.layout.delete_dialog_layout);
        // Because the sheet is cancelable, back or a tap outside closes it and nothing is
        // unblocked.
        dialog.setCancelable(true);
        TextView confirmButton = (TextView) dialog.findViewById(R.id.tv_deletes);
        TextView cancelButton = (TextView) dialog.findViewById(R.id.tv_cancels);
        ((TextView) dialog.findViewById(R.id.tv_texts)).setText("You want to UnBlock this number?");
        confirmButton.setText("Ok");
        confirmButton.setOnClickListener(new UnblockNumberListener(this, this.position, dialog));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
