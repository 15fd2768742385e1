/*
 * Holds the call, incoming flag, contact info and service so that the activity's loadCallerInfo
 * can run later as a Runnable with exactly these arguments.
 */
package app.call.listeners;

import android.telecom.Call;

import com.zentarel.icontact.contactshandler.myservece.activitys.ParentCallActivityDialer;
import com.zentarel.icontact.contactshandler.myservece.service.CallService;

import app.call.notify.ContactInfo;

// Load caller info for the call
public final class LoadCallerInfoRunnable implements Runnable {
    public final ParentCallActivityDialer activity;
    public final Call call;
    public final boolean incoming;
    public final ContactInfo info;
    public final CallService service;

    public LoadCallerInfoRunnable(ParentCallActivityDialer activity, Call call, boolean incoming,
            ContactInfo info, CallService service) {
        this.activity = activity;
        this.call = call;
        this.incoming = incoming;
        this.info = info;
        this.service = service;
    }

    @Override
    public final void run() {
        // Any exception from loadCallerInfo is printed and swallowed, so a failed lookup does not
        // propagate to the thread that runs this.
        try {
            activity.loadCallerInfo(this.call, this.incoming, this.info, this.service);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
