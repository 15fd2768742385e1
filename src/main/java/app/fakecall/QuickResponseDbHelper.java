/*
 * Stores quick response texts in an SQLite table named speed, inside database Test1.db, with an
 * autoincrement id and a name column. Rows are added one at a time and read back as pairs of id
 * and text.
 */
package app.fakecall;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class QuickResponseDbHelper extends SQLiteOpenHelper {
    public static final String RESPONSE_TABLE = "speed";

    public QuickResponseDbHelper(Context ctx) {
        // The version stays at 1 and onUpgrade is empty, so the table is only ever built once, in
        // onCreate.
        super(ctx, "Test1.db", null, 1);
    }

    public void addQuickResponse(String name) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", name);
        db.insert(RESPONSE_TABLE, null, values);
    }

    public List<NamedValue> getQuickResponses() {
        List<NamedValue> list = new ArrayList();
        Cursor c = getReadableDatabase().rawQuery("SELECT * FROM speed", null);
        c.moveToFirst();
        for (int i = 0; i < c.getCount(); i++) {
            // Column 0 is the id and column 1 is the text, in the order onCreate declares them;
            // SELECT * follows that order.
            list.add(new NamedValue(c.getString(0), c.getString(1)));
            c.moveToNext();
        }
        return list;
    }

    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE speed(id INTEGER  PRIMARY KEY AUTOINCREMENT,name TEXT)");
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
