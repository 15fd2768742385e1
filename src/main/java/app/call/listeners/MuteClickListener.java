/*
 * Flips the microphone mute of the controller's InCallService and updates the mute icon's active
 * state; without a service the tap does nothing.
 */
package app.call.listeners;

import android.telecom.InCallService;
import android.view.View;

import app.incall.InCallControls;

// Toggle mute state from the controls panel
public final class MuteClickListener implements View.OnClickListener {
    public final InCallControls controller;

    public MuteClickListener(InCallControls controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        InCallService inCallService = controller.inCallService;
        if (inCallService != null) {
            inCallService.setMuted(!inCallService.getCallAudioState().isMuted());
            // The icon flag is the negation of the mute state read back after setMuted.
            controller.setIconActive(controller.muteIcon, !controller.inCallService.getCallAudioState().isMuted());
        }
    }
}
