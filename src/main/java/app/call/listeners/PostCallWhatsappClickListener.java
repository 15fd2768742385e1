/*
 * Adapts a PostCallActivityDialer to View.OnClickListener, so clicking the view it is set on runs
 * the activity's WhatsApp handler.
 */
package app.call.listeners;

import android.view.View;

import com.zentarel.icontact.contactshandler.myservece.activitys.PostCallActivityDialer;

/**
 * Forwards every click, with its view, to PostCallActivityDialer's onWhatsappClick.
 */
public final class PostCallWhatsappClickListener implements View.OnClickListener {
    /**
     * This is a strong reference, so the activity stays reachable for as long as this listener
     * does.
     */
    public final PostCallActivityDialer activity;

    public PostCallWhatsappClickListener(PostCallActivityDialer postCallActivityDialer) {
        this.activity = postCallActivityDialer;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onWhatsappClick(view);
    }
}
