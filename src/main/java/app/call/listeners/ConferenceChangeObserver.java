/*
 * Ignores the emitted value and, on every change, asks the activity to refresh its calls for a
 * conference change; any value type is accepted.
 */
package app.call.listeners;

import androidx.lifecycle.Observer;

import com.zentarel.icontact.contactshandler.myservece.activitys.ParentCallActivityDialer;

public final class ConferenceChangeObserver implements Observer {
    public final ParentCallActivityDialer activity;

    public ConferenceChangeObserver(ParentCallActivityDialer activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        activity.refreshCallsOnConferenceChange();
    }
}
