/*
 * Tapping the answer layout answers the call, hides the quick-reply message panel and clears its
 * open flag, so the screen state matches what is shown.
 */
package app.call.screen;

import android.view.View;

public class AnswerClickListener implements View.OnClickListener {
    public final IncomingCallScreen screen;

    public AnswerClickListener(IncomingCallScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.answerCall();
        screen.messageContainer.setVisibility(View.GONE);
        screen.messageOpen = false;
    }
}
