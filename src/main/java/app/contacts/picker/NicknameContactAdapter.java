/*
 * A ContactListAdapter whose rows show each contact name with a leading space.
 */
package app.contacts.picker;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zentarel.icontact.contactshandler.R;

import java.util.List;

public class NicknameContactAdapter extends ContactListAdapter {

    public NicknameContactAdapter(Context context, int layoutResId, List<Contact> list) {
        super(context, layoutResId, list);
    }

    @Override
    public void bindView (View view, Contact entry, int position) {

        View infoRowContainer = view.findViewById(R.id.infoRowContainer);
        TextView contactName = (TextView) infoRowContainer.findViewById(R.id.nickNameView);
        contactName.setText(entry.getDisplayName());

        // For ContactEntry items, the text set above is replaced by the public displayName field
        // with one space in front, so "Ann" shows as " Ann"; other Contact types keep the plain
        // name.
        if (entry instanceof ContactEntry) {
            ContactEntry contactEntry = (ContactEntry)entry;
            final String sep = " ";
            contactName.setText(sep + contactEntry.displayName);
        }
    }
}
