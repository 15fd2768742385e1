package contacts.show.listeners;

import android.content.ContentValues;
import android.provider.BlockedNumberContract;
import android.view.View;

import com.zentarel.icontact.contactshandler.contact.contactshow.ContactShowActivityDialer.BlockHost;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Confirm action that toggles the block state of the "fphone" number and closes the sheet.
 */
public final class BlockToggleListener implements View.OnClickListener {
    public final BlockHost outer;
    public final BottomSheetDialog dialog;

    public BlockToggleListener(BlockHost holder, BottomSheetDialog dialog) {
        this.outer = holder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        BlockHost outer = this.outer;
        BottomSheetDialog dialog = this.dialog;
        // Re-reads the state from the provider on each click, so the toggle follows the system
        // list and the field keeps the state from before the toggle.
        outer.dialer.blocked = BlockedNumberContract.isBlocked(outer.dialer, outer.dialer.getIntent().getStringExtra("fphone"));
        if (outer.dialer.blocked) {
            // The label names the next action, so after unblocking it offers blocking.
            outer.dialer.blockView.setText("Block this Caller");
            BlockedNumberContract.unblock(outer.dialer, outer.dialer.getIntent().getStringExtra("fphone"));
        } else {
            outer.dialer.blockView.setText("UnBlock");
            ContentValues values = new ContentValues();
            values.put(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER, outer.dialer.getIntent().getStringExtra("fphone"));
            outer.dialer.getContentResolver().insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, values);
        }
        dialog.dismiss();
    }
}
