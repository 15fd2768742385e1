/*
 * Marks one contact as starred, swaps the favorite views, then closes the sheet. The contact row
 * is matched by _id against the launching intent's "femail" extra, with no check of the "ff"
 * extra, unlike ContactUnstarListener.
 */
package contacts.show.listeners;

import android.content.ContentValues;
import android.provider.ContactsContract;
import android.view.View;

import com.zentarel.icontact.contactshandler.contact.contactshow.ContactShowActivityDialer;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class StarClickListener implements View.OnClickListener {

    public final ContactShowActivityDialer.SheetHost host;
    public final BottomSheetDialog dialog;

    public StarClickListener(ContactShowActivityDialer.SheetHost host, BottomSheetDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        ContactShowActivityDialer.SheetHost host = this.host;
        BottomSheetDialog dialog = this.dialog;
        // The views switch before the update runs, so the screen shows the starred state whatever
        // the update returns.
        host.dialer.favView.setVisibility(View.GONE);
        host.dialer.unfavView.setVisibility(View.VISIBLE);
        ContentValues contentValues = new ContentValues();
        contentValues.put(ContactsContract.Contacts.STARRED, 1);
        // STARRED is set to 1 here and to 0 in ContactUnstarListener.
        host.dialer.getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, contentValues, "_id=?", new String[]{String.valueOf(host.dialer.getIntent().getStringExtra("femail"))});
        dialog.dismiss();
    }
}
