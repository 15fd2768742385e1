/*
 * Handles a click on the in-call controls. The first click marks the given InCallControls active
 * and asks AppPrefs for the primary call with the application context. Later clicks on the same
 * controls do nothing.
 */
package app.call.listeners;

import android.view.View;

import app.ads.config.AppPrefs;
import app.incall.InCallControls;

public final class ConferenceInfoClickListener implements View.OnClickListener {
    public final InCallControls inCallControls;

    public ConferenceInfoClickListener(InCallControls inCallControls) {
        this.inCallControls = inCallControls;
    }

    @Override
    public final void onClick(View view) {
        InCallControls inCallControls = this.inCallControls;
        // isActive is set once and never cleared here, so only the first click does anything.
        if (!inCallControls.isActive) {
            inCallControls.isActive = true;
            try {
                // The result is discarded. An exception is printed and swallowed, and isActive
                // stays true even when this call fails.
                AppPrefs.getPrimaryCall(inCallControls.activity.getApplicationContext());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
