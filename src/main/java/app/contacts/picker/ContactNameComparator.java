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
        Contact first = (Contact)a;
        Contact second = (Contact)b;

        if(first.getDisplayName() != null && second.getDisplayName() != null) {
            return first.getDisplayName().compareTo(second.getDisplayName());
        } else {
            // A null name sorts before any other; two null names are equal.
            return first.getDisplayName() == null ? (second.getDisplayName() == null ? 0 : -1) : 1;
        }
    }
}
