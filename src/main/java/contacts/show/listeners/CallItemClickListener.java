/*
 * Places a call to the number of the contact at the captured list position by passing the
 * adapter's activity and that item's number to ContactShowActivityDialer.callNumber.
 */
package contacts.show.listeners;

import android.view.View;

import com.zentarel.icontact.contactshandler.contact.contactshow.ContactShowActivityDialer;
import com.zentarel.icontact.contactshandler.contact.contactshow.ContactShowActivityDialer.ContactListAdapter;

public final class CallItemClickListener implements View.OnClickListener {

    public final ContactListAdapter adapter;
    public final int position;

    public CallItemClickListener(ContactShowActivityDialer.ContactListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        // The item is looked up at click time by the stored index, so it is whatever item sits at
        // that index then.
        ContactShowActivityDialer.callNumber(this.adapter.activity, this.adapter.items.get(this.position).number);
    }
}
