/*
 * Switches the call's audio route on each tap through the InCallService held by InCallControls,
 * choosing the next route from the current route and the supported route mask. Nothing happens
 * while that service is null.
 */
package app.call.listeners;

import android.telecom.CallAudioState;
import android.telecom.InCallService;
import android.view.View;

import app.incall.InCallControls;

public final class AudioRouteClickListener implements View.OnClickListener {
    public final InCallControls inCallControls;

    public AudioRouteClickListener(InCallControls inCallControls) {
        this.inCallControls = inCallControls;
    }

    @Override
    public final void onClick(View view) {
        InCallControls inCallControls = this.inCallControls;
        InCallService inCallService = inCallControls.inCallService;
        if (inCallService != null) {
            CallAudioState audioState = inCallService.getCallAudioState();
            if ((audioState.getSupportedRouteMask() & CallAudioState.ROUTE_BLUETOOTH) != 0) {
                // With Bluetooth the taps go round: Bluetooth, speaker, then wired headset or
                // earpiece, then Bluetooth again.
                if (audioState.getRoute() == CallAudioState.ROUTE_BLUETOOTH) {
                    inCallService.setAudioRoute(CallAudioState.ROUTE_SPEAKER);
                } else if (audioState.getRoute() == CallAudioState.ROUTE_SPEAKER) {
                    // The earpiece is the fallback only when no wired headset is in the mask. For
                    // example, with a mask of Bluetooth plus earpiece, a tap on speaker gives the
                    // earpiece.
                    inCallService.setAudioRoute((audioState.getSupportedRouteMask() & CallAudioState.ROUTE_WIRED_HEADSET) != 0 ? CallAudioState.ROUTE_WIRED_HEADSET : CallAudioState.ROUTE_EARPIECE);
                } else {
                    inCallService.setAudioRoute(CallAudioState.ROUTE_BLUETOOTH);
                }
            } else if (audioState.getRoute() != CallAudioState.ROUTE_SPEAKER) {
                inCallService.setAudioRoute(CallAudioState.ROUTE_SPEAKER);
            } else if ((audioState.getSupportedRouteMask() & CallAudioState.ROUTE_WIRED_HEADSET) != 0) {
                inCallControls.inCallService.setAudioRoute(CallAudioState.ROUTE_WIRED_HEADSET);
            } else {
                inCallControls.inCallService.setAudioRoute(CallAudioState.ROUTE_EARPIECE);
            }
        }
    }
}
