/*
 * Decides, once a hide was pending, whether the call notification is cancelled or its hide is
 * scheduled again, by looking at the application's call service.
 */
package app.call.listeners;

import android.telecom.Call;

import app.notification.CallNotification;

import com.zentarel.icontact.contactshandler.open.Myapplication;

public final class CallStateCheckRunnable implements Runnable {
    public final CallNotification callNotification;

    public CallStateCheckRunnable(CallNotification callNotification) {
        this.callNotification = callNotification;
    }

    @Override
    public final void run() {
        CallNotification callNotification = this.callNotification;
        if (callNotification.hideHandler != null) {
            // Clearing hideHandler first makes a second run of the same runnable do nothing until
            // a new handler is set.
            callNotification.hideHandler = null;
            // Only the first call in the list is checked. An empty list, or a first call that is
            // disconnected or disconnecting, cancels the notifications.
            if (((Myapplication) callNotification.context).callService.getCalls().isEmpty() || ((Myapplication) callNotification.context).callService.getCalls().get(0).getState() == Call.STATE_DISCONNECTED || ((Myapplication) callNotification.context).callService.getCalls().get(0).getState() == Call.STATE_DISCONNECTING) {
                callNotification.cancelNotifications();
            } else {
                callNotification.scheduleHide();
            }
        }
    }
}
