/*
 * Confirms un-starring from a row's swipe-revealed delete layout. A tap opens a cancelable bottom
 * sheet from delete_dialog_layout with a fixed question. The confirm label is wired to
 * UnstarClickListener with this listener and the dialog, and the cancel label only dismisses it.
 */
package app.calllog.ui;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.zentarel.icontact.contactshandler.R;

import app.calllog.ui.FavoritesFragment.FavoritesAdapter;

public class UnfavouriteClickListener implements View.OnClickListener {

    /**
     * Row the prompt is about; its adapter's activity is the dialog's context.
     */
    public final FavoritesAdapter.ContactViewHolder holder;

    public UnfavouriteClickListener(FavoritesAdapter.ContactViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        final BottomSheetDialog dialog = new BottomSheetDialog(holder.adapter.activity, R.style.BottomSheetDialog);
        dialog.setContentView(R.layout.delete_dialog_layout);
        // Cancelable, so back or a tap outside closes the sheet without reaching the confirm
        // listener.
        dialog.setCancelable(true);
        TextView tvDeletes = dialog.findViewById(R.id.tv_deletes);
        TextView tvCancels = dialog.findViewById(R.id.tv_cancels);
        TextView tvText = dialog.findViewById(R.id.tv_texts);
        tvText.setText("Are you sure you want to unFavourite this number?");
        tvDeletes.setOnClickListener(new UnstarClickListener(this,dialog));
        tvCancels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }
}
