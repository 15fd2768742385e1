/*
 * Answers the fake call. It hides the incoming panel and shows the in-call panel and the timer. It
 * schedules a CallTimerTask on the dialer's timer every 1000 ms starting now, stops the ringtone,
 * and resets the FcallTime preference to 0m.
 */
package app.fakecall;

import android.view.View;

import com.zentarel.icontact.contactshandler.setting.CallTimerTask;
import com.zentarel.icontact.contactshandler.setting.FackCallActivityDialer;

import app.ads.config.AppPrefs;

public final class StartTimerListener implements View.OnClickListener {
    public final FackCallActivityDialer dialer;

    public StartTimerListener(FackCallActivityDialer dialer) {
        this.dialer = dialer;
    }

    public final void onClick(View view) {
        this.dialer.binding.incomingLayout.rootLayout.setVisibility(View.GONE);
        this.dialer.binding.outgoingLayout.extraLayout.setVisibility(View.VISIBLE);
        this.dialer.binding.timer.setVisibility(View.VISIBLE);
        this.dialer.callTimer.scheduleAtFixedRate(new CallTimerTask(this.dialer), 0, 1000);
        this.dialer.ringtonePlayer.stop();
        AppPrefs.putStringPref("FcallTime", "0m");

    }
}
