/*
 * Sends the DTMF tone # through the KeypadView on every click, ignoring which view was tapped.
 */
package app.call.listeners;

import android.view.View;

import app.keypad.KeypadView;

public final class DialpadKeyHashClickListener implements View.OnClickListener {
    public final KeypadView keypadView;

    public DialpadKeyHashClickListener(KeypadView keypadView) {
        this.keypadView = keypadView;
    }

    @Override
    public final void onClick(View view) {
        this.keypadView.sendDtmf('#');
    }
}
