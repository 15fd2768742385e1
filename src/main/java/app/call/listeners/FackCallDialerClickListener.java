/*
 * Binds a click on a view to one activity instance, fixed at construction, so the listener keeps
 * that activity referenced as long as a view holds the listener.
 */
package app.call.listeners;

import android.view.View;

import com.zentarel.icontact.contactshandler.setting.FackCallActivityDialer;

/**
 * Forwards every click, with its view, to FackCallActivityDialer's toggleQuickResponses.
 */
public final class FackCallDialerClickListener implements View.OnClickListener {
    public final FackCallActivityDialer activity;

    public FackCallDialerClickListener(FackCallActivityDialer activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.toggleQuickResponses(view);
    }
}
