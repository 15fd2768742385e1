package app.fakecall;

import android.provider.BlockedNumberContract;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.zentarel.icontact.contactshandler.setting.CallBlockActivityDialer;

/**
 * Confirm action of the unblock dialog. It removes the number at a fixed adapter position from the
 * system block list, then rebuilds the list UI.
 */
public final class UnblockNumberListener implements View.OnClickListener {
    public final DeleteBlockedNumberListener deleteListener;
    public final int position;
    public final BottomSheetDialog dialog;

    public UnblockNumberListener(DeleteBlockedNumberListener deleteBlockedNumberListener, int i, BottomSheetDialog dialog) {
        this.deleteListener = deleteBlockedNumberListener;
        this.position = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The position was captured when the row was bound. It must still point at the same entry
        // in holder.items when this runs.
        int position2 = this.position;
        CallBlockActivityDialer.BlockedNumberAdapter holder = this.deleteListener.holder;
        // The number is read before items is cleared and refilled below. Swapping the order would
        // unblock whichever entry sits at that index after the refresh.
        BlockedNumberContract.unblock(holder.activity, holder.items.get(position2).phoneNumber);
        this.deleteListener.holder.items.clear();
        this.deleteListener.holder.items.addAll(this.deleteListener.holder.dialer.blockedItems);
        // loadBlockedNumbers runs after the copy on the line above. items therefore holds the list
        // as it was before the reload.
        this.deleteListener.holder.dialer.loadBlockedNumbers();
        this.deleteListener.holder.dialer.adapter.notifyDataSetChanged();
        this.deleteListener.holder.notifyItemRemoved(position2);
        // An empty list shows the empty view and hides the list. Anything else swaps them back and
        // installs a fresh adapter.
        if (this.deleteListener.holder.dialer.blockedItems.size() == 0) {
            this.deleteListener.holder.dialer.binding.noDataText.setVisibility(View.VISIBLE);
            this.deleteListener.holder.dialer.binding.recyclerView.setVisibility(View.GONE);
        } else {
            this.deleteListener.holder.dialer.binding.noDataText.setVisibility(View.GONE);
            this.deleteListener.holder.dialer.binding.recyclerView.setVisibility(View.VISIBLE);
            CallBlockActivityDialer.BlockedNumberAdapter current = this.deleteListener.holder;
            CallBlockActivityDialer dialer = current.dialer;
            // Rebuild the adapter from the refreshed list of blocked numbers
            dialer.adapter = dialer.new BlockedNumberAdapter(current.activity, dialer.blockedItems, current.rules);
            CallBlockActivityDialer dialer1 = this.deleteListener.holder.dialer;
            dialer1.binding.recyclerView.setAdapter(dialer1.adapter);
            this.deleteListener.holder.dialer.adapter.notifyDataSetChanged();
        }
        // The dialog is dismissed on both branches, after the UI is updated.
        this.dialog.dismiss();
    }
}
