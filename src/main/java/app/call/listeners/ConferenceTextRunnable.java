/*
 * Switches the call screen to a conference view. The title becomes "Conference Call", the second
 * line shows only the phone account label, the conference info button is hidden and the photo is
 * reset to the generic call profile image.
 */
package app.call.listeners;

import android.view.View;

import com.zentarel.icontact.contactshandler.R;
import com.zentarel.icontact.contactshandler.myservece.activitys.ParentCallActivityDialer;

// Update UI text to show "Conference Call"
public final class ConferenceTextRunnable implements Runnable {
    public final ParentCallActivityDialer activity;

    public ConferenceTextRunnable(ParentCallActivityDialer activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.contactNameLabel.setText("Conference Call");
        activity.contactNumberLabel.setText(activity.phoneAccountLabel);
        activity.conferenceInfoButton.setVisibility(View.GONE);
        activity.userImage.setImageResource(R.drawable.call_profile);
    }
}
