/*
 * Builds and posts the ongoing call notification for one call for the call service's
 * CallNotification. run first resets that notifier: it cancels its notifications, stops when the
 * call is missing or ending, and cancels notification id 4242. It then records the call in the
 * notifier and in NotificationHelper, and builds a tap intent that opens the in-call activity with
 * the caller's number. It posts a silent notification under id 4243 that can't be dismissed and
 * has a Hang Up action. Last, it asks the notifier to schedule its hide and refresh steps.
 */
package app.call.listeners;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.telecom.Call;

import androidx.core.app.NotificationCompat;

import com.zentarel.icontact.contactshandler.R;
import com.zentarel.icontact.contactshandler.myservece.activitys.ParentCallActivityDialer;
import com.zentarel.icontact.contactshandler.myservece.service.CallService;
import com.zentarel.icontact.contactshandler.myservece.utils.NotificationHandlerServiceDialer;
import com.zentarel.icontact.contactshandler.open.Myapplication;

import app.ads.config.AppPrefs;
import app.notification.CallNotification;
import app.call.notify.CallWrapper;
import app.call.notify.ContactInfo;
import app.call.notify.NotificationHelper;

// Show or update the call notification
public final class CallNotificationRunnable implements Runnable {
    public final CallService callService;
    public final ContactInfo callerInfo;
    public final Call call;
    public final boolean incoming;

    public CallNotificationRunnable(CallService callService, ContactInfo callerInfo, Call call, boolean incoming) {
        this.callService = callService;
        this.callerInfo = callerInfo;
        this.call = call;
        this.incoming = incoming;
    }

    @Override
    public final void run() {
        // Without the service's notifier nothing can be shown, so the run ends here.
        CallNotification notifier = callService.callNotification;
        if (notifier == null) return;

        CallWrapper wrapper = new CallWrapper(call);
        notifier.cancelNotifications();
        notifier.currentCall = wrapper;

        // A wrapper with no call, or a call in STATE_DISCONNECTING or STATE_DISCONNECTED, gets no
        // notification and the run stops.
        if (wrapper.call == null
                || wrapper.call.getState() == Call.STATE_DISCONNECTING
                || wrapper.call.getState() == Call.STATE_DISCONNECTED) {
            notifier.cancelNotifications();
            return;
        }

        try {
            // The "isOpen" preference is set to "0" here and again in the catch, so it is reset
            // even if the cancel below throws.
            AppPrefs.putStringPref("isOpen", "0");
            // Falls back to the application instance when the notifier has no context; the
            // channel, builder and Hang Up intent below all use notifier.context.
            if (notifier.context == null) notifier.context = Myapplication.instance;
            if (notifier.context != null) {
                ((NotificationManager) notifier.context.getSystemService(Context.NOTIFICATION_SERVICE))
                    .cancel(4242);
                notifier.currentCall = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppPrefs.putStringPref("isOpen", "0");
        }

        // Restored because the cancel block above cleared it. The Hang Up action reads the call
        // from NotificationHelper.
        notifier.currentCall = wrapper;
        NotificationHelper.currentCall = wrapper;
        // Tapping the notification opens ParentCallActivityDialer with the extra fromNotification
        // set to true.
        Intent intent = new Intent(Myapplication.instance, ParentCallActivityDialer.class);
        intent.putExtra("fromNotification", true);

        if (notifier.currentCall != null) {
            try {
                // An incoming conference call gets a null incomingNumber. Otherwise the number is
                // the scheme-specific part of the call handle, e.g. "555-0100" from
                // "tel:555-0100". A failure while reading the details or the handle also gives
                // null.
                if (notifier.currentCall.call.getDetails().hasProperty(Call.Details.PROPERTY_CONFERENCE)
                        && incoming) {
                    intent.putExtra("incomingNumber", (String) null);
                } else {
                    intent.putExtra("incomingNumber",
                        notifier.currentCall.call.getDetails().getHandle().getSchemeSpecificPart());
                }
            } catch (Exception e) {
                intent.putExtra("incomingNumber", (String) null);
                e.printStackTrace();
            }
        }

        // Extras are not compared when matching, so the update flag puts this call's number into
        // an existing PendingIntent of request code 0.
        PendingIntent pendingIntent = PendingIntent.getActivity(
            Myapplication.instance, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        String channelId = notifier.context.getString(R.string.default_outgoing_notification_channel_id);
        NotificationManager notificationManager = (NotificationManager) notifier.context
            .getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder;
        // From API 26 the builder needs a channel id, and the channel is created only when the
        // manager does not already have it; older versions build without a channel.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(notifier.context, channelId);
            if (notificationManager.getNotificationChannel(channelId) == null) {
                NotificationChannel channel = new NotificationChannel(channelId,
                    "Active Calls", NotificationManager.IMPORTANCE_DEFAULT);
                channel.setDescription("Active Calls");
                notificationManager.createNotificationChannel(channel);
            }
        } else {
            builder = new NotificationCompat.Builder(notifier.context, (String) null);
        }

        // The notification makes no sound and is not auto-cancelled. Its title is the caller's
        // number and its text the caller's name.
        builder.setColorized(true);
        builder.setColor(Color.parseColor("#ffffff"));
        // Attach the notification style once
        builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        builder.setContentIntent(pendingIntent);
        builder.setSilent(true);
        builder.setSmallIcon(R.drawable.notification_call);
        builder.setAutoCancel(false);
        builder.setContentTitle(callerInfo.number);
        builder.setContentText(callerInfo.name);
        builder.setLargeIcon(callerInfo.photo);
        builder.setOngoing(true);
        builder.setCategory(Notification.CATEGORY_CALL);

        // Hang Up starts NotificationHandlerServiceDialer with the action
        // screen.action.HANG_UP_CALL, through an immutable PendingIntent with request code 0.
        PendingIntent hangUpIntent = PendingIntent.getService(
            notifier.context, 0,
            new Intent(notifier.context, NotificationHandlerServiceDialer.class)
                .setAction("screen.action.HANG_UP_CALL"),
            PendingIntent.FLAG_IMMUTABLE);
        builder.addAction(0, "Hang Up", hangUpIntent);

        Notification notification = builder.build();
        // This flag is added after building: the notification can't be swiped away.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        // Posting again with id 4243 replaces the earlier notification instead of stacking a new
        // one.
        notificationManager.notify(4243, notification);

        // Scheduling happens only after a notification is posted, never on the early returns
        // above.
        notifier.scheduleHide();
        notifier.scheduleRefresh();
    }
}
