package app.calllog.ui;

import android.view.View;

import app.ads.config.AppPrefs;
import app.calllog.CallLogEntry;
import app.calllog.CallLogRepository;

import java.util.ArrayList;
import java.util.concurrent.Executors;

public final class LoadDataClickListener implements View.OnClickListener {
  public final CallLogFragment.ClearClickListener owner;

  public final g.g.b.c.g.d dialog;

  public LoadDataClickListener(CallLogFragment.ClearClickListener owner, g.g.b.c.g.d dialog) {
    this.owner = owner;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    CallLogFragment.ClearClickListener owner = this.owner;
    new ArrayList<>();
    CallLogRepository repository = CallLogRepository.getInstance(owner.this$0.q());
    ArrayList<CallLogEntry> list;
    // With loaddata equal to "all" the full call log is used. Otherwise getCallLogs() is still
    // called before the static groupedLogs is read.
    if (AppPrefs.getString("loaddata").equals("all")) {
      list = repository.getCallLogs();
    } else {
      repository.getCallLogs();
      list = CallLogRepository.groupedLogs;
    }
    // Clearing runs on a new single-thread executor, off the UI thread. The dialog is dismissed
    // without waiting for it.
    Executors.newSingleThreadExecutor().execute(new CallLogFragment.ClearClickListener.ClearTask(owner, list));
    this.dialog.dismiss();
  }
}
