/*
 * Opens or closes the dial pad on the fake call's outgoing screen. The dialer's dialPadActive flag
 * is the shared state that picks which branch a press takes. Opening the pad swaps the options
 * panel out for the pad and shows the hide button. Closing it restores the options panel.
 */
package app.fakecall;

import android.view.View;

import com.zentarel.icontact.contactshandler.setting.FackCallActivityDialer;

public final class DialPadToggleListener implements View.OnClickListener {
    public final FackCallActivityDialer dialer;

    public DialPadToggleListener(FackCallActivityDialer dialer) {
        this.dialer = dialer;
    }

    /**
     * dialPadActive here tracks whether the dial pad is open. When on, a press closes the pad and
     * restores the options.
     */
    public final void onClick(View view) {
        if (this.dialer.dialPadActive) {
            this.dialer.binding.outgoingLayout.dialPadLayout.setVisibility(View.GONE);
            this.dialer.binding.outgoingLayout.optionsLayout.setVisibility(View.VISIBLE);
            this.dialer.dialPadActive = false;
            this.dialer.styleCircleButton(this.dialer.binding.outgoingLayout.dialPadButton, false);
            return;
        }
        this.dialer.styleCircleButton(this.dialer.binding.outgoingLayout.dialPadButton, true);
        this.dialer.binding.outgoingLayout.dialPadLayout.setVisibility(View.VISIBLE);
        this.dialer.binding.outgoingLayout.hideDialPadButton.setVisibility(View.VISIBLE);
        this.dialer.binding.outgoingLayout.optionsLayout.setVisibility(View.GONE);
        // The pad's text is cleared each time the pad opens, so digits typed during an earlier
        // opening do not carry over.
        this.dialer.binding.outgoingLayout.dialPadText.setText("");
        this.dialer.dialPadActive = true;
    }
}
