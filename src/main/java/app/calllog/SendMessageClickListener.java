/*
 * Builds an ACTION_VIEW intent whose URI is "sms:" followed by the detail activity's "number"
 * extra, and starts it from that activity.
 */
package app.calllog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zentarel.icontact.contactshandler.recent.RecentCallDetailActivityDialer;

/**
 * Opens the SMS app for the number of the detail screen.
 */
public final class SendMessageClickListener implements View.OnClickListener {
  public final RecentCallDetailActivityDialer dialer;

  public SendMessageClickListener(RecentCallDetailActivityDialer dialer) {
    this.dialer = dialer;
  }

  @Override
  public final void onClick(View v) {
    // Any exception, such as ActivityNotFoundException when no app handles sms: URIs, is
    // swallowed, so the click then does nothing visible.
    try {
      dialer.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + dialer.getIntent().getStringExtra("number"))));
    } catch (Exception e) {
    }
  }
}
