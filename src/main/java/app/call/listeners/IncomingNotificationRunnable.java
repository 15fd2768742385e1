/*
 * Builds the call notification content for one wrapped call when run, and is meant to be posted or
 * executed later with its call fixed at construction.
 */
package app.call.listeners;

import app.call.notify.CallWrapper;

import com.zentarel.icontact.contactshandler.myservece.service.CallService;

public final class IncomingNotificationRunnable implements Runnable {
    public final CallService callService;
    public final CallWrapper callWrapper;

    public IncomingNotificationRunnable(CallService callService, CallWrapper callWrapper) {
        this.callService = callService;
        this.callWrapper = callWrapper;
    }

    @Override
    public final void run() {
        try {
            this.callService.buildNotificationContent(this.callWrapper);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
