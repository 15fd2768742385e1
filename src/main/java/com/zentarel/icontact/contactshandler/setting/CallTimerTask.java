package com.zentarel.icontact.contactshandler.setting;

import java.util.TimerTask;

/**
 * Ticks the elapsed call time. Each tick is posted to the UI thread because views must be updated
 * there.
 */
public class CallTimerTask extends TimerTask {
    public final FackCallActivityDialer dialer;

    public CallTimerTask(FackCallActivityDialer dialer) {
        this.dialer = dialer;
    }

    @Override
    public void run() {

        dialer.runOnUiThread(new Runnable() {
            @Override
            public void run() {


                // Example: 0 min 60 s becomes 1 min 0 s, then 1 s, which displays "01:01". Minutes
                // never wrap.
                if (dialer.seconds == 60) {
                    String s = String.format("%02d", dialer.hours) + ":" + String.format("%02d", dialer.minutes) + ":" + String.format("%02d", dialer.seconds);

                    dialer.binding.timer.setText(s);
                    // carry the full minute over
                    dialer.minutes += dialer.seconds / 60;
                    dialer.seconds = dialer.seconds % 60;

                    dialer.hours = dialer.minutes / 60;
                }

                dialer.seconds += 1;

                String s = String.format("%02d", dialer.minutes) + ":" + String.format("%02d", dialer.seconds);
                dialer.binding.timer.setText(s);
            }

        });
    }

}
