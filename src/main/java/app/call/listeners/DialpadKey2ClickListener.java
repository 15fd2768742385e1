/*
 * Sends the DTMF digit 2 through the KeypadView on every click, ignoring which view was tapped.
 */
package app.call.listeners;

import android.view.View;

import app.keypad.KeypadView;

public final class DialpadKey2ClickListener implements View.OnClickListener {
    public final KeypadView keypadView;

    public DialpadKey2ClickListener(KeypadView keypadView) {
        this.keypadView = keypadView;
    }

    @Override
    public final void onClick(View view) {
        this.keypadView.sendDtmf('2');
    }
}
