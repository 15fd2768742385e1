/*
 * Sends a click on the full-details toolbar view to the activity's onBackPressed, giving the same
 * result as system back.
 */
package app.calllog;

import android.view.View;

import com.zentarel.icontact.contactshandler.recent.FullDetailsActivityDialer;

public final class FullDetailsToolbarBackListener implements View.OnClickListener {
  public final FullDetailsActivityDialer activity;

  public FullDetailsToolbarBackListener(FullDetailsActivityDialer activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.onBackPressed();
  }
}
