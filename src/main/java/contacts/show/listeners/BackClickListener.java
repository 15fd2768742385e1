/*
 * Forwards a tap to the held activity's onBackPressed, so that activity's own back handling
 * decides the outcome; the listener keeps no other state.
 */
package contacts.show.listeners;

import android.view.View;

import com.zentarel.icontact.contactshandler.contact.contactshow.ContactShowActivityDialer;

public final class BackClickListener implements View.OnClickListener {
    public final ContactShowActivityDialer activity;

    public BackClickListener(ContactShowActivityDialer activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        this.activity.onBackPressed();
    }
}
