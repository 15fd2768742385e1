package com.zentarel.icontact.contactshandler.myservece.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telecom.TelecomManager;

/**
 * Forwards the system's show-missed-calls broadcast to CallLogNotificationsService.
 */
public final class MissedCallNotificationReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {

        // Only TelecomManager.ACTION_SHOW_MISSED_CALLS_NOTIFICATION is handled; other actions and
        // null intents are ignored.
        if (intent == null || !TelecomManager.ACTION_SHOW_MISSED_CALLS_NOTIFICATION.equals(intent.getAction())) {

            return;
        }

        String stringExtra = intent.getStringExtra(TelecomManager.EXTRA_NOTIFICATION_PHONE_NUMBER);

        int defaultValue = CallLogNotificationsService.DEFAULT_VALUE;

        // A broadcast without the phone-number extra starts nothing.
        if (stringExtra == null) {

            return;
        }


        Intent intent1 = new Intent(context, CallLogNotificationsService.class);
        // This action string must match the one CallLogNotificationsService compares against.
        intent1.setAction("com.zentarel.icontact.contactshandler.screen.service.UPDATE_MISSED_CALL_NOTIFICATIONS");


        if (context == null) {

            return;
        }

        // startService throws IllegalStateException when the app may not start a background
        // service; catching it lets onReceive return normally.
        try {
            context.startService(intent1);
        } catch (IllegalStateException exception) {
            exception.printStackTrace();
        }

    }

}
