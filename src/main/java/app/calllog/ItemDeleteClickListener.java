/*
 * Confirms deleting one call from the recent-calls list. It deletes the call by id through the
 * adapter, and removes it from the in-memory list only when the "loaddata" preference is "missed".
 * It then notifies the shared data-changed callback, if one is set, and closes the sheet.
 */
package app.calllog;

import android.view.View;

import java.util.List;

import app.ads.config.AppPrefs;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ItemDeleteClickListener implements View.OnClickListener {
  public final ItemMenuClickListener menuListener;

  public final int position;

  public final BottomSheetDialog dialog;

  public ItemDeleteClickListener(ItemMenuClickListener menuListener, int position, BottomSheetDialog dialog) {
    this.menuListener = menuListener;
    // The index is captured when the row menu is built and is not read again at click time.
    this.position = position;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    RecentCallsAdapter recentCallsAdapter = menuListener.adapter;
    List<CallLogEntry> list = recentCallsAdapter.calls;
    recentCallsAdapter.deleteCallLog((list.get(position)).id);
    if (AppPrefs.getStringPref("loaddata").equals("missed")) {
      menuListener.adapter.calls.remove(position);
      menuListener.adapter.notifyDataSetChanged();
    } 
    RecentCallsAdapter.OnDataChangedListener onDataChangedListener = RecentCallsAdapter.dataChangedListener;
    // Lets the call-log screen recheck its empty state and button visibility after the delete.
    if (onDataChangedListener != null)
      onDataChangedListener.onDataChanged(); 
    dialog.dismiss();
  }
}
