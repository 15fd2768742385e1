/*
 * Receives the init result for the engine that NotificationHelper.speak has just built. When the
 * engine is ready, it speaks the stored text in UK English.
 */
package app.call.notify;

import android.speech.tts.TextToSpeech;

import app.ads.config.AppPrefs;

import java.util.Locale;

public class SpeechInitListener implements TextToSpeech.OnInitListener {
    public final String text;

    /**
     * The helper argument is not stored; only the padded text is kept.
     */
    public SpeechInitListener(NotificationHelper helper, String text) {
        this.text = text;
    }

    @Override
    public void onInit(int status) {
        // With the language missing or not supported, nothing is spoken.
        if (status == TextToSpeech.SUCCESS) {
            // Uses the static tts field, which speak assigns to the engine whose init this
            // reports.
            int langResult = NotificationHelper.tts.setLanguage(Locale.UK);
            if (langResult == TextToSpeech.LANG_MISSING_DATA || langResult == TextToSpeech.LANG_NOT_SUPPORTED) {
            } else if (AppPrefs.getStringPref("isOpen").equals("0")) {
                // If isOpen became "0" while the engine was starting, it stops instead of
                // speaking.
                NotificationHelper.tts.stop();
            } else {
                // QUEUE_FLUSH drops any pending utterance.
                NotificationHelper.tts.speak(this.text, TextToSpeech.QUEUE_FLUSH, null, "utteranceId");
            }
        }
    }
}
