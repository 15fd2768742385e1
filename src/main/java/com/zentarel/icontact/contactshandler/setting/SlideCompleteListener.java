package com.zentarel.icontact.contactshandler.setting;

import com.ncorti.slidetoact.SlideToActView;

import app.fakecall.StartTimerListener;

/**
 * Slide callback for the answer control; keeps the dialer it acts on.
 */
public class SlideCompleteListener implements SlideToActView.OnSlideCompleteListener {

    public final FackCallActivityDialer dialer;

    public SlideCompleteListener(FackCallActivityDialer dialer) {
        this.dialer = dialer;
    }

    /**
     * A completed slide answers the fake call, as the answer button does.
     */
    @Override
    public void onSlideComplete(SlideToActView view) {
        new StartTimerListener(dialer).onClick(view);
    }
}
