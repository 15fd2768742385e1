/*
 * Shows a list of Contact items sorted by name, with an optional section header above some rows.
 * The constructor sorts the caller's list with ContactNameComparator and then builds a
 * ContactSectionIndexer over that order. getView reuses or inflates a row, shows the header only
 * at positions found in the indexer's sectionIndices, and then calls bindView, which subclasses
 * override to fill in the row.
 */
package app.contacts.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentarel.icontact.contactshandler.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ContactListAdapter extends ArrayAdapter<Contact> {
    public boolean hideSections = false;
    public int layoutResId;
    public ContactSectionIndexer sectionIndexer = null;

    public ContactListAdapter(Context context, int layoutResId, List<Contact> list) {
        super(context, layoutResId, list);
        this.layoutResId = layoutResId;
        // The sort must run before the indexer is built, because the indexer's positions refer to
        // the sorted order; the caller's list is reordered in place.
        Collections.sort(list, new ContactNameComparator());
        sectionIndexer = new ContactSectionIndexer(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Contact entry = getItem(position);
        LinearLayout view;

        if (convertView == null) {
            // A new row wraps the inflated layout in a LinearLayout, so any convertView passed
            // back is assumed to be a LinearLayout created here.
            view = new LinearLayout(getContext());
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(layoutResId, view, true);
        } else {
            view = (LinearLayout) convertView;
        }

        TextView sectionTextView = (TextView)view.findViewById(R.id.sectionTextView);

        // binarySearch returns a non-negative index only when position is in sectionIndices, so a
        // header appears only at those positions and never while hideSections is true.
        boolean displaySection = !hideSections &&
                Arrays.binarySearch(sectionIndexer.sectionIndices, position) > -1;

        if (!displaySection) {
            sectionTextView.setVisibility(View.GONE);
        } else {
            int sectionIndex = sectionIndexer.getSectionIndex(entry.getDisplayName());
            String section = ContactSectionIndexer.SECTIONS[sectionIndex];
            sectionTextView.setText(section);
            sectionTextView.setVisibility(View.VISIBLE);
        }

        bindView(view, entry, position);

        return view;
    }

    public void bindView (View view, Contact entry, int position) {
        View infoRowContainer = view.findViewById(R.id.infoRowContainer);
        TextView contactName = (TextView) infoRowContainer.findViewById(R.id.nickNameView);
        contactName.setText(entry.getDisplayName());
    }
}
