/*
 * Forwards a tap to the keypad's sendDtmf with the digit '9'; the clicked view itself is ignored.
 */
package app.call.listeners;

import android.view.View;

import app.keypad.KeypadView;

// Send DTMF tone '9'
public final class DtmfKey9ClickListener implements View.OnClickListener {
    public final KeypadView keypad;

    public DtmfKey9ClickListener(KeypadView keypad) {
        this.keypad = keypad;
    }

    @Override
    public final void onClick(View v) {
        keypad.sendDtmf('9');
    }
}
