package app.call.listeners;

import android.app.Activity;
import android.view.View;

import app.keypad.SimCallRequest;
import app.keypad.Preferences;

/**
 * Final-field holder tying a button's label, icon and click listener to its owning activity.
 */
public final class ActionButtonInfo implements SimCallRequest {
    public final Activity activity;
    public final String label;
    public final Preferences icon;
    public final View.OnClickListener listener;

    public ActionButtonInfo(Activity activity, String label, Preferences icon, View.OnClickListener listener) {
        this.activity = activity;
        this.label = label;
        this.icon = icon;
        this.listener = listener;
    }
}
