/*
 * Handles the reminder broadcast. It copies the number from the reminderNumber extra into the
 * iCallU preferences, then posts a reminder notification with the contact's name and photo.
 * Tapping the notification opens MainActivityDialer. Its CALL and MESSAGE buttons start
 * NotificationHandlerServiceDialer, which reads the stored number back. onReceive must set
 * contactNumber and context before showReminderNotification runs, since that method reads only
 * these fields.
 */
package com.zentarel.icontact.contactshandler.myservece.utils;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;

import androidx.core.app.NotificationCompat;

import com.zentarel.icontact.contactshandler.MainActivityDialer;
import com.zentarel.icontact.contactshandler.R;

import app.ads.config.AppPrefs;
import app.keypad.PhoneUtils;

import java.io.InputStream;

public class ReminderBroadcastReceiver extends BroadcastReceiver {


    /**
     * Null when the broadcast carries no reminderNumber extra.
     */
    public String contactNumber;
    public Context context;

    @Override
    public void onReceive( Context context, Intent intent) {
        contactNumber = intent.getStringExtra("reminderNumber");

        this.context = context;

        // commit writes synchronously, so the number is stored before the
        // notification appears.
        SharedPreferences.Editor editor = this.context.getSharedPreferences("iCallU", Context.MODE_PRIVATE).edit();
        editor.putString("reminderNumber", contactNumber);
        editor.commit();
        try {
            // A failure while building or posting is printed, and the number stays stored.
            showReminderNotification();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint({"UnspecifiedImmutableFlag", "WrongConstant"})
    public void showReminderNotification() throws Exception {

        NotificationCompat.Builder builder;

        String channelId = context.getString(R.string.default_reminder_notification_channel_id);

        PendingIntent callBackIntent;
        PendingIntent messageIntent;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Null when no contact matches, and the title then falls back to the raw number.
        String contactName = PhoneUtils.findContactNameFromContext(this.context, this.contactNumber);

        String photo;
        String contactIdString = null;
        // Column indices follow this projection: 0 is _ID and 2 is PHOTO_URI. The cursor is closed
        // by try-with-resources.
        try (Cursor cursor = this.context.getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(this.contactNumber)), new String[]{
                ContactsContract.PhoneLookup._ID,
                ContactsContract.PhoneLookup.NUMBER,
                ContactsContract.PhoneLookup.PHOTO_URI}, null, null, null)) {


            // No matching contact leaves photo and contactIdString null, so the default picture is
            // used.
            if (!cursor.moveToFirst() ) {
                photo = null;

            } else {
                photo = cursor.getString(2);
                contactIdString = cursor.getString(0);

            }
        }

        Bitmap photoBitmap = null;
        boolean photoLoaded = false;
        // The photo URI is only checked for presence; the image is read by contact id. A bad id or
        // unreadable stream is caught and falls back to the default.
        if (photo != null) {
            try {
                Long contactId = Long.parseLong(contactIdString);
                Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
                InputStream photoStream = ContactsContract.Contacts.openContactPhotoInputStream(this.context.getContentResolver(), contactUri);
                photoBitmap = AppPrefs.toCircleBitmap(BitmapFactory.decodeStream(photoStream));
                if (photoStream != null) photoStream.close();
                photoLoaded = true;
            } catch (Exception e) {


                e.printStackTrace();
            }
        }
        // fall back to the default picture when the contact photo could not be loaded
        if (!photoLoaded) {
            photoBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.contact_default);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            builder = new NotificationCompat.Builder(this.context, channelId);
            // The channel is created only the first time; later reminders reuse it.
            if (notificationManager.getNotificationChannel(channelId) == null) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId, "Reminder Calls", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setDescription("Reminder Calls");
                notificationChannel.enableVibration(false);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        } else {
            builder = new NotificationCompat.Builder(this.context, (String) null);
        }

        // Tapping opens MainActivityDialer with the MISSED_CALL action and checkAddCall set.
        Intent intent = new Intent(this.context, MainActivityDialer.class).setAction("screen.action.MISSED_CALL");
        intent.putExtra("checkAddCall", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Android 12 also asks for a mutability flag.
        builder.setContentIntent(PendingIntent.getActivity(this.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        builder.setSmallIcon(android.R.drawable.ic_menu_call);
        builder.setAutoCancel(true);
        StringBuilder sb = new StringBuilder();
        sb.append("Call Reminder For \u2981 ");
        // The title is the fixed prefix followed by the contact name, or by the number when no
        // name was found.
        sb.append( contactName != null ? contactName : this.contactNumber);
        builder.setContentTitle(sb.toString());
        builder.setContentText(this.contactNumber);
        builder.setLargeIcon(photoBitmap);
        // From O onward the channel importance applies instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        }
        builder.setOngoing(false);
        builder.setCategory("call");

        // Both PendingIntents use request code 0 but different actions, so they stay distinct, and
        // FLAG_UPDATE_CURRENT refreshes each on the next reminder.
        callBackIntent = PendingIntent.getService(this.context, 0, new Intent(this.context, NotificationHandlerServiceDialer.class).setAction("screen.action.CALLBACK_REMINDER"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        messageIntent = PendingIntent.getService(this.context, 0, new Intent(this.context, NotificationHandlerServiceDialer.class).setAction("screen.action.MESSAGE_REMINDER"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        builder.addAction(0, "CALL", callBackIntent);
        builder.addAction(0, "MESSAGE", messageIntent);
        // Uses the same id 4245 that NotificationHandlerServiceDialer cancels, so a new reminder
        // replaces the previous one.
        notificationManager.notify(4245, builder.build());


    }
}
