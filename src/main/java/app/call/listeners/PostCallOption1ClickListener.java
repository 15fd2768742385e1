package app.call.listeners;

import android.view.View;

import com.zentarel.icontact.contactshandler.myservece.activitys.PostCallActivityDialer;

/**
 * Forwards every click, with its view, to PostCallActivityDialer's setOnClick handler number 1.
 */
public final class PostCallOption1ClickListener implements View.OnClickListener {
    public final PostCallActivityDialer activity;

    public PostCallOption1ClickListener(PostCallActivityDialer postCallActivityDialer) {
        this.activity = postCallActivityDialer;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onCloseClick(view);
    }
}
