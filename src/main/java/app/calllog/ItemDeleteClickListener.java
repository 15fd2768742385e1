package app.calllog;

import android.view.View;

import java.util.List;

import app.ads.config.AppPrefs;

/**
 * Delete button of a row's bottom sheet. The row index is fixed when the sheet opens and is not
 * read again on click.
 */
public final class ItemDeleteClickListener implements View.OnClickListener {
  public final ItemMenuClickListener menuListener;

  public final int position;

  public final g.g.b.c.g.d dialog;

  public ItemDeleteClickListener(ItemMenuClickListener paramItemMenuClickListener, int paramInt, g.g.b.c.g.d paramDialog) {
    this.menuListener = paramItemMenuClickListener;
    this.position = paramInt;
    this.dialog = paramDialog;
  }

  @Override
  public final void onClick(View paramView) {
    RecentCallsAdapter recentCallsAdapter = menuListener.adapter;
    List<CallLogEntry> list = recentCallsAdapter.calls;
    recentCallsAdapter.deleteCallLog((list.get(position)).id);
    // The entry leaves the in-memory list only when the "loaddata" pref is "missed". In other
    // views, calls keeps it.
    if (AppPrefs.getStringPref("loaddata").equals("missed")) {
      menuListener.adapter.calls.remove(position);
      menuListener.adapter.a_4.b();
    } 
    RecentCallsAdapter.OnDataChangedListener onDataChangedListener = RecentCallsAdapter.callClickListener;
    if (onDataChangedListener != null)
      onDataChangedListener.onDataChanged(); 
    dialog.dismiss();
  }
}
