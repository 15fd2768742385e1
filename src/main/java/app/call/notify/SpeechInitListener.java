package app.call.notify;

import android.speech.tts.TextToSpeech;

import app.ads.config.AppPrefs;

import java.util.Locale;

public class SpeechInitListener implements TextToSpeech.OnInitListener {
    public final String text;

    public SpeechInitListener(NotificationHelper helper, String text) {
        this.text = text;
    }

    @Override
    public void onInit(int status) {
        // Status 0 is SUCCESS. The results -1 and -2 are LANG_MISSING_DATA and LANG_NOT_SUPPORTED,
        // and then nothing is spoken.
        if (status == TextToSpeech.SUCCESS) {
            int langResult = NotificationHelper.tts.setLanguage(Locale.UK);
            if (langResult == TextToSpeech.LANG_MISSING_DATA || langResult == TextToSpeech.LANG_NOT_SUPPORTED) {
            } else if (AppPrefs.getStringPref("isOpen").equals("0")) {
                NotificationHelper.tts.stop();
            } else {
                // Queue mode 0 is QUEUE_FLUSH, so any pending utterance is dropped.
                NotificationHelper.tts.speak(this.text, TextToSpeech.QUEUE_FLUSH, null, "utteranceId");
            }
        }
    }
}
