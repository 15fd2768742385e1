package app.keypad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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
    public static List<SubscriptionInfo> getSubscriptions(Context context) {
        SubscriptionManager subscriptionManager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        // Returns an empty list, without querying, when the READ_PHONE_STATE check gives anything
        // but 0.
        if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") != 0) {
            return new ArrayList<>();
        }
        return subscriptionManager.getActiveSubscriptionInfoList();
    }

    /**
     * True only when a blocked entry's original_number equals str exactly. A null cursor or any
     * failure gives false.
     */
    public static boolean isNumberBlocked(Activity activity, String str) {
        boolean z = false;
        try {
            Cursor query = activity.getContentResolver().query(BlockedNumberContract.BlockedNumbers.CONTENT_URI, new String[]{"_id", "original_number", "e164_number"}, "original_number = ?", new String[]{str}, (String) null);
            if (query != null && query.getCount() > 0) {
                while (query.moveToNext()) {
                    z = true;
                }
            }
            if (query != null) query.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return z;
    }

    @SuppressLint("WrongConstant")
    public static boolean hasCallingAccount(Activity activity) {
        // The scheme is always "tel", so this asks for the default account for tel: calls. The
        // READ_PHONE_STATE check must also give 0.
        return ContextCompat.checkSelfPermission(activity, "android.permission.READ_PHONE_STATE") == 0 && ((TelecomManager) activity.getSystemService(Context.TELECOM_SERVICE)).getDefaultOutgoingPhoneAccount(Uri.fromParts("tel", "text", (String) null).getScheme()) != null;
    }

    /**
     * Returns display_name, column 2 of the projection, for the first match. No match or any
     * Exception gives null. The number is URI-encoded so characters like '+' or '#' stay within
     * one path segment.
     */
    public static String findContactName(Activity activity, String phoneNumber) throws Exception {
        try {
            Cursor query = activity.getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber)), new String[]{"_id", "number", "display_name"}, null, null, null);
            if (query.moveToFirst()) {
                String str = query.getString(2);
                query.close();
                return str;
            }
            query.close();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } catch (Throwable th) {
            throw new Exception(th);
        }
    }

    /**
     * Same lookup as findContactName, for callers that hold only a Context.
     */
    public static String findContactNameFromContext(Context context, String phoneNumber) throws Exception {
        try {
            Cursor query = context.getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber)), new String[]{"_id", "number", "display_name"}, (String) null, (String[]) null, (String) null);
            if (query.moveToFirst()) {
                String str = query.getString(2);
                query.close();
                return str;
            }
            query.close();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } catch (Throwable th) {
            throw new Exception(th);
        }
    }
}
