/*
 * Ends the fake call. It clears the "FcallTime" string preference, shows the disconnected status
 * text, closes the screen, and stops the ringtone if it is still playing.
 */
package app.fakecall;

import android.view.View;

import app.ads.config.AppPrefs;

import com.zentarel.icontact.contactshandler.R;
import com.zentarel.icontact.contactshandler.setting.FackCallActivityDialer;

public final class FakeCallEndListener implements View.OnClickListener {
    public final FackCallActivityDialer activity;

    public FakeCallEndListener(FackCallActivityDialer fackCallActivityDialer) {
        this.activity = fackCallActivityDialer;
    }

    @Override
    public final void onClick(View view) {
        FackCallActivityDialer fackCallActivityDialer = this.activity;
        AppPrefs.putStringPref("FcallTime", "");
        fackCallActivityDialer.binding.numberText.setText(R.string.status_call_disconnected);
        fackCallActivityDialer.onBackPressed();
        // The stop comes after onBackPressed, and the isPlaying check keeps stop from being called
        // on a player that is not playing.
        if (fackCallActivityDialer.ringtonePlayer.isPlaying()) {
            fackCallActivityDialer.ringtonePlayer.stop();
        }
    }
}
