/*
 * Clears the starred flag of one contact, swaps the favorite views back, then closes the sheet.
 * The contact row is matched by _id against the launching intent's "femail" extra. The view change
 * and the dismiss happen on every tap, while the update depends on the "ff" extra.
 */
package contacts.show.listeners;

import android.content.ContentValues;
import android.provider.ContactsContract;
import android.view.View;

import com.zentarel.icontact.contactshandler.contact.contactshow.ContactShowActivityDialer.UnstarHost;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ContactUnstarListener implements View.OnClickListener {
    public final UnstarHost host;
    public final BottomSheetDialog dialog;

    public ContactUnstarListener(UnstarHost host, BottomSheetDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        UnstarHost host = this.host;
        BottomSheetDialog dialog = this.dialog;
        host.dialer.favView.setVisibility(View.VISIBLE);
        host.dialer.unfavView.setVisibility(View.GONE);
        ContentValues contentValues = new ContentValues();
        contentValues.put(ContactsContract.Contacts.STARRED, 0);
            // Cases: no "ff" extra runs the update; "ff" equal to "fargment1" runs the same
            // update; any other value skips it, leaving only the view change and the dismiss.
            if (!(host.dialer.getIntent().getStringExtra("ff") != null)) {
                // String.valueOf turns a missing "femail" extra into the text "null", so the
                // selection argument is never a null reference.
                host.dialer.getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, contentValues, "_id=?", new String[]{String.valueOf(host.dialer.getIntent().getStringExtra("femail"))});
            } else if ((host.dialer.getIntent().getStringExtra("ff").equals("fargment1"))) {
                host.dialer.getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, contentValues, "_id=?", new String[]{String.valueOf(host.dialer.getIntent().getStringExtra("femail"))});
            }
        dialog.dismiss();
    }
}
