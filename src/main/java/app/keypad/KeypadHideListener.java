/*
 * Finishes the keypad hide animation by restoring the normal in-call screen, once the animator
 * reports its end.
 */
package app.keypad;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.view.View;

public class KeypadHideListener extends AnimatorListenerAdapter {
    public final KeypadView keypadView;

    public KeypadHideListener(KeypadView keypadView) {
        this.keypadView = keypadView;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // The dialer, display text, hold text and hide button disappear, and the top bar, top
        // layout and full-screen view return. Clearing animating then marks the hide as done.
        keypadView.dialerLayout.setVisibility(View.GONE);
        keypadView.topBarLayout.setVisibility(View.VISIBLE);
        keypadView.displayText.setVisibility(View.GONE);
        keypadView.holdButton.setVisibility(View.GONE);
        keypadView.topLayout.setVisibility(View.VISIBLE);
        keypadView.fullScreenLayout.setVisibility(View.VISIBLE);
        keypadView.hideKeypadButton.setVisibility(View.GONE);
        keypadView.animating = false;
    }
}
