/*
 * Deletes the given call-log entries from the system call log, one row per entry, matched by its
 * id. It then posts to the UI thread to reload the fragment's tabs and leave edit mode. The
 * deletes run on whatever thread runs this object, so only the view changes go through
 * runOnUiThread.
 */
package app.calllog.ui;

import android.provider.CallLog;
import android.view.View;

import app.ads.config.AppPrefs;
import app.calllog.CallLogEntry;

import java.util.ArrayList;
import java.util.Objects;

public class DeleteCallsRunnable implements Runnable {

    public final ClearClickListener owner;
    /**
     * Raw list whose elements must be CallLogEntry, because each one is cast before its id is
     * read.
     */
    public final ArrayList calls;

    public DeleteCallsRunnable(ClearClickListener clearClickListener, ArrayList calls) {
        owner = clearClickListener;
        this.calls = calls;
    }

    @Override
    public void run() {
        owner.fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Objects.requireNonNull(owner.fragment);
            }
        });
        for (int i = 0; i < calls.size(); i++) {
            String callId = ((CallLogEntry) calls.get(i)).id;
            // An entry with id 42 gives the selection "_ID=42", so only that row matches.
            String where = "_ID=" + callId;
            try {
                // A delete that throws is skipped, and the loop goes on with the next entry.
                owner.fragment.getActivity().getContentResolver().delete(CallLog.Calls.CONTENT_URI, where, null);
            } catch (Exception e) {
            }


        }
        owner.fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Objects.requireNonNull(owner.fragment);
                owner.fragment.updateTabs();
                // Same reset as the done button: done and clear are hidden, edit is shown, and the
                // edit flag is cleared.
                RecentCallsFragment.doneButton.setVisibility(View.GONE);
                RecentCallsFragment.clearButton.setVisibility(View.GONE);
                RecentCallsFragment.editButton.setVisibility(View.VISIBLE);
                AppPrefs.putBooleanPref("editclick",false);
            }
        });
    }


}
