package app.call.notify;

import android.speech.tts.TextToSpeech;

import app.ads.config.AppPrefs;

import java.util.Locale;

public class SpeechInitListener implements TextToSpeech.OnInitListener {
    public final String str;

    public SpeechInitListener(NotificationHelper instateSingle, String s) {
        this.str = s;
    }

    @Override
    public void onInit(int status) {
        // Status 0 is SUCCESS. The results -1 and -2 are LANG_MISSING_DATA and LANG_NOT_SUPPORTED,
        // and then nothing is spoken.
        if (status == 0) {
            int langResult = NotificationHelper.tts.setLanguage(Locale.UK);
            if (langResult == -1 || langResult == -2) {
            } else if (AppPrefs.getStringPref("isOpen").equals("0")) {
                NotificationHelper.tts.stop();
            } else {
                // Queue mode 0 is QUEUE_FLUSH, so any pending utterance is dropped.
                NotificationHelper.tts.speak(this.str, 0, null, "utteranceId");
            }
        }
    }
}
