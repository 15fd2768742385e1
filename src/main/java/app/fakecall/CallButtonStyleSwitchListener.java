/*
 * Click handler on the call-button style screen that picks style 1, the counterpart of the reset
 * listener's style 0, and swaps which check mark is visible.
 */
package app.fakecall;

import android.view.View;

import com.zentarel.icontact.contactshandler.setting.ChangeCallButtonStyleActivityDialer;

public final class CallButtonStyleSwitchListener implements View.OnClickListener {
    public final ChangeCallButtonStyleActivityDialer activity;

    public CallButtonStyleSwitchListener(ChangeCallButtonStyleActivityDialer changeCallButtonStyleActivityDialer) {
        this.activity = changeCallButtonStyleActivityDialer;
    }

    @Override
    public final void onClick(View view) {
        ChangeCallButtonStyleActivityDialer changeCallButtonStyleActivityDialer = this.activity;
        // Only the in-memory choice changes. Nothing is stored until the save listener writes
        // selectedStyle, so closing the screen first discards it.
        changeCallButtonStyleActivityDialer.selectedStyle = 1;
        changeCallButtonStyleActivityDialer.binding.checkButtonsImage.setVisibility(View.VISIBLE);
        changeCallButtonStyleActivityDialer.binding.checkSlideImage.setVisibility(View.GONE);
    }
}
