package app.fakecall;

import android.view.View;

import com.zentarel.icontact.contactshandler.setting.FackCallActivityDialer;

public final class OptionBToggleListener implements View.OnClickListener {
    public final FackCallActivityDialer dialer;

    public OptionBToggleListener(FackCallActivityDialer dialer) {
        this.dialer = dialer;
    }

    /**
     * Flips keypadActive and restyles the keypad button to match. The flag and the style always
     * change together.
     */
    public final void onClick(View view) {
        if (this.dialer.keypadActive) {
            this.dialer.keypadActive = false;
            this.dialer.styleCircleButton(this.dialer.binding.contactRow.keypadButton, false);
        } else {
            this.dialer.styleCircleButton(this.dialer.binding.contactRow.keypadButton, true);
            this.dialer.keypadActive = true;
        }
    }
}
