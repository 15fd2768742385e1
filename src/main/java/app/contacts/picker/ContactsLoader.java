/*
 * Reads phone rows from the contacts provider and turns them into ContactEntry objects, keeping at
 * most one entry per display name. loadContacts runs the query, reads the five PROJECTION columns
 * from each row as strings, and keeps only the first row seen for each name. It then closes the
 * cursor; a null cursor yields an empty list. ContactListAdapter sorts the result again with its
 * own comparator.
 */
package app.contacts.picker;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ContactsLoader {

    public Cursor cursor;
    public Context context;

    /**
     * Each column is looked up by name with getColumnIndex, so the order of this array only
     * decides which columns the query returns.
     */
    public static final String[] PROJECTION = new String[] {
            ContactsContract.Data.CONTACT_ID,
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.Contacts.PHOTO_THUMBNAIL_URI,
            ContactsContract.CommonDataKinds.Phone.STARRED
    };

    public ContactsLoader(Context context) {
        this.context = context;
    }

    //Loads contacts from DB and store them in list
    public List<Contact> loadContacts() {
        List<Contact> contacts = new ArrayList<>();
        Set<String> addedDisplayNames = new HashSet<>();
        // Queries the phone table, which returns one row per phone number, sorted by display name
        // ascending. The cursor is kept in the field and closed once read.
        cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                PROJECTION, null, null, ContactsContract.Contacts.DISPLAY_NAME + " ASC");

        int idIdx, displayNameIdx, phoneNumberIdx, photoUriIdx, starredIdx;

        contacts.clear();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                idIdx = cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID);
                displayNameIdx = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                phoneNumberIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                photoUriIdx = cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_THUMBNAIL_URI);
                starredIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.STARRED);

                String idString = cursor.getString(idIdx);
                String displayNameString = cursor.getString(displayNameIdx);
                String phoneNumberString = cursor.getString(phoneNumberIdx);
                String photoUriString = cursor.getString(photoUriIdx);
                String starred = cursor.getString(starredIdx);


                // Rows are deduplicated by display name, not by contact ID. For example, rows
                // Ann/555-1, Ann/555-2 and Bob/555-3 give two entries: Ann with 555-1, and Bob. As
                // a result, extra numbers are dropped, and so are different contacts that share a
                // name. A null name is kept once, because HashSet accepts null.
                if(!addedDisplayNames.contains(displayNameString)) {
                    addedDisplayNames.add(displayNameString);
                    contacts.add(new ContactEntry(idString, displayNameString,
                            phoneNumberString, photoUriString, starred));
                }
            }
            cursor.close();
        }

        return contacts;
    }
}
