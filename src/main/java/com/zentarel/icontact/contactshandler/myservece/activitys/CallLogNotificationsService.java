/*
 * Turns a request intent into a missed-call notification built from the system call log.
 * onHandleIntent checks READ_CALL_LOG and, only for the UPDATE_MISSED_CALL_NOTIFICATIONS action,
 * calls showMissedCallNotification. That method queries missed calls still flagged new, creates
 * the channel on API 26 and later, and posts a notification whose tap opens MainActivityDialer
 * with action screen.action.MISSED_CALL. MissedCallNotificationReceiver starts this service with
 * that action.
 */
package com.zentarel.icontact.contactshandler.myservece.activitys;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.provider.CallLog;

import androidx.core.app.NotificationCompat;

import com.zentarel.icontact.contactshandler.MainActivityDialer;
import com.zentarel.icontact.contactshandler.R;
import com.zentarel.icontact.contactshandler.myservece.service.CallService;
import com.zentarel.icontact.contactshandler.open.Myapplication;

public final class CallLogNotificationsService extends IntentService {
    public static final int DEFAULT_VALUE;

    public CallLogNotificationsService() {
        super(CallLogNotificationsService.class.getName());
    }


    /**
     * IntentService runs this on its single worker thread, one intent at a time, so the call-log
     * query does not block the main thread.
     */
    @Override
    public void onHandleIntent(Intent intent) {
        Context applicationContext = getApplicationContext();
        // Without READ_CALL_LOG the intent is ignored.
        boolean hasPermission = applicationContext.checkPermission("android.permission.READ_CALL_LOG", 0, 0)
                == PackageManager.PERMISSION_GRANTED;
        CallService callService = ((Myapplication) getApplicationContext()).callService;

        if (intent == null) {
            return;
        }

        if (hasPermission) {
            String action = intent.getAction();

            if (action == null) {
                return;
            }

            if (action.equals("com.zentarel.icontact.contactshandler.screen.service.UPDATE_MISSED_CALL_NOTIFICATIONS")) {
                showMissedCallNotification(applicationContext);
            }
        }

    }

    /**
     * Posts one notification (id 4244) for the new missed calls of the call log, named after the
     * newest caller; with none, nothing is posted.
     */
    public void showMissedCallNotification(Context context) {
        // Selects missed calls whose NEW flag is 1, meaning not yet acknowledged, newest first by
        // the default sort order. Try-with-resources closes the cursor on every exit, including
        // the early return.
        try (Cursor cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI,
                new String[]{CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME},
                CallLog.Calls.TYPE + " = ? AND " + CallLog.Calls.NEW + " = ?",
                new String[]{String.valueOf(CallLog.Calls.MISSED_TYPE), "1"}, CallLog.Calls.DEFAULT_SORT_ORDER)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            // Column indexes follow the projection, where 1 is CACHED_NAME and 0 is NUMBER, so a
            // caller with no cached name is shown by number.
            String caller = cursor.getString(1) != null ? cursor.getString(1) : cursor.getString(0);
            String channelId = context.getString(R.string.default_missed_notification_channel_id);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist from API 26. Creating a channel that already exists keeps the user's
            // settings for it, so this runs before every post.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(new NotificationChannel(channelId, "Missed Calls", NotificationManager.IMPORTANCE_DEFAULT));
            }
            Intent intent = new Intent(context, MainActivityDialer.class).setAction("screen.action.MISSED_CALL");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // With three matching rows the title reads "3 missed calls", and one row gives "Missed
            // call". FLAG_IMMUTABLE satisfies the mutability flag that API 31 requires, and
            // auto-cancel removes the notification on tap.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(android.R.drawable.sym_call_missed)
                    .setContentTitle(cursor.getCount() == 1 ? "Missed call" : cursor.getCount() + " missed calls")
                    .setContentText(caller)
                    .setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE));
            // Posting under the same fixed id replaces the earlier missed-call notification
            // instead of adding another.
            notificationManager.notify(4244, builder.build());
        }
    }

    static {
        DEFAULT_VALUE = 0;
    }

}
