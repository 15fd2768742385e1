package app.fakecall;

import android.view.View;

import com.zentarel.icontact.contactshandler.setting.FackCallActivityDialer;

public final class ContactsToggleListener implements View.OnClickListener {
    public final FackCallActivityDialer dialer;

    public ContactsToggleListener(FackCallActivityDialer dialer) {
        this.dialer = dialer;
    }

    /**
     * Flips contactsActive and restyles the contacts button to match. The flag and the style always
     * change together.
     */
    public final void onClick(View view) {
        if (this.dialer.contactsActive) {
            this.dialer.contactsActive = false;
            this.dialer.styleCircleButton(this.dialer.binding.outgoingLayout.contactsButton, false);
        } else {
            this.dialer.styleCircleButton(this.dialer.binding.outgoingLayout.contactsButton, true);
            this.dialer.contactsActive = true;
        }
    }
}
