/*
 * Calls the number held at the captured position of a NumberAdapter, using the same static
 * callNumber helper as CallItemClickListener.
 */
package contacts.show.listeners;

import android.view.View;

import com.zentarel.icontact.contactshandler.contact.contactshow.ContactShowActivityDialer;
import com.zentarel.icontact.contactshandler.contact.contactshow.ContactShowActivityDialer.NumberAdapter;

public final class CallNumberClickListener implements View.OnClickListener {

    public final NumberAdapter adapter;
    public final int position;

    public CallNumberClickListener(NumberAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        // Reads items at click time with the index fixed at construction.
        ContactShowActivityDialer.callNumber(this.adapter.activity,
                this.adapter.items.get(this.position).number);
    }
}
