package app.call.listeners;

import android.view.View;

import app.call.screen.IncomingCallScreen;

public final class DetailsToggleClickListener implements View.OnClickListener {
    public final IncomingCallScreen incomingCallScreen;

    public DetailsToggleClickListener(IncomingCallScreen incomingCallScreen) {
        this.incomingCallScreen = incomingCallScreen;
    }

    @Override
    public final void onClick(View view) {
        IncomingCallScreen incomingCallScreen = this.incomingCallScreen;
        // Each click flips callAnswered and shows or hides the remind panel to match. The message
        // panel is always hidden and messageOpen cleared (8 = GONE, 0 = VISIBLE).
        if (!incomingCallScreen.callAnswered) {
            incomingCallScreen.messageContainer.setVisibility(8);
            incomingCallScreen.messageOpen = false;
            incomingCallScreen.callAnswered = true;
            incomingCallScreen.remindContainer.setVisibility(0);
            return;
        }
        incomingCallScreen.messageContainer.setVisibility(8);
        incomingCallScreen.messageOpen = false;
        incomingCallScreen.callAnswered = false;
        incomingCallScreen.remindContainer.setVisibility(8);
    }
}
