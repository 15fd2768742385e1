/*
 * Click handler on the call-button style screen that picks style 0 and shows only the slide check
 * mark, the mirror of the switch listener that picks style 1.
 */
package app.fakecall;

import android.view.View;

import com.zentarel.icontact.contactshandler.setting.ChangeCallButtonStyleActivityDialer;

public final class CallButtonStyleResetListener implements View.OnClickListener {
    public final ChangeCallButtonStyleActivityDialer activity;

    public CallButtonStyleResetListener(ChangeCallButtonStyleActivityDialer changeCallButtonStyleActivityDialer) {
        this.activity = changeCallButtonStyleActivityDialer;
    }

    @Override
    public final void onClick(View v) {
        // Only the activity field changes here; CallButtonStyleSaveListener later writes it to the
        // "changebutton" preference.
        this.activity.selectedStyle = 0;
        this.activity.binding.checkButtonsImage.setVisibility(View.GONE);
        this.activity.binding.checkSlideImage.setVisibility(View.VISIBLE);
    }
}
