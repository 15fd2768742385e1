/*
 * Opens a cancelable delete bottom sheet for a RecentCallsAdapter row whose index was fixed at
 * construction. Delete goes to ItemDeleteClickListener with that index, and Cancel only dismisses
 * the sheet.
 */
package app.calllog;

import android.view.View;
import android.widget.TextView;

import com.zentarel.icontact.contactshandler.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class ItemMenuClickListener implements View.OnClickListener {
    public final RecentCallsAdapter adapter;

    public final int position;

    public ItemMenuClickListener(RecentCallsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The sheet uses the adapter's activity as its context, and the same delete_dialog_layout
        // that CallLogDeleteDialogListener uses.
        BottomSheetDialog dialog = new BottomSheetDialog(adapter.activity, R.style.BottomSheetDialog);
        dialog.setContentView(R.layout.delete_dialog_layout);
        dialog.setCancelable(true);
        TextView delete = dialog.findViewById(R.id.tv_deletes);
        TextView cancel = dialog.findViewById(R.id.tv_cancels);
        delete.setOnClickListener(new ItemDeleteClickListener(this, this.position, dialog));
        cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }
}
