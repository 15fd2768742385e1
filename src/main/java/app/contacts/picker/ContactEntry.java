/*
 * Holds one contact as five strings, stored exactly as passed to the constructor and returned
 * unchanged by the Contact getters; the fields are public, so other code such as
 * NicknameContactAdapter reads them directly.
 */
package app.contacts.picker;

public class ContactEntry implements Contact {
    public String displayName;
    public String phoneNumber;
    public String starred;
    public String photoUri;
    public String contactId;


    /**
     * The argument order is id, name, number, uri, starred, which matches the call in
     * ContactsLoader.
     */
    public ContactEntry(String id, String name, String number, String uri, String starred) {
        this.contactId = id;
        this.displayName = name;
        this.phoneNumber = number;
        this.photoUri = uri;
        this.starred = starred;
    }

    @Override
    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    @Override
    public String getDisplayName() {
        return this.displayName;
    }

    @Override
    public String getPhotoUri() {
        return this.photoUri;
    }

    @Override
    public String getStarred() {
        return this.starred;
    }

    @Override
    public String getContactId() {
        return this.contactId;
    }
}
