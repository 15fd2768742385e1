package app.call.listeners;

import android.view.View;

import app.call.screen.IncomingCallScreen;

// Reject call and reset the panel UI
public final class ResetClickListener implements View.OnClickListener {
    public final IncomingCallScreen screen;

    public ResetClickListener(IncomingCallScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View v) {
        // Rejects without a text reply, then hides both message and remind panels and clears both
        // flags, returning the panel to its initial state.
        screen.rejectCall(null);
        screen.messageContainer.setVisibility(View.GONE);
        screen.remindContainer.setVisibility(View.GONE);
        screen.remindOpen = false;
        screen.messageOpen = false;
    }
}
