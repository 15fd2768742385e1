/*
 * Toggles the add-call button on the fake call's outgoing screen. Each press flips the dialer's
 * addCallActive flag and restyles the button to match, so the flag and the button's highlighted
 * look always change together.
 */
package app.fakecall;

import android.view.View;

import com.zentarel.icontact.contactshandler.setting.FackCallActivityDialer;

public final class AddCallToggleListener implements View.OnClickListener {
    public final FackCallActivityDialer dialer;

    public AddCallToggleListener(FackCallActivityDialer dialer) {
        this.dialer = dialer;
    }

    public final void onClick(View view) {
        if (this.dialer.addCallActive) {
            this.dialer.addCallActive = false;
            this.dialer.styleCircleButton(this.dialer.binding.outgoingLayout.addCallButton, false);
        } else {
            this.dialer.styleCircleButton(this.dialer.binding.outgoingLayout.addCallButton, true);
            this.dialer.addCallActive = true;
        }
    }
}
