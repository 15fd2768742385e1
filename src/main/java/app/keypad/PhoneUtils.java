/*
 * Static helpers for telephony and contact lookups. They cover active SIM subscriptions, whether a
 * number is on the system block list, whether a default outgoing account for tel: calls exists,
 * and contact display names found through PhoneLookup. The permission checks return early instead
 * of querying when READ_PHONE_STATE is missing. The two name lookups differ only in taking an
 * Activity or a plain Context.
 */
package app.keypad;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BlockedNumberContract;
import android.provider.ContactsContract;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PhoneUtils {
    /**
     * Once the permission is granted, the platform's active subscription list is returned as
     * given.
     */
    public static List<SubscriptionInfo> getSubscriptions(Context context) {
        SubscriptionManager subscriptionManager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        // Returns an empty list, without querying, when READ_PHONE_STATE is not granted.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return new ArrayList<>();
        }
        return subscriptionManager.getActiveSubscriptionInfoList();
    }

    /**
     * True only when a blocked entry's original_number equals number exactly. A null cursor or any
     * failure gives false.
     */
    public static boolean isNumberBlocked(Activity activity, String number) {
        boolean blocked = false;
        try {
            // Only the original_number column is matched, so the same number stored in another
            // format is not found.
            Cursor cursor = activity.getContentResolver().query(BlockedNumberContract.BlockedNumbers.CONTENT_URI, new String[]{"_id", "original_number", "e164_number"}, "original_number = ?", new String[]{number}, null);
            if (cursor != null && cursor.getCount() > 0) {
                // The loop walks every matching row, but any one row is enough to set the result
                // to true.
                while (cursor.moveToNext()) {
                    blocked = true;
                }
            }
            if (cursor != null) cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return blocked;
    }

    @SuppressLint("WrongConstant")
    public static boolean hasCallingAccount(Activity activity) {
        // The scheme is always "tel", so this asks for the default account for tel: calls. The
        // READ_PHONE_STATE permission must also be granted.
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED && ((TelecomManager) activity.getSystemService(Context.TELECOM_SERVICE)).getDefaultOutgoingPhoneAccount(Uri.fromParts("tel", "text", null).getScheme()) != null;
    }

    /**
     * Looks up the number through PhoneLookup's filter URI, after encoding it for use as a path
     * segment. The display_name of the first row comes from projection index 2. No match gives
     * null, and any Exception, including one from a null cursor, is printed and also gives null.
     * Any other Throwable is rethrown wrapped in an Exception.
     */
    public static String findContactName(Activity activity, String phoneNumber) throws Exception {
        try {
            Cursor cursor = activity.getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber)), new String[]{"_id", "number", "display_name"}, null, null, null);
            if (cursor.moveToFirst()) {
                String name = cursor.getString(2);
                cursor.close();
                return name;
            }
            cursor.close();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } catch (Throwable th) {
            throw new Exception(th);
        }
    }

    /**
     * Same lookup and results as findContactName, but it needs only a Context, so it can be called
     * where no Activity exists.
     */
    public static String findContactNameFromContext(Context context, String phoneNumber) throws Exception {
        try {
            Cursor cursor = context.getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber)), new String[]{"_id", "number", "display_name"}, null, null, null);
            if (cursor.moveToFirst()) {
                String name = cursor.getString(2);
                cursor.close();
                return name;
            }
            cursor.close();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } catch (Throwable th) {
            throw new Exception(th);
        }
    }
}
