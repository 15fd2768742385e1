/*
 * Handles a click on a recent-calls row. It reads the call log entry at the holder's current
 * adapter position and passes its number to ContactShowActivityDialer.callNumber.
 */
package app.calllog;

import android.view.View;

import com.zentarel.icontact.contactshandler.contact.contactshow.ContactShowActivityDialer;

import app.ads.config.AppPrefs;

public class RowCallClickListener implements View.OnClickListener {
    public final RecentCallsAdapter.CallViewHolder holder;

    public RowCallClickListener(RecentCallsAdapter.CallViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Ignored while edit mode ("editclick") is on. An empty number is skipped and not dialled.
        if (!AppPrefs.getBooleanPref("editclick")) {
            // The position is read at click time, not at bind time, so the entry is looked up in
            // the adapter's calls list as it is now.
            String num = ((CallLogEntry)this.holder.adapter.calls.get(this.holder.getAdapterPosition())).number;
            if (!num.matches("")) {
                ContactShowActivityDialer.callNumber(this.holder.adapter.activity, num);
            }
        }
    }
}
