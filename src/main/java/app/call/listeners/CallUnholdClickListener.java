package app.call.listeners;

import android.telecom.Call;
import android.view.View;

import app.ads.config.AppPrefs;
import app.incall.InCallControls;

// Unhold the current call if it is on hold, otherwise unhold the held call
public final class CallUnholdClickListener implements View.OnClickListener {
    public final InCallControls controller;

    public CallUnholdClickListener(InCallControls controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        // The held call from the call list is the fallback target.
        Call heldCall = AppPrefs.findHoldingCall(AppPrefs.getInCallCalls(controller.activity.getApplicationContext()));
        Call primary = AppPrefs.getPrimaryCall(controller.activity.getApplicationContext());

        // The current call wins: it is unheld only if it is actually holding. Otherwise the listed
        // held call is unheld.
        if (primary != null) {
            if (primary.getState() == Call.STATE_HOLDING) {
                primary.unhold();
            } else if (heldCall != null) {
                heldCall.unhold();
            }
        } else {
            if (heldCall != null) heldCall.unhold();
        }
    }
}
