/*
 * Forwards each tap and its view to PostCallActivityDialer.onMessageClick. The listener keeps only
 * the activity reference.
 */
package app.call.listeners;

import android.view.View;

import com.zentarel.icontact.contactshandler.myservece.activitys.PostCallActivityDialer;

public final class PostCallMessageClickListener implements View.OnClickListener {
    public final PostCallActivityDialer activity;

    public PostCallMessageClickListener(PostCallActivityDialer activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onMessageClick(view);
    }
}
