/*
 * Opens the private "iCallU" preferences file and keeps one editor on it. Changes made through the
 * editor take effect only after apply or commit.
 */
package app.keypad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {
    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;

    @SuppressLint("CommitPrefEdits")
    public Preferences(Context context) {
        prefs = context.getSharedPreferences("iCallU", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }
}
