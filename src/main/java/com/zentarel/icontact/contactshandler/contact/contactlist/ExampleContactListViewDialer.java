/*
 * Replaces ContactListView's setUp with one that attaches a FastScroller whose autoHide is off and
 * whose color is a translucent blue, then shows it.
 */
package com.zentarel.icontact.contactshandler.contact.contactlist;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import app.dialer.main.core.contacts.picker.ContactListView;
import app.contacts.picker.FastScroller;

public class ExampleContactListViewDialer extends ContactListView {
    @Override
    public void setUp() {
        fastScroller = new FastScroller(getContext(), this);
        fastScroller.autoHide = false;
        // argb(100, 50, 98, 255) sets alpha 100 of 255, about 39 percent opaque, over a mostly
        // blue color.
        fastScroller.color = Color.argb(100, 50, 98, 255);
        // show() runs after autoHide and color are assigned.
        fastScroller.show();
    }

    /**
     * The (Context, AttributeSet) constructor is the one Android uses when it inflates this view
     * from an XML layout.
     */
    public ExampleContactListViewDialer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
