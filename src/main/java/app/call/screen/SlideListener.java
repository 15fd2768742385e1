package app.call.screen;

import com.ncorti.slidetoact.SlideToActView;

/**
 * Answers the call when the slide to answer completes.
 */
public class SlideListener implements SlideToActView.OnSlideToActAnimationEventListener
{
    public final IncomingCallScreen screen;

    public SlideListener(IncomingCallScreen screen) {
        this.screen = screen;

    }

    /**
     * A completed slide answers the call, like the answer button.
     */
    @Override
    public void onSlideCompleteAnimationEnded(SlideToActView view) {
        screen.answerCall();
    }

    @Override
    public void onSlideCompleteAnimationStarted(SlideToActView view, float threshold) {
    }

    @Override
    public void onSlideResetAnimationStarted(SlideToActView view) {
    }

    @Override
    public void onSlideResetAnimationEnded(SlideToActView view) {
    }


}
