/*
 * One shared instance that calls CallService.finishPostCallActivity when run; it holds no state,
 * so the static instance can be reused.
 */
package app.call.listeners;

import com.zentarel.icontact.contactshandler.myservece.service.CallService;

// Runs the service's ask-popup cleanup
public final class CleanUpAskPopRunnable implements Runnable {
    public static final CleanUpAskPopRunnable instance = new CleanUpAskPopRunnable();

    @Override
    public final void run() {
        CallService.finishPostCallActivity();
    }
}
