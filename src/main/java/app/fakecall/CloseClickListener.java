package app.fakecall;

import android.view.View;

import com.zentarel.icontact.contactshandler.setting.FackCallActivityDialer;

/**
 * Ends the fake call screen by finishing the dialer held by the adapter.
 */
public class CloseClickListener implements View.OnClickListener {
    public final FackCallActivityDialer.QuickResponseAdapter adapter;

    public CloseClickListener(FackCallActivityDialer.QuickResponseAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View view) {
        this.adapter.dialer.finish();
    }
}
