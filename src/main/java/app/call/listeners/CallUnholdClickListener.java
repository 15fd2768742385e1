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
        // Despite its name, this holds the held call from the call list, which is the fallback
        // target.
        Call active = AppPrefs.findHoldingCall(AppPrefs.getInCallCalls(controller.activity.getApplicationContext()));
        Call held = AppPrefs.getPrimaryCall(controller.activity.getApplicationContext());

        // The current call wins: it is unheld only if it is actually holding. Otherwise the listed
        // held call is unheld.
        if (held != null) {
            if (held.getState() == Call.STATE_HOLDING) {
                held.unhold();
            } else if (active != null) {
                active.unhold();
            }
        } else {
            if (active != null) active.unhold();
        }
    }
}
