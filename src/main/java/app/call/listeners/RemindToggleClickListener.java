/*
 * Toggles the remind panel on the incoming call screen. The open state lives in the screen's
 * remindOpen and messageOpen fields, which other code can read, so after any click the message
 * panel is hidden.
 */
package app.call.listeners;

import android.view.View;

import app.call.screen.IncomingCallScreen;

public final class RemindToggleClickListener implements View.OnClickListener {
    public final IncomingCallScreen incomingCallScreen;

    public RemindToggleClickListener(IncomingCallScreen incomingCallScreen) {
        this.incomingCallScreen = incomingCallScreen;
    }

    @Override
    public final void onClick(View view) {
        IncomingCallScreen incomingCallScreen = this.incomingCallScreen;
        // Each click flips remindOpen and shows or hides the remind panel to match. The message
        // panel is always hidden and messageOpen cleared.
        if (!incomingCallScreen.remindOpen) {
            incomingCallScreen.messageContainer.setVisibility(View.GONE);
            incomingCallScreen.messageOpen = false;
            incomingCallScreen.remindOpen = true;
            incomingCallScreen.remindContainer.setVisibility(View.VISIBLE);
            // The early return means the closing branch below runs only when the panel was already
            // open.
            return;
        }
        // Both branches write messageOpen and remindOpen on every click, so the flags match the
        // visibility of the two containers after each toggle.
        incomingCallScreen.messageContainer.setVisibility(View.GONE);
        incomingCallScreen.messageOpen = false;
        incomingCallScreen.remindOpen = false;
        incomingCallScreen.remindContainer.setVisibility(View.GONE);
    }
}
