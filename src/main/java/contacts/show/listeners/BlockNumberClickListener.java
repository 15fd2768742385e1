/*
 * Toggles the block state of the number at one adapter position and closes the sheet. It rereads
 * the system block list at click time rather than using the state seen when the sheet opened, then
 * either unblocks the number or inserts it into the blocked numbers table, and relabels the row
 * with the action now available.
 */
package contacts.show.listeners;

import android.content.ContentValues;
import android.provider.BlockedNumberContract;
import android.view.View;

import com.zentarel.icontact.contactshandler.contact.contactshow.ContactShowActivityDialer.NumberAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BlockNumberClickListener implements View.OnClickListener {
    public final NumberAdapter adapter;
    public final int position;
    public final NumberAdapter.NumberHolder viewHolder;
    public final BottomSheetDialog dialog;

    public BlockNumberClickListener(NumberAdapter adapter,
                                    int position,
                                    NumberAdapter.NumberHolder viewHolder,
                                    BottomSheetDialog dialog) {
        this.adapter = adapter;
        this.position = position;
        this.viewHolder = viewHolder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        NumberAdapter adapter = this.adapter;
        int position = this.position;
        NumberAdapter.NumberHolder viewHolder = this.viewHolder;
        BottomSheetDialog dialog = this.dialog;

        // Fresh check, so a change made elsewhere while the sheet was open still picks the right
        // branch.
        adapter.dialer.blocked = BlockedNumberContract.isBlocked(adapter.activity, adapter.items.get(position).number);

        if (adapter.dialer.blocked) {
            // The label names what the next tap would do: after unblocking, it offers blocking
            // again.
            viewHolder.blockText.setText("Block this Caller");
            BlockedNumberContract.unblock(adapter.activity, adapter.items.get(position).number);

        } else {
            viewHolder.blockText.setText("UnBlock");
            ContentValues contentValues = new ContentValues();
            // Only the original number column is filled; the insert goes through the dialer's
            // content resolver.
            contentValues.put(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER, adapter.items.get(position).number);
            adapter.dialer.getContentResolver().insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, contentValues);
        }

        // Runs on both branches, so the sheet closes whatever the outcome.
        dialog.dismiss();
    }
}
