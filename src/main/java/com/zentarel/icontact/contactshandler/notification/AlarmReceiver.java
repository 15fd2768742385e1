/*
 * Posts a fixed "Contact Dialer" notification when a broadcast arrives, gated by the
 * is_notification_send flag in the ads_data preferences. The first broadcast that finds the flag
 * false only sets it to true, so the notification appears from the second broadcast onward.
 * Tapping the notification opens Splash_Activity, and auto-cancel removes it once it is tapped.
 */
package com.zentarel.icontact.contactshandler.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.zentarel.icontact.contactshandler.R;
import com.zentarel.icontact.contactshandler.Splash_Activity;

import androidx.core.app.NotificationCompat;

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Public no-argument constructor, which the system needs in order to instantiate a
     * manifest-declared receiver.
     */
    public AlarmReceiver() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences preferences = null;
        SharedPreferences.Editor editor = null;
        if (context != null) {
            preferences = context.getSharedPreferences("ads_data", Context.MODE_PRIVATE);
            preferences.edit();
        }
        // A missing key reads as false, so a fresh install takes the else branch below and posts
        // nothing.
        Boolean sendNotification = preferences.getBoolean("is_notification_send", false);
        if (sendNotification) {
            Log.e("fdgfdgfdgfdgfdg", "445454545454545");
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "notify_001");
            Intent splashIntent = new Intent(context, Splash_Activity.class);
            PendingIntent pendingIntent;
            // Android 12 (API 31) and later reject a PendingIntent that has no mutability flag, so
            // FLAG_MUTABLE is passed there; older versions get no flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getActivity(context, 0, splashIntent, PendingIntent.FLAG_MUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(context, 0, splashIntent, 0);
            }
            NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
            bigText.bigText("Contact Dialer");
            builder.setSmallIcon(R.drawable.logo);
            builder.setAutoCancel(true);
            builder.setContentIntent(pendingIntent);
            builder.setContentTitle("Contact Dialer");
            builder.setContentText("Contact Dialer is App for Guide to How to download all media app video and photo");
            builder.setPriority(NotificationCompat.PRIORITY_MAX);
            builder.setStyle(bigText);
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // On Android 8.0+ a notification needs a channel; creating one again with the same id
            // leaves the existing channel in place, and setChannelId replaces the notify_001 id
            // given to the builder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = "Your_channel_id";
                NotificationChannel channel = new NotificationChannel(
                        channelId,
                        "Channel human readable title",
                        NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);
                builder.setChannelId(channelId);
            }
            // The fixed id 0 makes each new post replace the previous notification instead of
            // stacking.
            notificationManager.notify(0, builder.build());
        } else {
            if (context != null) {
                preferences = context.getSharedPreferences("ads_data", Context.MODE_PRIVATE);
                editor = preferences.edit();
            }
            // commit writes synchronously, so the flag is stored before onReceive returns.
            editor.putBoolean("is_notification_send", true);
            editor.commit();
        }
    }
}
