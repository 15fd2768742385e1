/*
 * Opens a bottom-sheet confirmation before clearing the call history shown by RecentCallsFragment.
 * A click first stores the "clearclick" flag. It then builds the dialog, sets its message, and
 * wires the cancel button to dismiss it.
 */
package app.calllog.ui;

import android.view.View;
import android.widget.TextView;

import app.ads.config.AppPrefs;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.zentarel.icontact.contactshandler.R;

public class ClearClickListener implements View.OnClickListener {

    /**
     * Read by DeleteCallsRunnable through its owner field to reach the activity, the tab reload
     * and the static edit buttons.
     */
    public final RecentCallsFragment fragment;

    public ClearClickListener(RecentCallsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AppPrefs.putBooleanPref("clearclick",true);
        final BottomSheetDialog dialog = new BottomSheetDialog(fragment.getActivity(), R.style.BottomSheetDialog);
        dialog.setContentView(R.layout.delete_dialog_layout);
        // Back or an outside tap also closes the sheet and leaves the history as it is.
        dialog.setCancelable(true);
        TextView delete = dialog.findViewById(R.id.tv_deletes);
        TextView cancel = dialog.findViewById(R.id.tv_cancels);
        TextView messageText = dialog.findViewById(R.id.tv_texts);


        messageText.setText("Are you sure you want to Clear All this number history?");


        // The deletion itself is handled by ClearConfirmClickListener, which gets this listener and
        // the dialog.
        delete.setOnClickListener(new ClearConfirmClickListener(this, dialog));

        cancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();

    }

}
