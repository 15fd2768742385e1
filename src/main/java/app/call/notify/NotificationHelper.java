/*
 * Sets up the high-importance incoming-call notification channel and speaks text through one
 * shared TextToSpeech engine, optionally repeated. Building a helper publishes the content's call
 * in the static currentCall and, on Android O and later, registers the channel. scheduleSpeech
 * picks a repeat plan from the "tnum" preference and posts delayed runnables on the main looper.
 * Each runnable checks the "isOpen" preference again and calls speak. speak rebuilds the static
 * tts, and that engine's SpeechInitListener does the actual speaking.
 */
package app.call.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import app.ads.config.AppPrefs;

import com.zentarel.icontact.contactshandler.R;

public class NotificationHelper {
    /**
     * Static, so each new helper overwrites it with its own content's call.
     */
    public static CallWrapper currentCall;
    public final Context context;

    public final String channelId;

    public final NotificationContent notificationData;

    public NotificationHelper(Context context, NotificationContent notificationData) {
        this.context = context;
        currentCall = notificationData.callWrapper;
        this.notificationData = notificationData;

        // The same id is used for the channel created below, so later notifications can post to
        // it.
        channelId = context.getString(R.string.default_incoming_notification_channel_id);
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // NotificationChannel exists only from API 26, so older versions create no channel.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String channelName = "Incoming Calls";
            String channelDescription = "Incoming Calls";

            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(channelDescription);
            // vibrationPattern is an instance field initialised before the constructor body runs,
            // so it is already set here even though it is declared further down.
            channel.setVibrationPattern(vibrationPattern);
            channel.enableVibration(true);
            // A null sound URI makes the channel silent. The spoken text comes from TextToSpeech
            // instead.
            channel.setSound(null, new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build());

            notificationManager.createNotificationChannel(channel);
        }
    }

    public static TextToSpeech tts;

    /**
     * Empty text is ignored. Each call shuts down the previous engine and builds a new one that
     * replaces the static tts, and speech starts once it has initialised.
     */
    public static void speak(NotificationHelper notificationHelper, String text) {
        if (!text.isEmpty()) {
            String paddedText = " " + text;
            // Shutting down the old engine stops anything it is still saying, so a newer request
            // cuts off an older one.
            if (NotificationHelper.tts != null) NotificationHelper.tts.shutdown();
            NotificationHelper.tts = new TextToSpeech(notificationHelper.context, new SpeechInitListener(notificationHelper, paddedText));
        }
    }

    /**
     * Android reads this pattern as off then on: it waits 1000 ms, then vibrates for 1000 ms.
     */
    public final long[] vibrationPattern = new long[]{1000, 1000};

    /**
     * Branches on the "tnum" preference. For "1" nothing is spoken if isOpen is already "0";
     * otherwise it speaks once after delayMs. "2" speaks after one and two delays, and "3" after
     * one, two and three, so 2000 gives 2 s, 4 s and 6 s. Any other value speaks once. Every run
     * checks isOpen again.
     */
    public void scheduleSpeech(String text, int delayMs) {
        if (!AppPrefs.getStringPref("tnum").equals("1")) {
            if (AppPrefs.getStringPref("tnum").equals("2")) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!AppPrefs.getStringPref("isOpen").equals("0")) {
                            NotificationHelper.speak(NotificationHelper.this, text);
                            // Speaks at delayMs and queues one more speech delayMs later. With
                            // 2000 this gives speech at 2 s and 4 s.
                            NotificationHelper.this.speakDelayed(text, delayMs);
                        }
                    }
                }, (long) delayMs);
            } else if (AppPrefs.getStringPref("tnum").equals("3")) {
                // SpeechRunnable queues a FollowUpSpeechRunnable, which queues one last
                // speakDelayed, giving three speeches in total.
                new Handler(Looper.getMainLooper()).postDelayed(new SpeechRunnable(this, text, delayMs), (long) delayMs);
            } else {
                speakDelayed(text, delayMs);
            }
        } else if (AppPrefs.getStringPref("isOpen").equals("0")) {
            // Nothing
        } else {
            speakDelayed(text, delayMs);
        }
    }

    public void speakDelayed(String text, int delayMs) {
        // Posts one delayed run on the main looper. isOpen is read when the run fires, not when it
        // is posted.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!AppPrefs.getStringPref("isOpen").equals("0")) {
                    NotificationHelper.speak(NotificationHelper.this, text);
                }
            }
        }, (long) delayMs);
    }
}
