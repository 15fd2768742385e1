/*
 * Builds an ACTION_SEND intent of type text/plain that carries the detail activity's "number"
 * extra as EXTRA_TEXT, and starts it directly without wrapping it in a chooser.
 */
package app.calllog;

import android.content.Intent;
import android.view.View;

import com.zentarel.icontact.contactshandler.recent.RecentCallDetailActivityDialer;

/**
 * Shares the number of the detail screen as plain text.
 */
public final class ShareClickListener implements View.OnClickListener {
  public final RecentCallDetailActivityDialer dialer;

  public ShareClickListener(RecentCallDetailActivityDialer dialer) {
    this.dialer = dialer;
  }

  @Override
  public final void onClick(View v) {
    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
    sharingIntent.setType("text/plain");
    // If the activity was started without a "number" extra, getStringExtra returns null and the
    // shared text is null.
    sharingIntent.putExtra(Intent.EXTRA_TEXT, dialer.getIntent().getStringExtra("number"));
    dialer.startActivity(sharingIntent);
  }
}
