/*
 * Second stage of the three-repeat speech chain. Unless isOpen is "0" when it runs, it speaks the
 * wrapped SpeechRunnable's text now and queues one last speech after the same delay.
 */
package app.call.notify;

import app.ads.config.AppPrefs;

public class FollowUpSpeechRunnable implements Runnable {
    public final SpeechRunnable speechRunnable;

    public FollowUpSpeechRunnable(SpeechRunnable speechRunnable) {
        this.speechRunnable = speechRunnable;
    }

    @Override
    public void run() {
        if (!AppPrefs.getStringPref("isOpen").equals("0")) {
            NotificationHelper.speak(speechRunnable.helper,speechRunnable.text);
            speechRunnable.helper.speakDelayed(speechRunnable.text, speechRunnable.delay);
        }
    }
}
