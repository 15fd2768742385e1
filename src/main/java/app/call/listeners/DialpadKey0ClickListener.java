/*
 * Sends the DTMF digit 0 through the KeypadView on every click, ignoring which view was tapped.
 */
package app.call.listeners;

import android.view.View;

import app.keypad.KeypadView;

public final class DialpadKey0ClickListener implements View.OnClickListener {
    public final KeypadView keypadView;

    public DialpadKey0ClickListener(KeypadView keypadView) {
        this.keypadView = keypadView;
    }

    @Override
    public final void onClick(View view) {
        this.keypadView.sendDtmf('0');
    }
}
