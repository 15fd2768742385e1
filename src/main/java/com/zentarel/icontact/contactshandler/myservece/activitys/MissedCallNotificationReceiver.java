/*
 * Listens for Telecom's broadcast asking the dialer to show its missed-calls notification, and
 * forwards it by starting CallLogNotificationsService with the UPDATE_MISSED_CALL_NOTIFICATIONS
 * action. The service then builds the notification from the call log.
 */
package com.zentarel.icontact.contactshandler.myservece.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telecom.TelecomManager;

public final class MissedCallNotificationReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent == null || !TelecomManager.ACTION_SHOW_MISSED_CALLS_NOTIFICATION.equals(intent.getAction())) {

            return;
        }

        String number = intent.getStringExtra(TelecomManager.EXTRA_NOTIFICATION_PHONE_NUMBER);

        int defaultValue = CallLogNotificationsService.DEFAULT_VALUE;

        // A broadcast without the phone-number extra starts nothing.
        if (number == null) {

            return;
        }


        Intent serviceIntent = new Intent(context, CallLogNotificationsService.class);
        serviceIntent.setAction("com.zentarel.icontact.contactshandler.screen.service.UPDATE_MISSED_CALL_NOTIFICATIONS");


        if (context == null) {

            return;
        }

        // startService throws IllegalStateException when the app may not start a background
        // service. In that case the trace is printed and no notification follows.
        try {
            context.startService(serviceIntent);
        } catch (IllegalStateException exception) {
            exception.printStackTrace();
        }

    }

}
