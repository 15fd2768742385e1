package app.keypad;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds an editor of the "iCallU" file and a changed flag.
 */
public class PrefsHolder {
    public SharedPreferences.Editor editor;
    public static PrefsHolder instance;
    public boolean changed = false;

    public static PrefsHolder getInstance() {
        if (instance == null) {
            instance = new PrefsHolder();
        }
        return instance;
    }

    public void init(Context context) {
        editor = context.getSharedPreferences("iCallU", Context.MODE_PRIVATE).edit();
    }
}
