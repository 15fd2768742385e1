package app.fakecall;

import android.view.View;

import com.zentarel.icontact.contactshandler.setting.FackCallActivityDialer;

/**
 * Closes the dial pad and brings the options back. It clears dialPadActive and unstyles the dial pad
 * button, since that button opens the pad.
 */
public final class PanelResetListener implements View.OnClickListener {
    public final FackCallActivityDialer dialer;

    public PanelResetListener(FackCallActivityDialer dialer) {
        this.dialer = dialer;
    }

    public final void onClick(View view) {
        this.dialer.binding.outgoingLayout.dialPadLayout.setVisibility(View.GONE);
        this.dialer.binding.outgoingLayout.optionsLayout.setVisibility(View.VISIBLE);
        this.dialer.binding.outgoingLayout.hideDialPadButton.setVisibility(View.GONE);
        this.dialer.dialPadActive = false;
        this.dialer.styleCircleButton(this.dialer.binding.outgoingLayout.dialPadButton, false);
    }
}
