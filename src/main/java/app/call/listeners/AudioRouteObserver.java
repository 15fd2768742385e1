/*
 * Receives each audio state change, which must be a CallAudioState or the cast throws. It pushes
 * the state to the activity's in-call controls, then holds the activity's wake lock while the
 * route is the earpiece and releases it on any other route.
 */
package app.call.listeners;

import android.telecom.CallAudioState;

import androidx.lifecycle.Observer;

import com.zentarel.icontact.contactshandler.myservece.activitys.ParentCallActivityDialer;

// Forward audio state change to the activity
public final class AudioRouteObserver implements Observer {
    public final ParentCallActivityDialer activity;

    public AudioRouteObserver(ParentCallActivityDialer activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object data) {
        CallAudioState state = (CallAudioState) data;
        activity.inCallControls.updateAudioRoute(state);
        if (state.getRoute() == CallAudioState.ROUTE_EARPIECE) {
            activity.acquireWakeLock();
        } else {
            activity.releaseWakeLock();
        }
    }
}
