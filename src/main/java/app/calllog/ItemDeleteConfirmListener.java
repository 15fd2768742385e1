/*
 * On confirm, deletes the tapped row's call through the adapter. The in-memory list is changed
 * only when "loaddata" is "missed". The static data-changed callback is then called if it is set,
 * and the sheet is dismissed.
 */
package app.calllog;

import android.view.View;

import java.util.List;

import app.ads.config.AppPrefs;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Same delete flow as ItemDeleteClickListener, but the row index is read from holder.getAdapterPosition() at click
 * time instead of a stored position.
 */
public final class ItemDeleteConfirmListener implements View.OnClickListener {
  public final CallLogDeleteDialogListener deleteDialogListener;

  public final BottomSheetDialog dialog;

  public ItemDeleteConfirmListener(CallLogDeleteDialogListener deleteDialogListener, BottomSheetDialog dialog) {
    this.deleteDialogListener = deleteDialogListener;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    RecentCallsAdapter recentCallsAdapter = deleteDialogListener.holder.adapter;
    List<CallLogEntry> list = recentCallsAdapter.calls;
    // The position is read here and again for the removal below. Both reads must give the same
    // index so that the deleted id and the removed row refer to the same entry.
    recentCallsAdapter.deleteCallLog((list.get(deleteDialogListener.holder.getAdapterPosition())).id);
    if (AppPrefs.getStringPref("loaddata").equals("missed")) {
      deleteDialogListener.holder.adapter.calls.remove(deleteDialogListener.holder.getAdapterPosition());
      deleteDialogListener.holder.adapter.notifyDataSetChanged();
    } 
    // When no callback is set, this step is skipped.
    RecentCallsAdapter.OnDataChangedListener onDataChangedListener = RecentCallsAdapter.dataChangedListener;
    if (onDataChangedListener != null)
      onDataChangedListener.onDataChanged(); 
    dialog.dismiss();
  }
}
