/*
 * Shows a post-call screen for the most recent call-log entry and offers follow-up actions on its
 * number: WhatsApp, SMS, call back, add contact, and block or unblock. onCreate binds the views,
 * attaches a listener object to each action row and reads the whole call log synchronously. It
 * then passes the newest entry to init, which fills in the name or number and the block label. The
 * shared number field is first read from the "number" intent extra and then replaced by the
 * call-log entry's number, which every action uses. Nearly every action ends in finishActivity,
 * which clears the CallService pop-up and closes the screen.
 */
package com.zentarel.icontact.contactshandler.myservece.activitys;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.BlockedNumberContract;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.PhoneNumberUtils;
import android.telephony.SubscriptionInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zentarel.icontact.contactshandler.R;
import com.zentarel.icontact.contactshandler.myservece.service.CallService;

import app.ads.config.AppPrefs;
import app.call.listeners.PostCallClickListener;
import app.call.listeners.PostCallUnblockClickListener;
import app.call.listeners.PostCallCloseClickListener;
import app.call.listeners.PostCallWhatsappClickListener;
import app.call.listeners.PostCallBlockClickListener;
import app.call.listeners.PostCallCancelClickListener;
import app.call.listeners.PostCallAddClickListener;
import app.call.listeners.PostCallMessageClickListener;
import app.call.listeners.PostCallBlockToggleClickListener;
import app.call.listeners.SimCallRequest;
import app.call.listeners.PlaceCallClickListener;
import app.keypad.PhoneUtils;
import app.keypad.Preferences;
import app.calllog.CallLogEntry;
import app.calllog.CallLogRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Keep
public class PostCallActivityDialer extends AppCompatActivity {
    private LinearLayout loutBlock, loutMessage, loutCall, loutWhatsapp;
    private Button loutAdd;
    private TextView txtContName, txtTimeDuration, txtBlock;
    private ConstraintLayout constraintLayout;
    private ImageView circularContactView, closeBtn;
    /**
     * Static and reassigned in every onCreate, so it always refers to the most recently created
     * instance; cleared when that instance is destroyed.
     */
    public static Activity activity;
    /**
     * Filled by loadData with one entry per call-log row. Only the first element is ever read, in
     * onCallLogLoaded.
     */
    private ArrayList<CallLogEntry> mainList = null;
    /**
     * Set from the intent extra in findByID, then overwritten in init by the newest call-log
     * entry's number. It is the target of every action on this screen.
     */
    private String number;

    @SuppressLint("WrongConstant")
    private void init(CallLogEntry callLogEntry) {
        number = callLogEntry.number;
        String name = callLogEntry.name;

        hideWhatsappIconIfNotFound();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            loutBlock.setVisibility(View.VISIBLE);
            if (PhoneUtils.isNumberBlocked(this, number)) {
                txtBlock.setText(getResources().getString(R.string.unblock));
            } else {
                txtBlock.setText(getResources().getString(R.string.block));
            }

        } else  loutBlock.setVisibility(View.GONE);
        try {
              setDisplayName(name);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @SuppressLint("Range")
    private void loadData() {
        mainList = new ArrayList<>();

        String selections[] = { CallLog.Calls._ID, CallLog.Calls.NUMBER, CallLog.Calls.DATE, CallLog.Calls.DURATION, CallLog.Calls.TYPE, CallLog.Calls.CACHED_NAME };

        Cursor cursor = getApplicationContext().getContentResolver().query(
                CallLog.Calls.CONTENT_URI,
                selections,
                null, null, CallLog.Calls.DEFAULT_SORT_ORDER);

        // On an empty cursor, moveToFirst leaves the cursor after the last row, so the loop body
        // never runs. mainList then stays empty, and onCallLogLoaded closes the screen.
        cursor.moveToFirst();
        while (cursor.isAfterLast() == false) {

            CallLogEntry callLogEntry = new CallLogEntry();
            callLogEntry.id = cursor.getString(cursor.getColumnIndex(CallLog.Calls._ID));
            callLogEntry.name = cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NAME));
            callLogEntry.number = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
            callLogEntry.type = cursor.getString(cursor.getColumnIndex(CallLog.Calls.TYPE));
            callLogEntry.date = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
            callLogEntry.duration = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION));

            mainList.add(callLogEntry);
            cursor.moveToNext();

        }

        cursor.close();
    }

    @SuppressLint({"SetTextI18n", "WrongConstant"})
    private void setDisplayName(String name) {
        if (name != null) {
            loutAdd.setVisibility(View.GONE);
            constraintLayout.setPadding(0,0,0, (int) (10 * Resources.getSystem().getDisplayMetrics().density));
            txtContName.setText(name);
        }
        else {
            loutAdd.setVisibility(View.VISIBLE);
            constraintLayout.setPadding(0,0,0,0);
            txtContName.setText(number);
        }
    }

    public void onWhatsappClick(View view){
        // The intent is bound to the com.whatsapp package, so if that app is absent, startActivity
        // throws. The catch shows a toast, and the screen closes either way. The number goes into
        // the URL exactly as stored.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            intent.setPackage("com.whatsapp");
            intent.setData(Uri.parse("https://api.whatsapp.com/send?phone=" + number));
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, "WhatsApp in not installed", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        finishActivity();

    }

    public void onBlockClick(View view){
        // Adds the number as a new row in the system blocked-numbers provider, then closes the
        // screen.
        ContentValues values = new ContentValues();
        values.put(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER, number);
        getContentResolver().insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, values);
        finishActivity();
    }

    public void onUnblockClick(View view){
        // Inserting returns the row of the blocked number, which is then deleted
        ContentValues values = new ContentValues();
        values.put(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER, number);
        Uri uri = getContentResolver().insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, values);
        getContentResolver().delete(uri, null, null);
        finishActivity();
    }

    public void onCallClick(View view){
        // finishListener closes the screen at the end of every path except the SIM picker. That
        // path hands the listener to SimCallRequest, so the screen can close after a SIM is
        // chosen.
        PostCallCancelClickListener finishListener = new PostCallCancelClickListener(this);
        // Both permissions are needed to try a call; if either is missing, or the subscription
        // list is null, no call is placed and the activity just finishes.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            Preferences preferences = new Preferences(this);
            if (PhoneUtils.getSubscriptions(this) != null) {
                // The subscription count picks the calling path. One SIM with a calling account
                // calls at once. No calling account opens the picker. Otherwise the default
                // outgoing account is used.
                int size = PhoneUtils.getSubscriptions(this).size();
                // A single SIM with a default is called directly; otherwise the user picks a SIM
                // or the default outgoing account is used
                if (size == 1 && PhoneUtils.hasCallingAccount(this)) {
                    TelecomManager telecomManager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
                    List<PhoneAccountHandle> callCapablePhoneAccounts = telecomManager.getCallCapablePhoneAccounts();
                    Uri uri = Uri.fromParts("tel", number, "");
                    Bundle extras = new Bundle();
                    // With exactly one subscription, the first call-capable account is taken as
                    // the one to call from.
                    extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, callCapablePhoneAccounts.get(0));
                    telecomManager.placeCall(uri, extras);
                } else {
                    if (!PhoneUtils.hasCallingAccount(this)) {
                        SimCallRequest simCallRequest = new SimCallRequest(this, number, preferences, finishListener);
                        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
                        // Builds a transparent-backed dialog with one row per subscription,
                        // showing its display name and icon. Tapping row i passes index i to
                        // PlaceCallClickListener together with the shared SimCallRequest.
                        builder.customView(R.layout.dialog_sim, false);
                        builder.cancelable(true);
                        MaterialDialog dialog = builder.build();
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.show();
                        LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.layout_option);
                        layout.removeAllViews();
                        List<SubscriptionInfo> list = PhoneUtils.getSubscriptions(this);
                        for (int i = 0; i < list.size(); i++) {
                            View simView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                                    .inflate(R.layout.sim_list, null);
                            layout.addView(simView);
                            ((TextView) simView.findViewById(R.id.text_phone_account))
                                    .setText(list.get(i).getDisplayName());
                            ((AppCompatImageView) simView.findViewById(R.id.image_phone_account))
                                    .setImageBitmap(list.get(i).createIconBitmap(this));
                            simView.setOnClickListener(new PlaceCallClickListener(simCallRequest, i, dialog));
                        }
                        // Returns early so the dialog stays open; the activity does not finish
                        // here.
                        return;
                    }
                    TelecomManager telecomManager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
                    List<PhoneAccountHandle> callCapablePhoneAccounts = telecomManager.getCallCapablePhoneAccounts();
                    Uri uri = Uri.fromParts("tel", number, "");
                    Bundle extras = new Bundle();
                    PhoneAccountHandle defaultAccount;
                    // The READ_PHONE_STATE check is repeated here, and without it defaultAccount
                    // stays null. The scheme expression below evaluates to "tel", so the default
                    // account for tel: calls is requested.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        defaultAccount = null;
                    } else {
                        defaultAccount = ((TelecomManager) getSystemService(Context.TELECOM_SERVICE))
                                .getDefaultOutgoingPhoneAccount(Uri.fromParts("tel", "text", null).getScheme());
                    }
                    extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE,
                            defaultAccount == null ? callCapablePhoneAccounts.get(0) : defaultAccount);
                    telecomManager.placeCall(uri, extras);
                }
            }
        }
        finishListener.onClick(null);
    }

    public void onMessageClick(View view){
        try {
            // An sms: URI opens whichever messaging app handles it. If none does, the exception is
            // only printed and the screen still closes.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + number)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        finishActivity();
    }

    @SuppressLint("WrongConstant")
    public void onAddClick(View view){
        try {
            Intent createIntent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
            createIntent.putExtra("finishActivityOnSaveCompleted", true);
            String trimmedNumber = number.trim();
            String countryIso = Locale.getDefault().getCountry();
            String formattedNumber = PhoneNumberUtils.formatNumber(trimmedNumber, countryIso);
            createIntent.putExtra("phone", formattedNumber != null ? formattedNumber : trimmedNumber);
            // The static activity is used here; onCreate set it to the newest instance, which is
            // normally this one.
            PostCallActivityDialer.activity.startActivity(createIntent);
        } catch (ActivityNotFoundException anfe) {
            anfe.printStackTrace();
            // create activity error
            Toast.makeText(PostCallActivityDialer.activity, PostCallActivityDialer.activity.getString(R.string.add_contact_not_supported), Toast.LENGTH_SHORT).show();
        }
        finishActivity();
    }

    private void findByID() {
        // Must run after setContentView, which onCreate calls first; before that, every lookup
        // here returns null.
        constraintLayout = findViewById(R.id.constraintLayout);
        circularContactView = findViewById(R.id.circularContactView);
        txtContName = findViewById(R.id.txtContName);
        txtTimeDuration = findViewById(R.id.txtTimeDuration);
        txtBlock = findViewById(R.id.txtBlock);
        closeBtn = findViewById(R.id.close_btn);
        loutMessage = findViewById(R.id.loutMessage);
        loutCall = findViewById(R.id.loutCall);
        loutWhatsapp = findViewById(R.id.loutWhatsapp);
        loutBlock = findViewById(R.id.loutBlock);
        loutAdd = findViewById(R.id.loutAdd);

        number = getIntent().getStringExtra("number");
    }

    private void hideWhatsappIconIfNotFound() {
        // Either WhatsApp or WhatsApp Business counts as installed. The row is only dimmed to half
        // opacity, so it still receives clicks.
        boolean isWhatsappInstalled = AppPrefs.isAppInstalled("com.whatsapp");
        boolean isWhatsappBusinessInstalled = AppPrefs.isAppInstalled( "com.whatsapp.w4b");
        if (!(isWhatsappInstalled || isWhatsappBusinessInstalled)) {
            loutWhatsapp.setAlpha(0.5f);
        }
    }

    private void setOnClick() {
        // Each action row gets its own listener object, constructed with this activity.
        closeBtn.setOnClickListener(new PostCallCloseClickListener(this));
        loutWhatsapp.setOnClickListener(new PostCallWhatsappClickListener(this));
        loutBlock.setOnClickListener(new PostCallBlockToggleClickListener(this));
        loutCall.setOnClickListener(new PostCallClickListener(this));
        loutMessage.setOnClickListener(new PostCallMessageClickListener(this));
        loutAdd.setOnClickListener(new PostCallAddClickListener(this));
    }

    // Cleans up the call service pop-up and finishes this activity
    public void finishActivity() {
        // super.finish() is called on both paths, so the screen closes even if cleaning up the
        // CallService pop-up throws.
        try{
            CallService.cleanUpAskPop();
            super.finish();
        }catch (Exception e){
            e.printStackTrace();
            super.finish();
        }
    }

    public void onCallLogLoaded(ArrayList<CallLogEntry> list) {
        // An empty call log leaves nothing to show, so the screen closes without calling init.
        if (list.size() != 0) {
            CallLogEntry callLog = list.get(0);
            init(callLog);
        } else {
            finishActivity();
        }
    }

    //On close click, finish activity
    public void onCloseClick(View view) {
        finishActivity();
    }

    //On block toggle click, ask to block or unblock the selected number
    public void onBlockToggleClick(View view) {
        // Below API 24 this does nothing; init hides the block row there anyway.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        View.OnClickListener confirmListener;
        String message;
        String blockTxt;
        // The current blocked state picks both the dialog text and the listener. A blocked number
        // gets an "Unblock" prompt with PostCallUnblockClickListener; any other number gets
        // "Block" with PostCallBlockClickListener.
        if (PhoneUtils.isNumberBlocked(this, number)) {
            message = "Unblock " + number + " ?";
            confirmListener = new PostCallUnblockClickListener(this);
            blockTxt = "Unblock";
        } else {
            message = "Block " + number + " ?";
            confirmListener = new PostCallBlockClickListener(this);
            blockTxt = "Block";
        }
        AppPrefs.showConfirmDialog(this, message, blockTxt, null, confirmListener);
    }

    //On cancel click, finish activity
    public void onCancelClick(View view) {
        finishActivity();
    }

    //Create activity and setup variables
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_call);
        // Set before onAddClick can run, since that method starts activities and shows toasts
        // through this static field.
        activity = this;
        findByID();
        setOnClick();
        CallLogRepository.getInstance(activity);
        // The call log is read on the main thread, and it must finish before onCallLogLoaded runs
        // so that mainList is filled.
        loadData();
        onCallLogLoaded(mainList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets go of this screen unless a newer one has taken its place.
        if (activity == this) activity = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
