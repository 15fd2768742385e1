package app.keypad;

import android.content.SharedPreferences;

/**
 * Holds an editor and a changed flag. This class never assigns instance.
 */
public class PrefsHolder {
    public SharedPreferences.Editor editor;
    public static PrefsHolder instance;
    public boolean changed = false;
}
