/*
 * Toggles the block state of the number passed in the launching intent's "fphone" extra and closes
 * the sheet. It asks the system block list first, then unblocks a blocked number or inserts an
 * unblocked one into the blocked numbers table, and sets the dialer's blockView text to the
 * opposite action. The extra is read anew at each use from the same intent.
 */
package contacts.show.listeners;

import android.content.ContentValues;
import android.provider.BlockedNumberContract;
import android.view.View;

import com.zentarel.icontact.contactshandler.contact.contactshow.ContactShowActivityDialer.BlockHost;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BlockToggleListener implements View.OnClickListener {
    public final BlockHost host;
    public final BottomSheetDialog dialog;

    public BlockToggleListener(BlockHost host, BottomSheetDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        BlockHost host = this.host;
        BottomSheetDialog dialog = this.dialog;
        // The result is kept in host.dialer.blocked, the same field the adapter listeners write.
        host.dialer.blocked = BlockedNumberContract.isBlocked(host.dialer, host.dialer.getIntent().getStringExtra("fphone"));
        if (host.dialer.blocked) {
            host.dialer.blockView.setText("Block this Caller");
            BlockedNumberContract.unblock(host.dialer, host.dialer.getIntent().getStringExtra("fphone"));
        } else {
            // After blocking, the text offers unblocking; the unblock branch above sets it back to
            // the block label.
            host.dialer.blockView.setText("UnBlock");
            ContentValues values = new ContentValues();
            values.put(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER, host.dialer.getIntent().getStringExtra("fphone"));
            host.dialer.getContentResolver().insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, values);
        }
        dialog.dismiss();
    }
}
