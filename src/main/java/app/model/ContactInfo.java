/*
 * Keeps a contact's display name and phone number; the ID and starred arguments are accepted but
 * not stored.
 */
package app.model;

public class ContactInfo {

    public String phoneNumber;
    public String displayName;

    public ContactInfo(String contactId, String displayName, String phoneNumber, String isStarred) {
        this.displayName = displayName;
        this.phoneNumber = phoneNumber;
    }
}
