/*
 * Starts FackCallActivityDialer whenever this receiver gets a broadcast; the new-task flag is
 * needed because a receiver's context is not an activity and has no task to join.
 */
package com.zentarel.icontact.contactshandler.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        Intent startActivityIntent = new Intent(context, FackCallActivityDialer.class);
        startActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(startActivityIntent);

    }
}
