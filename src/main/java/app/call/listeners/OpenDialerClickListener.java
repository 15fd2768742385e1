/*
 * Starts MainActivityDialer from the in-call activity with the boolean extra checkAddCall set to
 * true. Unlike OpenDialerSafeClickListener, a failure to start the activity is not caught here.
 */
package app.call.listeners;

import android.content.Intent;
import android.view.View;

import com.zentarel.icontact.contactshandler.MainActivityDialer;

import app.incall.InCallControls;

// Open the dialer with checkAddCall flag enabled
public final class OpenDialerClickListener implements View.OnClickListener {
    public final InCallControls controller;

    public OpenDialerClickListener(InCallControls controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        controller.activity.startActivity(
            new Intent(controller.activity, MainActivityDialer.class)
                .putExtra("checkAddCall", true)
        );
    }
}
