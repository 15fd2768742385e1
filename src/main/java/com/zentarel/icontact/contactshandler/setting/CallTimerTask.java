/*
 * Each run adds one second to the dialer's elapsed call time and writes it to the dialer's timer
 * view as minutes and seconds, with the counters kept on the dialer.
 */
package com.zentarel.icontact.contactshandler.setting;

import java.util.TimerTask;

public class CallTimerTask extends TimerTask {
    public final FackCallActivityDialer dialer;

    public CallTimerTask(FackCallActivityDialer dialer) {
        this.dialer = dialer;
    }

    @Override
    public void run() {

        // TimerTask.run executes on the Timer's background thread, so the counter update and
        // setText are posted to the UI thread, where views may be touched and where the counters
        // are read.
        dialer.runOnUiThread(new Runnable() {
            @Override
            public void run() {


                dialer.seconds += 1;

                // Example: 0 min 59 s ticks to 60 s, which becomes 1 min 0 s and displays "01:00".
                // Minutes never wrap.
                if (dialer.seconds == 60) {
                    String s = String.format("%02d", dialer.hours) + ":" + String.format("%02d", dialer.minutes) + ":" + String.format("%02d", dialer.seconds);

                    dialer.binding.timer.setText(s);
                    // carry the full minute over
                    dialer.minutes += dialer.seconds / 60;
                    dialer.seconds = dialer.seconds % 60;

                    dialer.hours = dialer.minutes / 60;
                }

                String s = String.format("%02d", dialer.minutes) + ":" + String.format("%02d", dialer.seconds);
                dialer.binding.timer.setText(s);
            }

        });
    }

}
