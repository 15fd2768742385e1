/*
 * Toggles hold on the controller's current call. A call in STATE_HOLDING is unheld, a call in any
 * other state is asked to hold, and with no current call the tap does nothing.
 */
package app.call.listeners;

import android.telecom.Call;
import android.view.View;

import app.incall.InCallControls;

// Hold/Unhold toggles for the current call
public final class HoldClickListener implements View.OnClickListener {
    public final InCallControls controller;

    public HoldClickListener(InCallControls controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        if (controller.currentCall != null) {
            if (controller.currentCall.getState() == Call.STATE_HOLDING) {
                controller.currentCall.unhold();
            } else {
                controller.currentCall.hold();
            }
        }
    }
}
