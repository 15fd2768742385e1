package com.zentarel.icontact.contactshandler;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import org.robolectric.Robolectric;

import java.util.List;

/**
 * Test host's content provider (contacts, call log, blocked numbers): rows go into an in-memory
 * SQLite table named after the URI's first path segment (content://call_log/calls -> "calls",
 * Phone and Data URIs -> "data"); a table gains each column the first time a row or a
 * projection names it. A trailing numeric segment selects that _id. call() answers the blocked
 * number checks ("is_blocked", "unblock") from the "blocked" table.
 */
public class FakeProvider extends ContentProvider {
    /** Public so that a test can give a table its real column types or a trigger before use. */
    public SQLiteDatabase db;

    public static FakeProvider register(String authority) {
        return Robolectric.buildContentProvider(FakeProvider.class).create(authority).get();
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        return true;
    }

    private String table(Uri uri) {
        String table = uri.getPathSegments().get(0);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT)");
        return table;
    }

    private void addColumns(String table, Iterable<String> columns) {
        Cursor c = db.rawQuery("SELECT * FROM " + table + " LIMIT 0", null);
        List<String> existing = java.util.Arrays.asList(c.getColumnNames());
        c.close();
        for (String column : columns) {
            boolean known = false;
            for (String e : existing) known |= e.equalsIgnoreCase(column);
            if (!known && column.matches("\\w+")) {
                try {
                    db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + column);
                } catch (android.database.sqlite.SQLiteException cachedColumnList) {
                    // SQLite's statement cache can list the columns from before the last ALTER.
                }
            }
        }
    }

    private String withId(Uri uri, String selection) {
        List<String> segments = uri.getPathSegments();
        String last = segments.get(segments.size() - 1);
        if (segments.size() == 2 && TextUtils.isDigitsOnly(last) && !"phone_lookup".equals(segments.get(0))) {
            return "_id = " + last + (TextUtils.isEmpty(selection) ? "" : " AND (" + selection + ")");
        }
        return selection;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String table = table(uri);
        if (projection != null) addColumns(table, java.util.Arrays.asList(projection));
        return db.query(table, projection, withId(uri, selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = table(uri);
        addColumns(table, values.keySet());
        return Uri.withAppendedPath(uri, String.valueOf(db.insert(table, null, values)));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String table = table(uri);
        addColumns(table, values.keySet());
        return db.update(table, values, withId(uri, selection), selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(table(uri), withId(uri, selection), selectionArgs);
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Uri blocked = Uri.parse("content://com.android.blockednumber/blocked");
        Bundle result = new Bundle();
        if ("is_blocked".equals(method)) {
            Cursor c = query(blocked, new String[]{"original_number"}, "original_number = ?", new String[]{arg}, null);
            result.putBoolean("blocked", c.getCount() > 0);
            c.close();
        } else if ("unblock".equals(method)) {
            result.putInt("num_deleted", delete(blocked, "original_number = ?", new String[]{arg}));
        }
        return result;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
