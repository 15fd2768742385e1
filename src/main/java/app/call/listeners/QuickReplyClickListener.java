/*
 * Toggles the quick-reply message panel on the incoming call screen. Opening it hides the remind
 * panel and, the first time only, seeds four default replies into the quick response database. It
 * then reloads the saved replies and binds them to the reply list through a new adapter. Closing
 * it only hides the message panel and clears the flag.
 */
package app.call.listeners;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ads.config.AppPrefs;
import app.call.screen.IncomingCallScreen;
import app.fakecall.NamedValue;

// Toggle the quick message reply container
public final class QuickReplyClickListener implements View.OnClickListener {
    public final IncomingCallScreen panel;

    public QuickReplyClickListener(IncomingCallScreen panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        if (!panel.messageOpen) {
            panel.messageContainer.setVisibility(View.VISIBLE);
            panel.remindContainer.setVisibility(View.GONE);
            panel.remindOpen = false;
            panel.messageOpen = true;

            // The "inserss" flag is set only after the inserts, so the four defaults are added
            // once per app install, not once per panel.
            if (!AppPrefs.getBooleanPref("inserss")) {
                panel.quickResponseDb.addQuickResponse("Can\u2019t talk right now.");
                panel.quickResponseDb.addQuickResponse("I\u2019ll Call you later.");
                panel.quickResponseDb.addQuickResponse("I\u2019ll Call my way.");
                panel.quickResponseDb.addQuickResponse("Can\u2019t talk now. Call me later.");
                AppPrefs.putBooleanPref("inserss", true);
            }

            // The reload runs only when savedReplies is already non-null. It clears both lists,
            // then fills quickReplies with key and value copies of the entries whose value is
            // non-null.
            if (panel.savedReplies != null) {
                panel.savedReplies.clear();
                panel.quickReplies.clear();
                panel.savedReplies = panel.quickResponseDb.getQuickResponses();
                for (int i = 0; i < panel.savedReplies.size(); i++) {
                    if (panel.savedReplies.get(i).value != null) {
                        NamedValue reply = new NamedValue(
                            panel.savedReplies.get(i).key,
                            panel.savedReplies.get(i).value
                        );
                        panel.quickReplies.add(reply);
                    }
                }
            }

            // The list shows when any saved reply exists. The adapter gets savedReplies, which
            // still includes the entries left out of quickReplies.
            panel.replyList.setVisibility(
                panel.savedReplies.size() != 0 ? View.VISIBLE : View.GONE);

            panel.quickReplyAdapter = panel.new QuickReplyAdapter(panel.activity, panel.savedReplies);
            panel.replyList.setLayoutManager(new LinearLayoutManager(panel.activity));
            panel.replyList.setAdapter(panel.quickReplyAdapter);
        } else {
            panel.messageContainer.setVisibility(View.GONE);
            panel.messageOpen = false;
        }
    }
}
