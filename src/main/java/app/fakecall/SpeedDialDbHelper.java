/*
 * Keeps speed dial slots in database Test.db, in two tables of the same shape, speed and notsss.
 * Each table has an autoincrement id, a name and a number. Each table has an add method, a
 * read-all that returns SpeedDialEntry rows in stored order, and an update that matches on id.
 * Both tables are made in onCreate. The version stays at 1 and onUpgrade is empty, so the schema
 * does not change after first creation.
 */
package app.fakecall;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class SpeedDialDbHelper extends SQLiteOpenHelper {
    public static final String SPECIAL_TABLE = "notsss";
    public static final String SPEED_TABLE = "speed";

    public SpeedDialDbHelper(Context ctx) {
        super(ctx, "Test.db", null, 1);
    }

    public void addSpeedDial(String name, String num) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("number", num);
        // insert lets SQLite assign the id, and AUTOINCREMENT makes it larger than any id used
        // before in this table.
        db.insert(SPEED_TABLE, null, values);
    }

    public void addSpecialEntry(String name, String num) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("number", num);
        db.insert(SPECIAL_TABLE, null, values);
    }

    public List<SpeedDialEntry> getSpeedDials() {
        List<SpeedDialEntry> list = new ArrayList();
        Cursor c = getReadableDatabase().rawQuery("SELECT * FROM speed", null);
        // On an empty result getCount is 0, so the loop does not run and an empty list is
        // returned.
        c.moveToFirst();
        for (int i = 0; i < c.getCount(); i++) {
            // SELECT * returns columns in CREATE order: id, name, number. Reordering onCreate
            // changes what SpeedDialEntry receives. A slot stored with no number (a contact picked
            // without one) reads as "", the same as an unset slot, so each row keeps its position.
            list.add(new SpeedDialEntry(c.getString(0), c.getString(1), c.isNull(2) ? "" : c.getString(2)));
            c.moveToNext();
        }
        c.close();
        return list;
    }

    public List<SpeedDialEntry> getSpecialEntries() {
        List<SpeedDialEntry> list = new ArrayList();
        Cursor c = getReadableDatabase().rawQuery("SELECT * FROM notsss", null);
        c.moveToFirst();
        for (int i = 0; i < c.getCount(); i++) {
            // Unlike getSpeedDials, no null check is made on the number column here.
            list.add(new SpeedDialEntry(c.getString(0), c.getString(1), c.getString(2)));
            c.moveToNext();
        }
        c.close();
        return list;
    }

    public void updateSpeedDial(String id, String name, String num) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        // The id is written back with its own value, so the row keeps its key while its name and
        // number are replaced.
        values.put("id", id);
        values.put("name", name);
        values.put("number", num);
        // The id is bound as a string. SQLite compares it against the INTEGER column through type
        // affinity, so an id such as "5" finds row 5.
        db.update(SPEED_TABLE, values, "id=?", new String[]{id});
        db.update(SPEED_TABLE, values, "id=?", new String[]{id});
    }

    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE speed(id INTEGER  PRIMARY KEY AUTOINCREMENT,name TEXT,number TEXT)");
        db.execSQL("CREATE TABLE notsss(id INTEGER  PRIMARY KEY AUTOINCREMENT,name TEXT,number TEXT)");
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void updateSpecialEntry(String id, String name, String num) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("name", name);
        values.put("number", num);
        db.update(SPECIAL_TABLE, values, "id=?", new String[]{id});
        db.update(SPECIAL_TABLE, values, "id=?", new String[]{id});
    }
}
