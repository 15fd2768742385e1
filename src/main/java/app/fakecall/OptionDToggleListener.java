package app.fakecall;

import android.view.View;

import com.zentarel.icontact.contactshandler.setting.FackCallActivityDialer;

public final class OptionDToggleListener implements View.OnClickListener {
    public final FackCallActivityDialer dialer;

    public OptionDToggleListener(FackCallActivityDialer dialer) {
        this.dialer = dialer;
    }

    /**
     * Flips mergeActive and restyles the merge button to match. The flag and the style always
     * change together.
     */
    public final void onClick(View view) {
        if (this.dialer.mergeActive) {
            this.dialer.mergeActive = false;
            this.dialer.styleCircleButton(this.dialer.binding.contactRow.mergeButton, false);
        } else {
            this.dialer.styleCircleButton(this.dialer.binding.contactRow.mergeButton, true);
            this.dialer.mergeActive = true;
        }
    }
}
