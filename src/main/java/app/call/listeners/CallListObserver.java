/*
 * Makes the activity re-read its calls on every change the observed data reports, whatever the
 * emitted value is, because onChanged ignores its argument.
 */
package app.call.listeners;

import androidx.lifecycle.Observer;

import com.zentarel.icontact.contactshandler.myservece.activitys.ParentCallActivityDialer;

public final class CallListObserver implements Observer {
    public final ParentCallActivityDialer activity;

    public CallListObserver(ParentCallActivityDialer parentCallActivityDialer) {
        this.activity = parentCallActivityDialer;
    }

    @Override
    public final void onChanged(Object value) {
        this.activity.refreshCalls();
    }
}
