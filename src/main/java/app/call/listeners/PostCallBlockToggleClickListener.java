/*
 * Forwards the tapped view to the post-call activity's onBlockToggleClick. The handling lives in
 * the activity, and this listener only keeps a reference to it.
 */
package app.call.listeners;

import android.view.View;

import com.zentarel.icontact.contactshandler.myservece.activitys.PostCallActivityDialer;

public final class PostCallBlockToggleClickListener implements View.OnClickListener {
    public final PostCallActivityDialer activity;

    public PostCallBlockToggleClickListener(PostCallActivityDialer activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBlockToggleClick(view);
    }
}
