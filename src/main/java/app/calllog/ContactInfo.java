/*
 * Holds a contact's display name, number and label as passed to the constructor, with no checks.
 */
package app.calllog;

public class ContactInfo {

    public String contactName;
    public String contactNumber;
    public String contactLabel;

    public ContactInfo(String name, String number, boolean isSpam, String label) {
        super();
        this.contactName = name;
        this.contactNumber = number;
        this.contactLabel = label;
    }
}
