package com.zentarel.icontact.contactshandler.myservece.activitys;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.zentarel.icontact.contactshandler.myservece.service.CallService;
import com.zentarel.icontact.contactshandler.open.Myapplication;

/**
 * Handles the missed-call update action sent by MissedCallNotificationReceiver.
 */
public final class CallLogNotificationsService extends IntentService {
    public static final int DEFAULT_VALUE;

    public CallLogNotificationsService() {
        super(CallLogNotificationsService.class.getName());
    }


    @Override
    public void onHandleIntent(Intent intent) {
        Context applicationContext = getApplicationContext();
        // A result of 0 is PackageManager.PERMISSION_GRANTED; without READ_CALL_LOG the intent is
        // ignored.
        boolean hasPermission = applicationContext.checkPermission("android.permission.READ_CALL_LOG", 0, 0)
                == 0;
        CallService callService = ((Myapplication) getApplicationContext()).callService;

        // IntentService may deliver a null intent, so the method returns before reading an action.
        if (intent == null) {
            return;
        }

        if (hasPermission) {
            String action = intent.getAction();

            if (action == null) {
                return;
            }

            // The action is only compared; no further handling is done here
            action.equals("com.zentarel.icontact.contactshandler.screen.service.UPDATE_MISSED_CALL_NOTIFICATIONS");
        }

    }

    static {
        // MissedCallNotificationReceiver reads this value.
        DEFAULT_VALUE = 0;
    }

}
