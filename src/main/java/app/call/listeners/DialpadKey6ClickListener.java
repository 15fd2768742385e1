/*
 * Sends the DTMF digit 6 through the KeypadView on every click, ignoring which view was tapped.
 */
package app.call.listeners;

import android.view.View;

import app.keypad.KeypadView;

public final class DialpadKey6ClickListener implements View.OnClickListener {
    public final KeypadView keypadView;

    public DialpadKey6ClickListener(KeypadView keypadView) {
        this.keypadView = keypadView;
    }

    @Override
    public final void onClick(View view) {
        this.keypadView.sendDtmf('6');
    }
}
