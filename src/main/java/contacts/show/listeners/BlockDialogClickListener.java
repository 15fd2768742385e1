/*
 * Opens a bottom sheet asking whether to block or unblock the number at one adapter position. It
 * checks the system blocked-number list to choose the question and stores the answer in
 * adapter.dialer.blocked, then wires the Ok text to a BlockNumberClickListener that makes the
 * change and the cancel text to a DialogDismissClickListener. The position is fixed when the
 * listener is made.
 */
package contacts.show.listeners;

import android.provider.BlockedNumberContract;
import android.view.View;
import android.widget.TextView;

import com.zentarel.icontact.contactshandler.R;
import com.zentarel.icontact.contactshandler.contact.contactshow.ContactShowActivityDialer.NumberAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BlockDialogClickListener implements View.OnClickListener {

    public final NumberAdapter adapter;
    public final int position;
    public final NumberAdapter.NumberHolder viewHolder;

    public BlockDialogClickListener(NumberAdapter adapter,
                                     int position,
                                     NumberAdapter.NumberHolder viewHolder) {
        this.adapter = adapter;
        this.position = position;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View it) {
        NumberAdapter adapter = this.adapter;
        int position = this.position;
        NumberAdapter.NumberHolder viewHolder = this.viewHolder;
        BottomSheetDialog sheetDialog = new BottomSheetDialog(adapter.activity, R.style.BottomSheetDialog);
        TextView confirmText;

        // setContentView must run before the findViewById calls below, since the sheet has no
        // views to find until its layout is set.
        sheetDialog.setContentView(R.layout.delete_dialog_layout);
        sheetDialog.setCancelable(true);
        confirmText = sheetDialog.findViewById(R.id.tv_deletes);
        TextView cancelText = sheetDialog.findViewById(R.id.tv_cancels);
        TextView questionText = sheetDialog.findViewById(R.id.tv_texts);
        // Queried when the sheet opens only to pick the question text; BlockNumberClickListener
        // queries again on Ok.
        adapter.dialer.blocked = BlockedNumberContract.isBlocked(adapter.activity, adapter.items.get(position).number);

        if (adapter.dialer.blocked) {
            questionText.setText("You want to UnBlock this number?");

        } else {
            questionText.setText("You want to Block this number?");
        }

        confirmText.setText("Ok");

        // Hands on the same adapter, position and holder plus this sheet, so Ok can relabel the
        // holder's blockText and dismiss the sheet.
        confirmText.setOnClickListener(new BlockNumberClickListener(adapter, position, viewHolder, sheetDialog));

        cancelText.setOnClickListener(new DialogDismissClickListener(adapter, sheetDialog));

        sheetDialog.show();
    }
}
