package contacts.show.listeners;

import android.provider.BlockedNumberContract;
import android.view.View;
import android.widget.TextView;

import com.zentarel.icontact.contactshandler.R;
import com.zentarel.icontact.contactshandler.contact.contactshow.ContactShowActivityDialer.NumberAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Opens a confirmation sheet for blocking or unblocking the number at position. The change itself
 * is made only by BlockNumberClickListener.
 */
public final class DeleteDialogClickListener implements View.OnClickListener {

    public final NumberAdapter holder;
    public final int position;
    public final NumberAdapter.NumberHolder viewHolder;

    public DeleteDialogClickListener(NumberAdapter holder,
                                     int position,
                                     NumberAdapter.NumberHolder viewHolder) {
        this.holder = holder;
        this.position = position;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View it) {
        NumberAdapter holder = this.holder;
        int position = this.position;
        NumberAdapter.NumberHolder viewHolder = this.viewHolder;
        BottomSheetDialog sheetDialog = new BottomSheetDialog(holder.activity, R.style.BottomSheetDialog);
        TextView tvDelete;

        sheetDialog.setContentView(R.layout.delete_dialog_layout);
        sheetDialog.setCancelable(true);
        tvDelete = sheetDialog.findViewById(R.id.tv_deletes);
        TextView tvCancel = sheetDialog.findViewById(R.id.tv_cancels);
        TextView textCall = sheetDialog.findViewById(R.id.tv_texts);
        // The prompt follows the current provider state, and the confirm listener checks it again
        // before acting.
        holder.dialer.blocked = BlockedNumberContract.isBlocked(holder.activity, holder.items.get(position).number);

        if (holder.dialer.blocked) {
            textCall.setText("You want to UnBlock this number?");

        } else {
            textCall.setText("You want to Block this number?");
        }

        // The button reads "Ok" either way. The question text carries the direction.
        tvDelete.setText("Ok");

        tvDelete.setOnClickListener(new BlockNumberClickListener(holder, position, viewHolder, sheetDialog));

        // Cancel only closes the sheet and writes nothing.
        tvCancel.setOnClickListener(new DialogDismissClickListener(holder, sheetDialog));

        sheetDialog.show();
    }
}
