/*
 * Handles a tap on a quick-reply row. A non-empty reply rejects the call with that text and closes
 * the message panel. An empty reply rejects the call with no text and opens a messaging app
 * addressed to the caller. The text is read from the row's TextView at click time, so it matches
 * the row's current binding.
 */
package app.call.screen;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class ReplyClickListener implements View.OnClickListener {
    public final IncomingCallScreen.QuickReplyAdapter adapter;
    public final IncomingCallScreen.QuickReplyAdapter.ReplyViewHolder holder;

    public ReplyClickListener(IncomingCallScreen.QuickReplyAdapter adapter, IncomingCallScreen.QuickReplyAdapter.ReplyViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        IncomingCallScreen screen = adapter.screen;
        String msg = holder.nameText.getText().toString();

        if (msg.isEmpty()) {
            screen.rejectWithMessage(null);
            // Every link in the handle chain is checked, so a call without a number skips the SMS
            // step while still being rejected.
            if (!(screen.call == null || screen.call.getDetails() == null || screen.call.getDetails().getHandle() == null || screen.call.getDetails().getHandle().getSchemeSpecificPart() == null)) {
                String phoneNumber = screen.call.getDetails().getHandle().getSchemeSpecificPart();
                try {
                    Intent sendIntent = new Intent(
                            Intent.ACTION_SENDTO,
                            Uri.fromParts("sms", phoneNumber, null));
                    // NEW_TASK together with CLEAR_TASK starts the messaging app in a fresh task
                    // of its own.
                    sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // An empty sms_body leaves the compose field blank.
                    sendIntent.putExtra("sms_body", "");
                    screen.activity.startActivity(sendIntent);
                } catch (Exception e) {
                    // If no app handles SENDTO, it tries a VIEW intent on the same sms: URI. A
                    // failure there is only printed.
                    try {
                        Intent sendIntent = new Intent("android.intent.action.VIEW", Uri.fromParts("sms", phoneNumber, null));
                        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        screen.activity.startActivity(sendIntent);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    e.printStackTrace();
                }
            }
        } else {
            // Sends the tapped text as the reject reply, then hides the panel to match the answer
            // path.
            screen.rejectWithMessage(msg);
            screen.messageContainer.setVisibility(View.GONE);
            screen.messageOpen = false;
        }
    }
}
