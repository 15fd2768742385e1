package app.call.listeners;

import android.telecom.Call;

import app.notification.CallNotification;

/**
 * Re-checks the notified call every 500 ms: once it is gone or disconnected the call
 * notifications are cancelled, otherwise another check is scheduled.
 */
public final class RefreshNotificationTask implements Runnable {
    public final CallNotification callNotification;

    public RefreshNotificationTask(CallNotification callNotification) {
        this.callNotification = callNotification;
    }

    @Override
    public final void run() {
        CallNotification callNotification = this.callNotification;
        // A null refreshHandler means this check was already consumed.
        if (callNotification.refreshHandler != null) {
            callNotification.refreshHandler = null;
            if (callNotification.currentCall == null || callNotification.currentCall.call == null
                    || callNotification.currentCall.call.getState() == Call.STATE_DISCONNECTED) {
                callNotification.cancelNotifications();
            } else {
                callNotification.scheduleRefresh();
            }
        }
    }
}
