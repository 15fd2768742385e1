package app.call.listeners;

import android.view.View;

import app.call.screen.IncomingCallScreen;

// Reject call and reset the panel UI
public final class ResetClickListener implements View.OnClickListener {
    public final IncomingCallScreen view;

    public ResetClickListener(IncomingCallScreen view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // Rejects without a text reply, then hides both message and remind panels and clears both
        // flags, returning the panel to its initial state.
        view.rejectCall((String) null);
        view.messageContainer.setVisibility(View.GONE);
        view.remindContainer.setVisibility(View.GONE);
        view.callAnswered = false;
        view.messageOpen = false;
    }
}
