/*
 * Tapping the hour text sets a one-shot RTC_WAKEUP alarm that broadcasts the caller's number to
 * ReminderBroadcastReceiver. It then rejects the call without a text reply.
 */
package app.call.screen;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zentarel.icontact.contactshandler.myservece.utils.ReminderBroadcastReceiver;

public class ReminderClickListener implements View.OnClickListener {
    public final IncomingCallScreen screen;

    public ReminderClickListener(IncomingCallScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        AlarmManager alarmManager;
        PendingIntent reminderIntent;
        // Offsets of 5, 10 and 30 minutes in milliseconds. Only times[1] is used, so a tap at time
        // t fires the alarm at t + 600000 ms.
        int[] times = {5 * 60 * 1000, 10 * 60 * 1000, 30 * 60 * 1000};
        Intent alarmIntent = new Intent(screen.activity, ReminderBroadcastReceiver.class);
        // getSchemeSpecificPart drops the tel: scheme and leaves just the number.
        alarmIntent.putExtra("reminderNumber", screen.call.getDetails().getHandle().getSchemeSpecificPart());
        // The caller's tel: address makes each caller's reminder a PendingIntent and alarm of its own.
        alarmIntent.setData(screen.call.getDetails().getHandle());
        // FLAG_IMMUTABLE keeps the receiving side from changing the wrapped intent.
        reminderIntent = PendingIntent.getBroadcast(screen.activity, 0, alarmIntent, PendingIntent.FLAG_IMMUTABLE);
        alarmManager = (AlarmManager) screen.activity.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + times[1], reminderIntent);
        // Runs after the alarm is set, since the alarm setup above reads the caller's handle from
        // screen.call.
        screen.rejectCall(null);
    }
}
