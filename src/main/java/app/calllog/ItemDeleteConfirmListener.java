package app.calllog;

import android.view.View;

import java.util.List;

import app.ads.config.AppPrefs;

/**
 * Same delete flow as ItemDeleteClickListener, but the row index is read from holder.p() at click
 * time instead of a stored position.
 */
public final class ItemDeleteConfirmListener implements View.OnClickListener {
  public final CallLogDeleteDialogListener deleteDialogListener;

  public final g.g.b.c.g.d dialog;

  public ItemDeleteConfirmListener(CallLogDeleteDialogListener paramCallLogDeleteDialogListener, g.g.b.c.g.d paramDialog) {
    this.deleteDialogListener = paramCallLogDeleteDialogListener;
    this.dialog = paramDialog;
  }

  @Override
  public final void onClick(View paramView) {
    RecentCallsAdapter recentCallsAdapter = deleteDialogListener.holder.adapter;
    List<CallLogEntry> list = recentCallsAdapter.calls;
    recentCallsAdapter.deleteCallLog((list.get(deleteDialogListener.holder.p())).id);
    // The row is removed locally only in the "missed" view. Every view still gets the data-changed
    // callback.
    if (AppPrefs.getStringPref("loaddata").equals("missed")) {
      deleteDialogListener.holder.adapter.calls.remove(deleteDialogListener.holder.p());
      deleteDialogListener.holder.adapter.a_4.b();
    } 
    RecentCallsAdapter.OnDataChangedListener onDataChangedListener = RecentCallsAdapter.callClickListener;
    if (onDataChangedListener != null)
      onDataChangedListener.onDataChanged(); 
    dialog.dismiss();
  }
}
