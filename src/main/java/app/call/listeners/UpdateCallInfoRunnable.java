/*
 * Fills the call screen's caller header from a name, number and photo URI when the activity is not
 * in a conference call, and otherwise closes the call screen. Glide loads the photo cropped to a
 * circle, or the default contact image is shown instead.
 */
package app.call.listeners;

import com.bumptech.glide.Glide;
import com.zentarel.icontact.contactshandler.R;
import com.zentarel.icontact.contactshandler.myservece.activitys.ParentCallActivityDialer;

// Update the caller UI with contact name, number, and photo
public final class UpdateCallInfoRunnable implements Runnable {
    public final ParentCallActivityDialer activity;
    public final String name;
    public final String number;
    public final String photoUri;

    public UpdateCallInfoRunnable(ParentCallActivityDialer activity, String name, String number, String photoUri) {
        this.activity = activity;
        this.name = name;
        this.number = number;
        this.photoUri = photoUri;
    }

    @Override
    public final void run() {
        if (!activity.isConferenceCall) {
            activity.phoneAccountImage.setImageDrawable(activity.phoneAccountIcon);
            // With a known name, the number moves after the account label, e.g. "SIM 1 ⦁ 555-0100".
            // Otherwise the number becomes the title.
            if (name != null) {
                activity.contactNameLabel.setText(name);
                activity.contactNumberLabel.setText(activity.phoneAccountLabel + " \u2981 " + number);
            } else {
                activity.contactNameLabel.setText(number);
                activity.contactNumberLabel.setText(activity.phoneAccountLabel);
            }

            // A null photoUri shows contact_default. Otherwise Glide loads the URI through the
            // application context, so the load is not bound to the activity's lifecycle.
            if (photoUri != null) {
                Glide.with(activity.getApplicationContext()).load(photoUri).circleCrop().into(activity.userImage);
            } else {
                activity.userImage.setImageResource(R.drawable.contact_default);
            }
        }

        // The flag is read again here rather than in an else, so closeCallScreen runs whenever
        // isConferenceCall is true at this point.
        if (activity.isConferenceCall) {
            activity.closeCallScreen();
        }
    }
}
