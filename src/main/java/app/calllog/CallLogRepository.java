/*
 * Reads the device call log through the content resolver, newest first, into lists of
 * CallLogEntry. loadCallLog rebuilds the all, outgoing, incoming and missed lists on each call.
 * getCallsForNumber uses the same fields but fills only allCalls, with rows whose number matches.
 * missedCalls is static, so it is one list shared by every instance and read directly by the
 * recent-calls screen. getInstance keeps one lazily created instance. Both loaders replace the
 * lists with new objects, so a list reference taken earlier keeps its old contents.
 */
package app.calllog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;

import java.util.ArrayList;

public class CallLogRepository {

    public static CallLogRepository instance;

    public Context context;
    public ArrayList<CallLogEntry> allCalls = null;
    /**
     * Static, unlike the other lists, and replaced by a new empty list whenever either loader
     * starts.
     */
    public static ArrayList<CallLogEntry> missedCalls;
    public ArrayList<CallLogEntry> outgoingCalls = null;
    public ArrayList<CallLogEntry> incomingCalls = null;


    public CallLogRepository(Context context) {
        this.context = context;
    }


    public ArrayList<CallLogEntry> getAllCalls() {
        loadCallLog();
        return allCalls;
    }

    @SuppressLint("Range")
    public final void loadCallLog() {
        // The lists are replaced, not cleared, before the query; if the cursor is null or has no
        // rows, they stay empty.
        allCalls = new ArrayList<>();
        missedCalls = new ArrayList<>();
        outgoingCalls = new ArrayList<>();
        incomingCalls = new ArrayList<>();

        String[] projection = new String[]{
                CallLog.Calls._ID,
                CallLog.Calls.NUMBER,
                CallLog.Calls.DATE,
                CallLog.Calls.DURATION,
                CallLog.Calls.TYPE,
                CallLog.Calls.CACHED_NAME,
                CallLog.Calls.GEOCODED_LOCATION
        };
        Cursor cursor = context.getApplicationContext().getContentResolver().query(
                CallLog.Calls.CONTENT_URI,
                projection,
                null,
                null,
                CallLog.Calls.DATE + " DESC");

        if (cursor == null)
            return;

        if (cursor.getCount() == 0) {
            cursor.close();
            return;
        }

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            CallLogEntry call = new CallLogEntry();
            call.id = cursor.getString(cursor.getColumnIndex(CallLog.Calls._ID));
            call.name = cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NAME));
            call.number = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
            call.type = cursor.getString(cursor.getColumnIndex(CallLog.Calls.TYPE));
            call.date = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
            call.duration = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION));


            allCalls.add(call);

            // Rows of any other type, such as blocked or rejected, land only in allCalls. A type
            // that is not a decimal integer makes parseInt throw NumberFormatException and ends
            // the load with the cursor still open.
            switch (Integer.parseInt(call.type)) {
                case CallLog.Calls.OUTGOING_TYPE:
                    outgoingCalls.add(call);
                    break;
                case CallLog.Calls.INCOMING_TYPE:
                    incomingCalls.add(call);
                    break;
                case CallLog.Calls.MISSED_TYPE:
                    missedCalls.add(call);
                    break;
            }
            cursor.moveToNext();
        }
        cursor.close();

    }

    /**
     * Later calls ignore their argument; the instance keeps the context from the first call and
     * queries through that context's application context.
     */
    public static CallLogRepository getInstance(Context context) {

        if (instance == null) {
            instance = new CallLogRepository(context);
        }
        return instance;
    }

    @SuppressLint("Range")
    public ArrayList<CallLogEntry> getCallsForNumber(String phoneNumber) {
        // This resets all four lists, including the shared missedCalls, but fills only allCalls
        // below, so missedCalls reads as empty until loadCallLog runs again.
        allCalls = new ArrayList<>();
        missedCalls = new ArrayList<>();
        outgoingCalls = new ArrayList<>();
        incomingCalls = new ArrayList<>();

        String[] projection = new String[]{
                CallLog.Calls._ID,
                CallLog.Calls.NUMBER,
                CallLog.Calls.DATE,
                CallLog.Calls.DURATION,
                CallLog.Calls.TYPE,
                CallLog.Calls.CACHED_NAME,
        };
        Cursor cursor = context.getApplicationContext().getContentResolver().query(
                CallLog.Calls.CONTENT_URI,
                projection,
                null,
                null,
                CallLog.Calls.DATE + " DESC");

        // query can return null, and then the list stays empty.
        if (cursor == null)
            return allCalls;

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            CallLogEntry call = new CallLogEntry();

            call.id = cursor.getString(cursor.getColumnIndex(CallLog.Calls._ID));
            call.name = cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NAME));
            call.number = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
            call.type = cursor.getString(cursor.getColumnIndex(CallLog.Calls.TYPE));
            call.date = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
            call.duration = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION));

            // Numbers are compared without the "+91" prefix
            String phone_check = phoneNumber;
            // Example: a phoneNumber of "+919876543210" and a log row of "9876543210" both become
            // "9876543210" and match. replace removes every occurrence of the literal, not only a
            // leading one.
            if (phoneNumber.contains("+91")) {
                phone_check = phoneNumber.replace("+91", "");
            }

            String callNumber = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
            if (callNumber != null && callNumber.contains("+91")) {
                callNumber = callNumber.replace("+91", "");
            }

            // phone_check is never null at this point, so a row with a null number never matches.
            // The comparison is exact, so spaces or dashes in either number prevent a match.
            if (phone_check.equals(callNumber)) {
                allCalls.add(call);
            }
            cursor.moveToNext();
        }
        cursor.close();

        return allCalls;
    }
}
