package app.fakecall;

import android.view.View;

import com.zentarel.icontact.contactshandler.setting.FackCallActivityDialer;

/**
 * Ends the fake call screen by finishing the dialer held by the CloseHandler.
 */
public class CloseClickListener implements View.OnClickListener {
    public final FackCallActivityDialer.QuickResponseAdapter holder;

    public CloseClickListener(FackCallActivityDialer.QuickResponseAdapter holder) {
        this.holder = holder;
    }

    public void onClick(View view) {
        this.holder.dialer.finish();
    }
}
