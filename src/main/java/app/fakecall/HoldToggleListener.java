/*
 * Toggles the hold button on the fake call's outgoing screen. Each press flips the dialer's
 * holdActive flag and restyles the button through styleCircleButton, keeping the flag and the
 * button's highlighted look in step.
 */
package app.fakecall;

import android.view.View;

import com.zentarel.icontact.contactshandler.setting.FackCallActivityDialer;

public final class HoldToggleListener implements View.OnClickListener {
    public final FackCallActivityDialer dialer;

    public HoldToggleListener(FackCallActivityDialer dialer) {
        this.dialer = dialer;
    }

    public final void onClick(View view) {
        if (this.dialer.holdActive) {
            this.dialer.holdActive = false;
            this.dialer.styleCircleButton(this.dialer.binding.outgoingLayout.holdButton, false);
        } else {
            this.dialer.styleCircleButton(this.dialer.binding.outgoingLayout.holdButton, true);
            this.dialer.holdActive = true;
        }
    }
}
