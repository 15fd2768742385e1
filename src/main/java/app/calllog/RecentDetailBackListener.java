/*
 * Forwards a click on the recent-call detail screen to its onBackPressed, so the view acts like
 * the system back button.
 */
package app.calllog;

import android.view.View;

import com.zentarel.icontact.contactshandler.recent.RecentCallDetailActivityDialer;

public final class RecentDetailBackListener implements View.OnClickListener {
  public final RecentCallDetailActivityDialer activity;

  public RecentDetailBackListener(RecentCallDetailActivityDialer activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.onBackPressed();
  }
}
