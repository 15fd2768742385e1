/*
 * Wraps a call to the activity's updateAccountInfo with a number and a call so it can run as a
 * Runnable. Any exception it throws is printed and swallowed, so it does not reach the thread that
 * runs it.
 */
package app.call.listeners;

import android.telecom.Call;

import com.zentarel.icontact.contactshandler.myservece.activitys.ParentCallActivityDialer;

// Update account info for the given number and call
public final class UpdateAccountInfoRunnable implements Runnable {
    public final ParentCallActivityDialer activity;
    public final String number;
    public final Call call;

    public UpdateAccountInfoRunnable(ParentCallActivityDialer activity, String number, Call call) {
        this.activity = activity;
        this.number = number;
        this.call = call;
    }

    @Override
    public final void run() {
        try {
            activity.updateAccountInfo(number, call);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
