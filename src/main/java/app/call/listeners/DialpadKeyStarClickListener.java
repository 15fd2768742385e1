/*
 * Sends the DTMF tone * through the KeypadView on every click, ignoring which view was tapped.
 */
package app.call.listeners;

import android.view.View;

import app.keypad.KeypadView;

public final class DialpadKeyStarClickListener implements View.OnClickListener {
    public final KeypadView keypadView;

    public DialpadKeyStarClickListener(KeypadView keypadView) {
        this.keypadView = keypadView;
    }

    @Override
    public final void onClick(View view) {
        this.keypadView.sendDtmf('*');
    }
}
