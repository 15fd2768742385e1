/*
 * Sets STARRED to 1 for the contact whose _id equals the "femail" extra of adapter.dialer's
 * intent. Unlike StarClickListener it changes no views and closes no dialog.
 */
package contacts.show.listeners;

import android.content.ContentValues;
import android.provider.ContactsContract;
import android.view.View;

import com.zentarel.icontact.contactshandler.contact.contactshow.ContactShowActivityDialer.ContactListAdapter;

public final class StarNumberClickListener implements View.OnClickListener {
    public final ContactListAdapter adapter;

    public StarNumberClickListener(ContactListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View it) {
        ContactListAdapter adapter = this.adapter;

        ContentValues contentValues = new ContentValues();
        contentValues.put(ContactsContract.Contacts.STARRED, 1);
        // The row comes from the intent extra, not from a list position, so every row using this
        // listener stars the same contact.
        adapter.dialer.getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, contentValues, "_id=?", new String[]{String.valueOf(adapter.dialer.getIntent().getStringExtra("femail"))});

    }
}
