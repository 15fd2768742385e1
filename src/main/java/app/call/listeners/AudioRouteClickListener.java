package app.call.listeners;

import android.telecom.CallAudioState;
import android.telecom.InCallService;
import android.view.View;

import app.incall.InCallControls;

/**
 * Switches the call audio route through the bound InCallService.
 */
public final class AudioRouteClickListener implements View.OnClickListener {
    public final InCallControls inCallControls;

    public AudioRouteClickListener(InCallControls inCallControls) {
        this.inCallControls = inCallControls;
    }

    @Override
    public final void onClick(View view) {
        InCallControls inCallControls = this.inCallControls;
        InCallService inCallService = inCallControls.inCallService;
        // Does nothing while no InCallService is attached to the controls.
        if (inCallService != null) {
            CallAudioState audioState = inCallService.getCallAudioState();
            // 2 = CallAudioState.ROUTE_BLUETOOTH
            if ((audioState.getSupportedRouteMask() & 2) != 0) {
                // With Bluetooth the taps go round: Bluetooth, speaker, then wired headset or
                // earpiece, then Bluetooth again.
                if (audioState.getRoute() == 2) {
                    inCallService.setAudioRoute(8);
                } else if (audioState.getRoute() == 8) {
                    inCallService.setAudioRoute((audioState.getSupportedRouteMask() & 4) != 0 ? 4 : 1);
                } else {
                    inCallService.setAudioRoute(2);
                }
            } else if (audioState.getRoute() != 8) {
                // 8 = CallAudioState.ROUTE_SPEAKER
                inCallService.setAudioRoute(8);
            } else if ((audioState.getSupportedRouteMask() & 4) != 0) {
                // 4 = ROUTE_WIRED_HEADSET, 1 = ROUTE_EARPIECE
                inCallControls.inCallService.setAudioRoute(4);
            } else {
                inCallControls.inCallService.setAudioRoute(1);
            }
        }
    }
}
