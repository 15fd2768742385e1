package app.contacts.picker;

/**
 * One entry of the contact lists (contacts tab, favourites, picker). ContactEntry is the
 * implementation the loaders create.
 */
public interface Contact {
    String getPhoneNumber();

    String getDisplayName();

    String getPhotoUri();

    String getStarred();

    String getContactId();
}
