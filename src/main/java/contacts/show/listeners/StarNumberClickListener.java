package contacts.show.listeners;

import android.content.ContentValues;
import android.provider.ContactsContract;
import android.view.View;

import com.zentarel.icontact.contactshandler.contact.contactshow.ContactShowActivityDialer.ContactListAdapter;

public final class StarNumberClickListener implements View.OnClickListener {
    public final ContactListAdapter holder;

    public StarNumberClickListener(ContactListAdapter holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        ContactListAdapter holder = this.holder;

        ContentValues contentValues = new ContentValues();
        contentValues.put(ContactsContract.Contacts.STARRED, 1);
        // Stars the contact whose _id comes from the "femail" extra. Unlike StarClickListener, it
        // changes no icons and dismisses no dialog.
        holder.dialer.getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, contentValues, "_id=?", new String[]{String.valueOf(holder.dialer.getIntent().getStringExtra("femail"))});

    }
}
