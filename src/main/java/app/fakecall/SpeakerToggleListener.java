/*
 * Toggles the speaker flag on the fake call screen and restyles the speaker button in the outgoing
 * layout to match.
 */
package app.fakecall;

import android.view.View;

import com.zentarel.icontact.contactshandler.setting.FackCallActivityDialer;

public final class SpeakerToggleListener implements View.OnClickListener {
    public final FackCallActivityDialer activity;

    public SpeakerToggleListener(FackCallActivityDialer fackCallActivityDialer) {
        this.activity = fackCallActivityDialer;
    }

    @Override
    public final void onClick(View view) {
        FackCallActivityDialer fackCallActivityDialer = this.activity;
        // The flag and the style always change together. In both branches, the boolean passed to
        // styleCircleButton equals the new speakerActive value.
        if (!fackCallActivityDialer.speakerActive) {
            fackCallActivityDialer.styleCircleButton(fackCallActivityDialer.binding.outgoingLayout.speakerButton, true);
            fackCallActivityDialer.speakerActive = true;
            return;
        }
        fackCallActivityDialer.speakerActive = false;
        fackCallActivityDialer.styleCircleButton(fackCallActivityDialer.binding.outgoingLayout.speakerButton, false);
    }
}
