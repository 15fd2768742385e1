package contacts.show.listeners;

import android.content.ContentValues;
import android.provider.BlockedNumberContract;
import android.view.View;

import com.zentarel.icontact.contactshandler.contact.contactshow.ContactShowActivityDialer.NumberAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Confirm action of the block dialog. It toggles the block state of the number at position and
 * closes the dialog.
 */
public final class BlockNumberClickListener implements View.OnClickListener {
    public final NumberAdapter holder;
    public final int position;
    public final NumberAdapter.NumberHolder viewHolder;
    public final BottomSheetDialog dialog;

    public BlockNumberClickListener(NumberAdapter holder,
                                    int position,
                                    NumberAdapter.NumberHolder viewHolder,
                                    BottomSheetDialog dialog) {
        this.holder = holder;
        this.position = position;
        this.viewHolder = viewHolder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        NumberAdapter holder = this.holder;
        int position = this.position;
        NumberAdapter.NumberHolder viewHolder = this.viewHolder;
        BottomSheetDialog dialog = this.dialog;

        // Checks the provider again at click time, since the state may have changed after the
        // dialog text was chosen.
        holder.dialer.blocked = BlockedNumberContract.isBlocked(holder.activity, holder.items.get(position).number);

        if (holder.dialer.blocked) {
            // The label shows the next action, so after unblocking the row offers "Block this
            // Caller".
            viewHolder.blockText.setText("Block this Caller");
            BlockedNumberContract.unblock(holder.activity, holder.items.get(position).number);

        } else {
            viewHolder.blockText.setText("UnBlock");
            ContentValues contentValues = new ContentValues();
            contentValues.put(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER, holder.items.get(position).number);
            // Blocking inserts the original number directly, while unblocking goes through the
            // contract helper.
            holder.dialer.getContentResolver().insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, contentValues);
        }

        dialog.dismiss();
    }
}
