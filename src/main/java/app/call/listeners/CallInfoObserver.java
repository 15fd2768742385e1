package app.call.listeners;

import androidx.lifecycle.Observer;

import com.zentarel.icontact.contactshandler.myservece.activitys.ParentCallActivityDialer;

import app.ads.config.AppPrefs;
import app.call.notify.CallStateChange;

// Observer for call state updates, forwarding to activity
public final class CallInfoObserver implements Observer {
    public final ParentCallActivityDialer activity;

    public CallInfoObserver(ParentCallActivityDialer activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object data) {
        // The data must be a CallStateChange. The call list is re-read on every change and passed
        // along with it.
        activity.onCallStateChanged((CallStateChange) data, AppPrefs.getInCallCalls(activity.getApplicationContext()));
    }
}
