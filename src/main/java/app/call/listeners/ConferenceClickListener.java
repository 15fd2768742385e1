/*
 * Merges the active call into a conference when the conference button is tapped. When
 * findActiveCall returns null, the tap does nothing.
 */
package app.call.listeners;

import android.telecom.Call;
import android.view.View;

import app.ads.config.AppPrefs;
import app.incall.InCallControls;

import java.util.List;

public final class ConferenceClickListener implements View.OnClickListener {
    public final InCallControls inCallControls;

    public ConferenceClickListener(InCallControls inCallControls) {
        this.inCallControls = inCallControls;
    }

    @Override
    public final void onClick(View view) {
        Call call = AppPrefs.findActiveCall(AppPrefs.getInCallCalls(this.inCallControls.activity.getApplicationContext()));
        if (call != null) {
            List<Call> conferenceable = call.getConferenceableCalls();
            // If there are conferenceable calls, only the first one in the list is joined on each
            // tap.
            if (!conferenceable.isEmpty()) {
                call.conference(conferenceable.get(0));
            } else if (call.getDetails().can(Call.Details.CAPABILITY_MERGE_CONFERENCE)) {
                call.mergeConference();
            }
        }
    }
}
