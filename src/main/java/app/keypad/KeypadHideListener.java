package app.keypad;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;

/**
 * When the animation ends, the dialer pad and hold button are hidden and the top bar and
 * full-screen views return.
 */
public class KeypadHideListener extends AnimatorListenerAdapter {
    public final KeypadView keypadView;

    public KeypadHideListener(KeypadView keypadView) {
        this.keypadView = keypadView;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        keypadView.dialerLayout.setVisibility(8);
        keypadView.topBarLayout.setVisibility(0);
        keypadView.displayText.setVisibility(8);
        keypadView.holdButton.setVisibility(8);
        keypadView.topLayout.setVisibility(0);
        keypadView.fullScreenLayout.setVisibility(0);
        keypadView.hideKeypadButton.setVisibility(8);
        // Cleared last, so animating stays true until every view has switched.
        keypadView.animating = false;
    }
}
