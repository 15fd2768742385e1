/*
 * Opens a cancelable bottom sheet that asks whether to delete the call in one recent-calls row.
 * Confirming hands off to ItemDeleteConfirmListener, and cancelling only dismisses the sheet.
 */
package app.calllog;

import android.view.View;
import android.widget.TextView;

import com.zentarel.icontact.contactshandler.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class CallLogDeleteDialogListener implements View.OnClickListener {
  public final RecentCallsAdapter.CallViewHolder holder;

  public CallLogDeleteDialogListener(RecentCallsAdapter.CallViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View view) {
    // The sheet is built on the adapter's activity, reached through the holder.
    BottomSheetDialog dialog = new BottomSheetDialog(this.holder.adapter.activity, R.style.BottomSheetDialog);
    dialog.setContentView(R.layout.delete_dialog_layout);
    dialog.setCancelable(true);
    TextView delete = dialog.findViewById(R.id.tv_deletes);
    TextView cancel = dialog.findViewById(R.id.tv_cancels);
    // The confirm listener is given this object so it can reach the holder and read the row
    // position when Delete is tapped, not when the sheet opens.
    delete.setOnClickListener(new ItemDeleteConfirmListener(this, dialog));
    cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
    dialog.show();
  }
}
