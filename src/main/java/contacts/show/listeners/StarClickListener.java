package contacts.show.listeners;

import android.content.ContentValues;
import android.provider.ContactsContract;
import android.view.View;

import com.zentarel.icontact.contactshandler.contact.contactshow.ContactShowActivityDialer;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class StarClickListener implements View.OnClickListener {

    public final ContactShowActivityDialer.StarHost outer;
    public final BottomSheetDialog dialog;

    public StarClickListener(ContactShowActivityDialer.StarHost holder, BottomSheetDialog dialog) {
        this.outer = holder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        ContactShowActivityDialer.StarHost outer = this.outer;
        BottomSheetDialog dialog = this.dialog;
        // Hide the star option and show the unstar one so the icons match the new state.
        outer.dialer.favView.setVisibility(View.GONE);
        outer.dialer.unfavView.setVisibility(View.VISIBLE);
        ContentValues contentValues = new ContentValues();
        contentValues.put(ContactsContract.Contacts.STARRED, 1);
        // The "femail" extra is the _id selection value. If it is missing, String.valueOf passes
        // the text "null".
        outer.dialer.getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, contentValues, "_id=?", new String[]{String.valueOf(outer.dialer.getIntent().getStringExtra("femail"))});
        dialog.dismiss();
    }
}
