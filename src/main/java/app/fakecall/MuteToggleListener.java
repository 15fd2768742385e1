package app.fakecall;

import android.view.View;

import com.zentarel.icontact.contactshandler.setting.FackCallActivityDialer;

public final class MuteToggleListener implements View.OnClickListener {
    public final FackCallActivityDialer dialer;

    public MuteToggleListener(FackCallActivityDialer dialer) {
        this.dialer = dialer;
    }

    /**
     * Flips muteActive and restyles the mute button to match. The flag and the style always
     * change together.
     */
    public final void onClick(View view) {
        if (this.dialer.muteActive) {
            this.dialer.muteActive = false;
            this.dialer.styleCircleButton(this.dialer.binding.outgoingLayout.muteButton, false);
        } else {
            this.dialer.styleCircleButton(this.dialer.binding.outgoingLayout.muteButton, true);
            this.dialer.muteActive = true;
        }
    }
}
