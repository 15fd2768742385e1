/*
 * Opens the main dialer screen from the in-call screen on tap. The in-call activity is left
 * running and used only as the context for the launch.
 */
package app.call.listeners;

import android.content.Intent;
import android.view.View;

import app.incall.InCallControls;

import com.zentarel.icontact.contactshandler.MainActivityDialer;

public final class OpenMainActivityClickListener implements View.OnClickListener {
    public final InCallControls inCallControls;

    public OpenMainActivityClickListener(InCallControls inCallControls) {
        this.inCallControls = inCallControls;
    }

    @Override
    public final void onClick(View view) {
        InCallControls inCallControls = this.inCallControls;
        // The boolean extra "checkContacts" is always set to true, so the started activity
        // receives it on every launch from here.
        inCallControls.activity.startActivity(new Intent(inCallControls.activity, MainActivityDialer.class).putExtra("checkContacts", true));
    }
}
