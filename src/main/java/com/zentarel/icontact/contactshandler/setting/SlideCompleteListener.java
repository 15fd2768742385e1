package com.zentarel.icontact.contactshandler.setting;

import com.ncorti.slidetoact.SlideToActView;

/**
 * Slide callback for the answer control; keeps the dialer it acts on.
 */
public class SlideCompleteListener implements SlideToActView.a {

    public final FackCallActivityDialer dialer;

    public SlideCompleteListener(FackCallActivityDialer dialer) {
        this.dialer = dialer;
    }
}
