/*
 * Carries out notification buttons. Each start command dispatches on the intent action, and the
 * call actions read NotificationHelper.currentCall at that moment. Accept answers the call and
 * opens ParentCallActivityDialer marked as coming from the notification. Hang up disconnects. The
 * reminder actions call or message the stored number. Any other non-null action rejects the
 * current call. Every start returns START_STICKY.
 */
package com.zentarel.icontact.contactshandler.myservece.utils;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.telecom.Call;
import android.telecom.TelecomManager;

import com.zentarel.icontact.contactshandler.myservece.activitys.ParentCallActivityDialer;

import app.ads.config.AppPrefs;
import app.call.notify.CallWrapper;
import app.call.notify.NotificationHelper;
import app.keypad.Preferences;

/**
 * Handles notification button actions: accept and hang up act on the call in
 * NotificationHelper.currentCall (nothing happens when there is none); the call reminder's call-back
 * and message buttons act on the number that ReminderBroadcastReceiver stored.
 */
public class NotificationHandlerServiceDialer extends Service {
    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Set to "0" on every start, before the intent is checked.
        AppPrefs.putStringPref("isOpen", "0");
        // A sticky restart brings no intent, so there is no action to handle.
        if (intent == null) {
            return START_STICKY;
        }
        if ("screen.action.ACCEPT_CALL".equals(intent.getAction())) {

            CallWrapper callWrapper = NotificationHelper.currentCall;
            if (callWrapper != null) {
                Call call = callWrapper.call;
                if (call != null) {
                    // Answers with the call's own video state, so a video call is answered as
                    // video.
                    call.answer(call.getDetails().getVideoState());
                    Intent screenIntent = new Intent(this, ParentCallActivityDialer.class);
                    screenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    screenIntent.putExtra("show_relaunch", false);
                    screenIntent.putExtra("fromNotification", true);
                    // A missing handle throws here, and the screen then opens with a null
                    // incomingNumber.
                    try {
                        screenIntent.putExtra("incomingNumber", callWrapper.call.getDetails().getHandle().getSchemeSpecificPart());
                    } catch (Exception e) {
                        e.printStackTrace();
                        screenIntent.putExtra("incomingNumber",  (String) null);
                    }


                    startActivity(screenIntent);

                }
            }
        } else if (intent.getAction().equals("screen.action.HANG_UP_CALL")) {
            try {
                CallWrapper callWrapper = NotificationHelper.currentCall;
                if (callWrapper != null) {
                    // Disconnect is used, so an incoming or active call alike is ended; an
                    // exception is printed and ignored.
                    callWrapper.call.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("screen.action.CALLBACK_REMINDER".equals(intent.getAction()) || "screen.action.MESSAGE_REMINDER".equals(intent.getAction())) {
            // The reminder buttons act on the number ReminderBroadcastReceiver stored, and close
            // the reminder notification.
            String number = new Preferences(this).prefs.getString("reminderNumber", null);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(4245);
            try {
                if ("screen.action.CALLBACK_REMINDER".equals(intent.getAction())) {
                    ((TelecomManager) getSystemService(TELECOM_SERVICE)).placeCall(Uri.fromParts("tel", number, null), new Bundle());
                } else {
                    // Opens an SMS composer addressed to the stored number, in a new task since a
                    // service has no task of its own.
                    startActivity(new Intent(Intent.ACTION_SENDTO, Uri.fromParts("sms", number, null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                CallWrapper callWrapper = NotificationHelper.currentCall;
                if (callWrapper != null) {
                    // Rejects the current call without sending a text reply.
                    callWrapper.call.reject(false, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return START_STICKY;
    }

    /**
     * Start-only service; binding is not supported.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
