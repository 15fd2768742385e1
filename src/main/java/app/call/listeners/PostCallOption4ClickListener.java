package app.call.listeners;

import android.view.View;

import com.zentarel.icontact.contactshandler.myservece.activitys.PostCallActivityDialer;

/**
 * Forwards every click, with its view, to PostCallActivityDialer's setOnClick handler number 4.
 */
public final class PostCallOption4ClickListener implements View.OnClickListener {
    public final PostCallActivityDialer activity;

    public PostCallOption4ClickListener(PostCallActivityDialer postCallActivityDialer) {
        this.activity = postCallActivityDialer;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBlockClick(view);
    }
}
