package app.contacts.picker;

import java.util.Comparator;

/**
 * Orders by display name with String.compareTo, which is case-sensitive and compares UTF-16 code
 * units.
 */
public class ContactNameComparator implements Comparator {

    @Override
    public int compare(Object a, Object b)
    {
        Contact aName = (Contact)a;
        Contact bName = (Contact)b;

        if(aName.getDisplayName() != null && bName.getDisplayName() != null) {
            return aName.getDisplayName().compareTo(bName.getDisplayName());
        } else {
            // A null name sorts before any other; two null names are equal.
            return aName.getDisplayName() == null ? (bName.getDisplayName() == null ? 0 : -1) : 1;
        }
    }
}
