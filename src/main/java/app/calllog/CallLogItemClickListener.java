/*
 * Opens the call-detail screen for a tapped call-log entry, passing its fields as intent extras
 * and launching through AppPrefs.launchWithAd.
 */
package app.calllog;

import android.content.Intent;

import com.zentarel.icontact.contactshandler.recent.RecentCallDetailActivityDialer;

import app.ads.config.AppPrefs;

public class CallLogItemClickListener implements RecentCallsAdapter.OnCallClickListener {
  public final CallLogFragment fragment;

  public CallLogItemClickListener(CallLogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCallSelected(CallLogEntry entry) {
    Intent intent = new Intent(this.fragment.getContext(), RecentCallDetailActivityDialer.class);
    // Detail-screen handlers read "number" back for blocking and full history, and "id" for
    // deletion. The date is stored under the key "dates".
    intent.putExtra("number", entry.number);
    intent.putExtra("name", entry.name);
    intent.putExtra("id", entry.id);
    intent.putExtra("dates", entry.date);
    intent.putExtra("type", entry.type);
    intent.putExtra("duration", entry.duration);
    AppPrefs.launchWithAd(intent, this.fragment.getActivity());
  }
}
