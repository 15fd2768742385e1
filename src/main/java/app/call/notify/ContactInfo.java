/*
 * Plain holder for a contact's name, number and an optional photo bitmap, which starts as null.
 */
package app.call.notify;

import android.graphics.Bitmap;

public class ContactInfo {

    public String name,number;
    public Bitmap photo = null;
}
