package app.call.screen;

import com.ncorti.slidetoact.SlideToActView;

/**
 * Keeps the screen reference, but this class overrides none of the slide callbacks.
 */
public class SlideListener implements SlideToActView.OnSlideToActAnimationEventListener
{
    public final IncomingCallScreen screen;

    public SlideListener(IncomingCallScreen screen) {
        this.screen = screen;

    }


}
