/*
 * First stage of the three-repeat speech chain. It speaks now unless isOpen is "0", then always
 * queues a FollowUpSpeechRunnable after the same delay.
 */
package app.call.notify;

import android.os.Handler;
import android.os.Looper;

import app.ads.config.AppPrefs;

public class SpeechRunnable implements Runnable {
    public final NotificationHelper helper;
    public final String text;
    public final int delay;

    public SpeechRunnable(NotificationHelper helper, String text, int delay){
        this.helper = helper;
        this.text = text;
        this.delay = delay;
    }

    @Override
    public void run() {
        if (!AppPrefs.getStringPref("isOpen").equals("0")) {
            NotificationHelper.speak(helper,text);
        }
        // The follow-up is queued even when this run stayed silent, because the follow-up checks
        // isOpen itself.
        new Handler(Looper.getMainLooper()).postDelayed(new FollowUpSpeechRunnable(this), this.delay);
    }
}
