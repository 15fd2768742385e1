/*
 * Validates the fake call settings form and schedules the fake call. The name must be non-empty
 * and a timer must be picked; otherwise a toast names the missing input. On success, the name and
 * number go to preferences, AlarmReceiver is enabled, and a repeating wakeup alarm is set to
 * broadcast to it. The settings screen then finishes.
 */
package app.fakecall;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zentarel.icontact.contactshandler.setting.AlarmReceiver;
import com.zentarel.icontact.contactshandler.setting.FackCallActivitySettingDialer;

import java.util.Calendar;

import app.ads.config.AppPrefs;

public final class SetAlarmClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        String message;
        if (TextUtils.isEmpty(activity.binding.nameInput.getText().toString())) {
            message = "Enter Name";
        } else if (activity.selectedProgress == 0) {
            message = "Set timer";
        } else {
            AppPrefs.putStringPref("infoName", activity.binding.nameInput.getText().toString());
            AppPrefs.putStringPref("infoNumber", activity.binding.numberInput.getText().toString());
            // The receiver component is enabled before the alarm is set, so the broadcast has an
            // enabled receiver to reach. DONT_KILL_APP keeps the app running through the change.
            activity.getPackageManager().setComponentEnabledSetting(new ComponentName(activity, AlarmReceiver.class),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);

            Intent alarmIntent = new Intent(activity, AlarmReceiver.class);
            // Request code 0 with the same intent yields the same PendingIntent each time, so
            // setting the alarm again replaces the earlier one.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 0, alarmIntent, PendingIntent.FLAG_MUTABLE);


            // The first trigger is activity.duration ms from now, then it repeats at that interval
            // until the fake call screen disables AlarmReceiver.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                    Calendar.getInstance().getTimeInMillis() + activity.duration,
                    activity.duration, pendingIntent);
            Toast.makeText(activity, "Fake Call set successfully", Toast.LENGTH_SHORT).show();
            activity.finish();
            return;
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    public final FackCallActivitySettingDialer activity;

    public SetAlarmClickListener(FackCallActivitySettingDialer activity) {
        this.activity = activity;

    }
}
