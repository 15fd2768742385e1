package app.call.listeners;

import android.app.Activity;
import android.telecom.Call;
import android.view.View;

import app.ads.config.AppPrefs;
import app.incall.InCallControls;

import java.util.List;

/**
 * The end-call button: picks which call to end, and closes the activity when there is no call at
 * all.
 */
public final class ActiveCallToggleClickListener implements View.OnClickListener {
    public final InCallControls inCallControls;

    public ActiveCallToggleClickListener(InCallControls inCallControls) {
        this.inCallControls = inCallControls;
    }

    @Override
    public final void onClick(View view) {
        Call toCall;
        Activity activity = this.inCallControls.activity;
        List<Call> active = AppPrefs.getInCallCalls(activity.getApplicationContext());
        Call primary = AppPrefs.getPrimaryCall(activity.getApplicationContext());
        // A primary call that is not on hold is simply ended.
        if (primary != null) {
            if (primary.getState() == Call.STATE_HOLDING) {
                // A held primary with another active call ends only a top-level ringing call. If
                // none is found, toCall stays null.
                if (AppPrefs.findActiveCall(active) != null) {
                    if (active != null && !active.isEmpty()) {
                        int index = 0;
                        while (true) {
                            if (index >= active.size()) {
                                break;
                            }
                            Call call = active.get(index);
                            if (call.getParent() == null && call.getState() == Call.STATE_RINGING) {
                                AppPrefs.endCall(call);
                                return;
                            }
                            index++;
                        }
                    }
                    toCall = null;
                } else {
                    // A held primary with no other active call is ended directly.
                    AppPrefs.endCall(primary);
                    return;
                }
            } else {
                AppPrefs.endCall(primary);
                return;
            }
        } else if (active == null || active.isEmpty()) {
            // No primary and no calls leaves nothing to show, so the screen closes.
            activity.finish();
            return;
        } else if (active.size() > 1) {
            // With several calls, findActiveCall chooses one. With exactly one call, that call is
            // used.
            toCall = AppPrefs.findActiveCall(active);
        } else {
            toCall = active.get(0);
        }
        AppPrefs.endCall(toCall);
    }
}
