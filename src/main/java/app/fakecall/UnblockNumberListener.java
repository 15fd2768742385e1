/*
 * Carries out the unblock confirmed in the bottom sheet from DeleteBlockedNumberListener. It
 * removes the row's number from the system blocked-number list, calls the screen's
 * loadBlockedNumbers, refreshes the list, and dismisses the sheet. The screen's blockedItems,
 * adapter and binding are reached through deleteListener's adapter. An empty list shows the
 * no-data text; otherwise a new adapter is attached.
 */
package app.fakecall;

import android.provider.BlockedNumberContract;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.zentarel.icontact.contactshandler.setting.CallBlockActivityDialer;

public final class UnblockNumberListener implements View.OnClickListener {
    public final DeleteBlockedNumberListener deleteListener;
    public final int position;
    public final BottomSheetDialog dialog;

    public UnblockNumberListener(DeleteBlockedNumberListener deleteBlockedNumberListener, int position, BottomSheetDialog dialog) {
        this.deleteListener = deleteBlockedNumberListener;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The position was captured when the row was bound. It must still point at the same entry
        // in adapter.items when this runs.
        int removedPosition = this.position;
        CallBlockActivityDialer.BlockedNumberAdapter adapter = this.deleteListener.adapter;
        BlockedNumberContract.unblock(adapter.activity, adapter.items.get(removedPosition).phoneNumber);
        // The copy is taken before loadBlockedNumbers runs, so items holds blockedItems as it
        // stood before that call.
        this.deleteListener.adapter.items.clear();
        this.deleteListener.adapter.items.addAll(this.deleteListener.adapter.dialer.blockedItems);
        this.deleteListener.adapter.dialer.loadBlockedNumbers();
        this.deleteListener.adapter.dialer.adapter.notifyDataSetChanged();
        this.deleteListener.adapter.notifyItemRemoved(removedPosition);
        // This check reads blockedItems after loadBlockedNumbers, so it sees the list as that call
        // left it.
        if (this.deleteListener.adapter.dialer.blockedItems.size() == 0) {
            this.deleteListener.adapter.dialer.binding.noDataText.setVisibility(View.VISIBLE);
            this.deleteListener.adapter.dialer.binding.recyclerView.setVisibility(View.GONE);
        } else {
            this.deleteListener.adapter.dialer.binding.noDataText.setVisibility(View.GONE);
            this.deleteListener.adapter.dialer.binding.recyclerView.setVisibility(View.VISIBLE);
            CallBlockActivityDialer.BlockedNumberAdapter current = this.deleteListener.adapter;
            CallBlockActivityDialer dialer = current.dialer;
            // Rebuild the adapter from the refreshed list of blocked numbers
            dialer.adapter = dialer.new BlockedNumberAdapter(current.activity, dialer.blockedItems, current.rules);
            dialer.binding.recyclerView.setAdapter(dialer.adapter);
            this.deleteListener.adapter.dialer.adapter.notifyDataSetChanged();
        }
        // This runs in both branches. If an earlier step throws, the sheet stays open.
        this.dialog.dismiss();
    }
}
