/*
 * Handles the confirm tap of a bottom sheet. The loaddata preference picks which call-log entries
 * to use. The entries go, with the owning ClearClickListener, to a DeleteCallsRunnable on a new
 * single-thread executor, and the sheet is then dismissed.
 */
package app.calllog.ui;

import android.view.View;

import app.ads.config.AppPrefs;
import app.calllog.CallLogEntry;
import app.calllog.CallLogRepository;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.concurrent.Executors;

public final class ClearConfirmClickListener implements View.OnClickListener {
  public final ClearClickListener owner;

  public final BottomSheetDialog dialog;

  public ClearConfirmClickListener(ClearClickListener owner, BottomSheetDialog dialog) {
    this.owner = owner;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    ClearClickListener owner = this.owner;
    CallLogRepository repository = CallLogRepository.getInstance(owner.fragment.getContext());
    ArrayList<CallLogEntry> list;
    // With loaddata equal to "all" the full call log is used. Otherwise getAllCalls() is still
    // called before the static missedCalls is read.
    if (AppPrefs.getStringPref("loaddata").equals("all")) {
      list = repository.getAllCalls();
    } else {
      repository.getAllCalls();
      list = CallLogRepository.missedCalls;
    }
    // The runnable runs off the main thread, so the sheet closes without waiting for it to finish.
    Executors.newSingleThreadExecutor().execute(new DeleteCallsRunnable(owner, list));
    this.dialog.dismiss();
  }
}
