/*
 * Hides the in-call keypad by playing a 200 ms slide-down animation on its dialer layout, with a
 * KeypadHideListener receiving the animation events. Nothing happens when the keypad has no dialer
 * layout.
 */
package app.call.listeners;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import app.keypad.KeypadHideListener;
import app.keypad.KeypadView;

public final class HideCallViewClickListener implements View.OnClickListener {
    public final KeypadView keypadView;

    public HideCallViewClickListener(KeypadView keypadView) {
        this.keypadView = keypadView;
    }

    @Override
    public final void onClick(View v) {
        if (keypadView.dialerLayout != null) {
            YoYo.with(Techniques.SlideOutDown)
                .withListener(new KeypadHideListener(keypadView))
                .duration(200L)
                .playOn(keypadView.dialerLayout);
        }
    }
}
