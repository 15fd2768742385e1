package com.zentarel.icontact.contactshandler.model;

/**
 * One phone row of the contact detail screen: the number, its type label and the contact's
 * starred value ("1" when starred). The primary flag is not kept.
 */
public class PhoneNumber {
    public String number;
    public String label;
    public String starred;

    public PhoneNumber(String number, String label, boolean primary, String starred) {
        this.number = number;
        this.label = label;
        this.starred = starred;
    }
}
