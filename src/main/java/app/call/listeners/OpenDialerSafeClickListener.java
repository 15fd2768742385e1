/*
 * Starts MainActivityDialer from the in-call activity with no extras. An exception from
 * startActivity, such as ActivityNotFoundException, is printed and swallowed, so the click does
 * not throw.
 */
package app.call.listeners;

import android.content.Intent;
import android.view.View;

import com.zentarel.icontact.contactshandler.MainActivityDialer;

import app.incall.InCallControls;

// Open the dialer, ignoring failures to start it
public final class OpenDialerSafeClickListener implements View.OnClickListener {
    public final InCallControls controller;

    public OpenDialerSafeClickListener(InCallControls controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        try {
            controller.activity.startActivity(new Intent(controller.activity, MainActivityDialer.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
