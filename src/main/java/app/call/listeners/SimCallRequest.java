package app.call.listeners;

import android.app.Activity;
import android.view.View;

import app.keypad.KeypadCallback;
import app.keypad.Preferences;

/**
 * What PlaceCallClickListener needs to call a number on a chosen SIM: the activity, the number,
 * the preferences that keep the default SIM, and the listener run after the call is placed.
 */
public final class SimCallRequest implements KeypadCallback {
    public final Activity activity;
    public final String number;
    public final Preferences preferences;
    public final View.OnClickListener afterCallListener;

    public SimCallRequest(Activity activity, String number, Preferences preferences, View.OnClickListener afterCallListener) {
        this.activity = activity;
        this.number = number;
        this.preferences = preferences;
        this.afterCallListener = afterCallListener;
    }
}
