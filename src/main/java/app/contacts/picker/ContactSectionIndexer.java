package app.contacts.picker;

import android.widget.SectionIndexer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Alphabet index over a name-sorted contact list: "#" for names that do not start with a letter,
 * then "A" to "Z" (case ignored).
 */
public class ContactSectionIndexer implements SectionIndexer {
    public static final String[] SECTIONS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public List<Contact> contacts;
    /** Rows that open a section (the first row, and each row whose section differs from the row before), ascending. */
    public int[] sectionIndices;
    /** First row of each section; a section without rows points at the next section's first row. */
    public int[] positions = new int[SECTIONS.length];

    public ContactSectionIndexer(List<Contact> contacts) {
        this.contacts = contacts;
        List<Integer> starts = new ArrayList<>();
        Arrays.fill(positions, -1);
        int previous = -1;
        for (int i = 0; i < contacts.size(); i++) {
            int section = getSectionIndex(contacts.get(i).getDisplayName());
            if (section != previous) {
                starts.add(i);
                previous = section;
            }
            if (positions[section] == -1) {
                positions[section] = i;
            }
        }
        for (int s = SECTIONS.length - 1; s >= 0; s--) {
            if (positions[s] == -1) {
                positions[s] = s + 1 < SECTIONS.length ? positions[s + 1] : contacts.size();
            }
        }
        sectionIndices = new int[starts.size()];
        for (int i = 0; i < sectionIndices.length; i++) {
            sectionIndices[i] = starts.get(i);
        }
    }

    public int getSectionIndex(String displayName) {
        if (displayName == null || displayName.isEmpty()) {
            return 0;
        }
        char first = Character.toUpperCase(displayName.charAt(0));
        return first >= 'A' && first <= 'Z' ? first - 'A' + 1 : 0;
    }

    @Override
    public Object[] getSections() {
        return SECTIONS;
    }

    @Override
    public int getPositionForSection(int section) {
        return positions[Math.max(0, Math.min(section, SECTIONS.length - 1))];
    }

    @Override
    public int getSectionForPosition(int position) {
        return getSectionIndex(contacts.get(position).getDisplayName());
    }
}
