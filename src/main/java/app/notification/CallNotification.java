/*
 * Posts and removes the ongoing notification for a call. showNotification builds a custom
 * RemoteViews card from the NotificationContent. It attaches a full-screen intent to
 * ParentCallActivityDialer and accept and decline intents to NotificationHandlerServiceDialer.
 * When the announcer preferences allow, it asks NotificationHelper to speak the caller after a
 * delay. It posts the card under id 4242, then queues a state check after 3 seconds and a refresh
 * after 500 ms on the main looper. cancelNotifications removes ids 4242 and 4243 and resets the
 * shared "isOpen" preference that showNotification sets to "1".
 */
package app.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.telecom.Call;
import android.view.View;
import android.widget.RemoteViews;

import app.ads.config.AppPrefs;
import app.call.listeners.CallStateCheckRunnable;
import app.call.listeners.RefreshNotificationTask;
import app.call.notify.CallWrapper;
import app.call.notify.NotificationContent;
import app.call.notify.NotificationHelper;

import com.zentarel.icontact.contactshandler.R;
import com.zentarel.icontact.contactshandler.myservece.activitys.ParentCallActivityDialer;
import com.zentarel.icontact.contactshandler.myservece.utils.NotificationHandlerServiceDialer;
import com.zentarel.icontact.contactshandler.open.Myapplication;

import androidx.core.app.NotificationCompat;

@SuppressLint("OverrideAbstract")
public class CallNotification {
    public Context context;
    public CallWrapper currentCall;
    /**
     * Both handlers are recreated on each schedule call, so each field refers only to the latest
     * handler.
     */
    public Handler refreshHandler;
    public Handler hideHandler;

    public CallNotification(Context context) {
        this.context = context;
        context.getSharedPreferences("iCallU", Context.MODE_PRIVATE).edit();
    }

    @SuppressLint("WrongConstant")
    public void showNotification(NotificationContent notificationContent) {
        // The wrapper is stored before anything else so the scheduled tasks, which receive this
        // object, can read it.
        currentCall = notificationContent.callWrapper;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationHelper notificationHelper = new NotificationHelper(context, notificationContent);
        Intent intent = new Intent(notificationHelper.context, ParentCallActivityDialer.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("fromNotification", true);
        // The number extra is added only when NotificationHelper's static currentCall is set. For
        // a plain call it is the handle's scheme-specific part, for example "tel:12345" gives
        // "12345". A conference or a failed lookup sends null.
        if (NotificationHelper.currentCall != null) {
            try {
                // A conference call has no single number
                if (NotificationHelper.currentCall.call.getDetails().hasProperty(Call.Details.PROPERTY_CONFERENCE)) {
                    intent.putExtra("incomingNumber", (String) null);
                } else {
                    intent.putExtra("incomingNumber", NotificationHelper.currentCall.call.getDetails().getHandle().getSchemeSpecificPart());
                }
            } catch (Exception e) {
                intent.putExtra("incomingNumber", (String) null);
                e.printStackTrace();
            }
        }
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so the
        // activity gets the latest number. FLAG_IMMUTABLE is required on Android 12 and later.
        PendingIntent pendingIntent = PendingIntent.getActivity(notificationHelper.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        RemoteViews contentView = new RemoteViews(notificationHelper.context.getPackageName(), R.layout.notification_view);
        try {
            NotificationContent notificationData = notificationHelper.notificationData;
            String title = notificationData.title;
            // With a title, the name row shows the title and the number row shows the body.
            // Without one, the body moves to the name row and the number row is hidden.
            if (title != null) {
                contentView.setTextViewText(R.id.pop_name, title);
                contentView.setTextViewText(R.id.pop_number, notificationHelper.notificationData.body);
                contentView.setViewVisibility(R.id.pop_number, View.VISIBLE);
                if (AppPrefs.getStringPref("call_announcer").equals("on")) {
                    AppPrefs.putStringPref("isOpen", "1");
                    // The spoken text is startText, then the title, then endText. The delay comes
                    // from "dnum": "1 Sec" gives 1000 ms, "2 Sec" gives 2000 ms, and any other
                    // value gives 3000 ms.
                    String speakText = AppPrefs.getStringPref("startText") + title + AppPrefs.getStringPref("endText");
                    if (AppPrefs.getStringPref("dnum").equals("1 Sec")) {
                        notificationHelper.scheduleSpeech(speakText, 1000);
                    } else if (AppPrefs.getStringPref("dnum").equals("2 Sec")) {
                        notificationHelper.scheduleSpeech(speakText, 2000);
                    } else {
                        notificationHelper.scheduleSpeech(speakText, 3000);
                    }
                }
            } else {
                // Without a title, speech also needs "call_announcernumber" to be "numon", and the
                // text is only startText followed by endText.
                if (AppPrefs.getStringPref("call_announcernumber").equals("numon") && AppPrefs.getStringPref("call_announcer").equals("on")) {
                    AppPrefs.putStringPref("isOpen", "1");
                    String speakText = AppPrefs.getStringPref("startText") + AppPrefs.getStringPref("endText");
                    if (AppPrefs.getStringPref("dnum").equals("1 Sec")) {
                        notificationHelper.scheduleSpeech(speakText, 1000);
                    } else if (AppPrefs.getStringPref("dnum").equals("2 Sec")) {
                        notificationHelper.scheduleSpeech(speakText, 2000);
                    } else {
                        notificationHelper.scheduleSpeech(speakText, 3000);
                    }
                }
                contentView.setTextViewText(R.id.pop_name, notificationData.body);
                contentView.setTextViewText(R.id.pop_number, "");
                contentView.setViewVisibility(R.id.pop_number, View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Accept and decline share request code 0 but use different actions, so the system keeps
        // them as two separate PendingIntents.
        PendingIntent acceptPI = PendingIntent.getService(notificationHelper.context, 0, new Intent(notificationHelper.context, NotificationHandlerServiceDialer.class).setAction("screen.action.ACCEPT_CALL"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent declinePI = PendingIntent.getService(notificationHelper.context, 0, new Intent(notificationHelper.context, NotificationHandlerServiceDialer.class).setAction("screen.action.DECLINE_CALL"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        contentView.setOnClickPendingIntent(R.id.pop_accept, acceptPI);
        contentView.setOnClickPendingIntent(R.id.pop_decline, declinePI);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(notificationHelper.context, notificationHelper.channelId);
        builder.setSmallIcon(R.drawable.notification_call);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setOngoing(true);
        builder.setCategory(Notification.CATEGORY_CALL);
        builder.setContentIntent(pendingIntent);
        // Passing true for the full-screen intent asks for high priority, so the system can open
        // the call screen directly instead of only showing a heads-up card.
        builder.setFullScreenIntent(pendingIntent, true);
        // No sound is set; the alert comes only from NotificationHelper's vibration pattern and
        // the default lights.
        builder.setSound(null);
        builder.setVibrate(notificationHelper.vibrationPattern);
        builder.setDefaults(Notification.DEFAULT_LIGHTS);
        builder.setCustomContentView(contentView);
        builder.setCustomBigContentView(contentView);
        Notification notification = builder.build();
        // The show-lights and ongoing-event flags are set on the built
        // notification so they hold whatever the builder did. Ongoing keeps the user from swiping
        // it away.
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        // A fixed id means each new show replaces the previous card, and cancelNotifications can
        // remove it by the same id.
        notificationManager.notify(4242, notification);
        // Runs after every show, so each showNotification queues a new 3-second check and a new
        // 500 ms refresh.
        scheduleHide();
        scheduleRefresh();
    }

    @SuppressLint("WrongConstant")
    public void cancelNotifications() {
        // Falls back to the application instance when no context was kept. If both are null,
        // nothing is cancelled and the state stays as it was.
        if (this.context == null) {
            this.context = Myapplication.instance;
        }
        if (this.context != null) {
            ((NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(4242);
            ((NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(4243);
            this.currentCall = null;
            AppPrefs.putStringPref("isOpen", "0");
        }
    }

    public void scheduleRefresh() {
        this.refreshHandler = new Handler(Looper.getMainLooper());
        this.refreshHandler.postDelayed(new RefreshNotificationTask(this), 500);
    }

    public void scheduleHide() {
        this.hideHandler = new Handler(Looper.getMainLooper());
        this.hideHandler.postDelayed(new CallStateCheckRunnable(this), 3000);
    }
}
