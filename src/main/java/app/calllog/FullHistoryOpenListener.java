/*
 * Opens the full call history for the number on the recent-call detail screen, launching
 * FullDetailsActivityDialer through AppPrefs.launchWithAd.
 */
package app.calllog;

import android.content.Intent;
import android.view.View;

import com.zentarel.icontact.contactshandler.recent.FullDetailsActivityDialer;
import com.zentarel.icontact.contactshandler.recent.RecentCallDetailActivityDialer;

import app.ads.config.AppPrefs;

public final class FullHistoryOpenListener implements View.OnClickListener {
  public final RecentCallDetailActivityDialer dialer;

  public FullHistoryOpenListener(RecentCallDetailActivityDialer dialer) {
    this.dialer = dialer;
  }

  @Override
  public final void onClick(View view) {
    RecentCallDetailActivityDialer activity = this.dialer;
    // The intent built below carries no extras, so these static fields are what pass the number
    // and name on; they are set before the launch.
    RecentCallDetailActivityDialer.savedNumber = activity.getIntent().getStringExtra("number");
    RecentCallDetailActivityDialer.savedName = activity.getIntent().getStringExtra("name");
    Intent intent = new Intent(activity, FullDetailsActivityDialer.class);
    AppPrefs.launchWithAd(intent, activity);
  }
}
