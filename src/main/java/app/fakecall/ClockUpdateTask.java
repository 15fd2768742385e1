package app.fakecall;

import com.zentarel.icontact.contactshandler.setting.FackCallActivityDialer;
import com.zentarel.icontact.contactshandler.setting.SlideCompleteListener;

import java.util.TimerTask;

/**
 * Runs once per timer tick and advances the fake call clock by one second. The work is posted to
 * the UI thread because the timer thread may not touch views.
 */
public class ClockUpdateTask extends TimerTask {
    public final SlideCompleteListener dialerHolder;

    public ClockUpdateTask(SlideCompleteListener dialerHolder) {
        this.dialerHolder = dialerHolder;
    }

    public void run() {
        this.dialerHolder.dialer.runOnUiThread(new Runnable() {
            public void run() {
                FackCallActivityDialer fackCallActivityDialer = ClockUpdateTask.this.dialerHolder.dialer;
                fackCallActivityDialer.seconds++;
                // Carry when seconds reaches 60. For example, 1 min 59 s ticks to minutes 2, seconds
                // 0 and hours 0. Minutes is added to, so the clock keeps counting.
                if (ClockUpdateTask.this.dialerHolder.dialer.seconds == 60) {
                    ClockUpdateTask.this.dialerHolder.dialer.binding.timer.setText(new StringBuilder(String.valueOf(String.format("%02d", new Object[]{Integer.valueOf(ClockUpdateTask.this.dialerHolder.dialer.hours)}))).append(":").append(String.format("%02d", new Object[]{Integer.valueOf(ClockUpdateTask.this.dialerHolder.dialer.minutes)})).append(":").append(String.format("%02d", new Object[]{Integer.valueOf(ClockUpdateTask.this.dialerHolder.dialer.seconds)})).toString());
                    int elapsedSeconds = fackCallActivityDialer.seconds;
                    fackCallActivityDialer.minutes += elapsedSeconds / 60;
                    fackCallActivityDialer.seconds = elapsedSeconds % 60;
                    fackCallActivityDialer.hours = fackCallActivityDialer.minutes / 60;
                }
                // The increment comes before the carry, so a carried clock shows 00 seconds. This
                // minutes:seconds text replaces the hours form set in the carry branch.
                ClockUpdateTask.this.dialerHolder.dialer.binding.timer.setText(new StringBuilder(String.valueOf(String.format("%02d", new Object[]{Integer.valueOf(ClockUpdateTask.this.dialerHolder.dialer.minutes)}))).append(":").append(String.format("%02d", new Object[]{Integer.valueOf(ClockUpdateTask.this.dialerHolder.dialer.seconds)})).toString());
            }
        });
    }
}
