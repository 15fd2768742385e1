package app.call.listeners;

import android.view.View;

import app.keypad.KeypadView;

// Send DTMF tone '1' via the keypad view callback
public final class DtmfKey1ClickListener implements View.OnClickListener {
    public final KeypadView keypad;

    public DtmfKey1ClickListener(KeypadView keypad) {
        this.keypad = keypad;
    }

    @Override
    public final void onClick(View v) {
        // Among the DtmfKey listeners, only the tone character differs.
        keypad.sendDtmf('1');
    }
}
