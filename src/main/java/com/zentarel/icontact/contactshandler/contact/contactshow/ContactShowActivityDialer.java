/*
 * Shows one device contact's details screen and acts on it: calling, texting, e-mailing, sharing,
 * starring, blocking numbers and keeping a note per number. onCreate reads the contact from intent
 * extras. "femail" is used as the contact id in every provider query, and "fphone" is the raw
 * number. It fills the shared numbers list through loadNumbers and wires each view to an intent or
 * to a confirm bottom sheet. The static callNumber, showSimDialog, getSimSubscriptions and
 * hasDefaultPhoneAccount choose which SIM or phone account places a call. NumberAdapter and
 * ContactListAdapter render the numbers and hand taps to listener classes, which reach this
 * activity through the adapter or a SheetHost.
 */
package com.zentarel.icontact.contactshandler.contact.contactshow;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.provider.BlockedNumberContract;
import android.provider.ContactsContract;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentarel.icontact.contactshandler.R;
import com.zentarel.icontact.contactshandler.model.PhoneNumber;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.ads.config.AppPrefs;
import app.ads.interstitial.AdLaunchHelper;
import app.ads.interstitial.AdsUtils;
import app.ads.interstitial.InterstitialManager;
import app.calllog.ui.CallClickListener;
import app.calllog.ui.ContactCallTarget;
import app.fakecall.SpeedDialDbHelper;
import app.fakecall.SpeedDialEntry;
import app.model.ContactInfo;
import contacts.show.listeners.BackClickListener;
import contacts.show.listeners.CallItemClickListener;
import contacts.show.listeners.CallNumberClickListener;
import contacts.show.listeners.ContactUnstarListener;
import contacts.show.listeners.BlockDialogClickListener;
import contacts.show.listeners.StarClickListener;
import contacts.show.listeners.StarNumberClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Also listens to the app bar's scroll offset so the toolbar title appears only when the header is
 * fully collapsed.
 */
public class ContactShowActivityDialer extends AppCompatActivity implements
        AppBarLayout.OnOffsetChangedListener {

    public ImageView photoView, backButton;
    public TextView nameView, editView, backText, titleView, sendMessageView, shareView, favView, unfavView, blockView;
    public ConstraintLayout messageLayout, mobileLayout, videoLayout, emailLayout, emergencyLayout;
    public AppBarLayout appBar;
    public RecyclerView numberList;
    /**
     * Phone rows of the contact as built by loadNumbers. Both adapters and the call sheet hold
     * this same list object. loadNumbers only appends to it and relies on its duplicate check
     * across repeated calls.
     */
    public ArrayList<PhoneNumber> numbers = new ArrayList<PhoneNumber>();
    public EditText noteField;
    /**
     * Block state of the last number checked. It is written in onCreate, when the header block
     * sheet opens, and by NumberAdapter on every row bind, so it holds whichever of these ran
     * last.
     */
    public boolean blocked;
    /**
     * Note store, created in onCreate before the note lookup and written from the note field's
     * watcher on each change.
     */
    public SpeedDialDbHelper noteStore;
    /**
     * Note key derived from the "fphone" extra in onCreate and compared for exact equality with
     * each stored entry's number.
     */
    public String phoneNumber;
    public static final int NO_FLAG = 0x0000;
    /**
     * Snapshot of all stored entries, read again after an insert so the new row's id can be found.
     */
    public List<SpeedDialEntry> records = new ArrayList<>();
    /**
     * Id of this number's stored note row, used by every update. It is set only when a lookup
     * finds a matching row.
     */
    public String recordId;
    /**
     * Whether a note row exists for phoneNumber. The watcher inserts while this is false and
     * updates by recordId once it is true.
     */
    public boolean recordFound = false;

    /**
     * Places a call to number, choosing a phone account by how many SIMs are active and whether a
     * default outgoing account is set. Without CALL_PHONE it only requests that permission with
     * request code 100 and returns, so the call must be started again after the grant. On API 23
     * and above it goes through TelecomManager.placeCall. Below that, and whenever a step throws,
     * it sends an ACTION_CALL intent instead. The number must be non-empty, because its last
     * character is read.
     */
    public static void callNumber(Activity activity, String number) {

        boolean granted = false;

        int callPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE);
        if (callPermission == PackageManager.PERMISSION_GRANTED) {
            granted = true;
        }
        if (granted == true) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    // Used only by ContactCallTarget on the SIM-picker path.
                    final Preference simPref = new Preference(activity);
                    final List<SubscriptionInfo> subscriptionInfos = getSimSubscriptions(activity);
                    // Only a null list stops here. Without READ_PHONE_STATE, getSimSubscriptions
                    // returns an empty list that passes this check, hasDefaultPhoneAccount then
                    // returns false, and on API 24 and above the SIM dialog opens with no rows.
                    if (subscriptionInfos == null) { // no active subscriptions
                        return;
                    }

                    // One active SIM and a default account: the call goes through the first
                    // call-capable account.
                    if (getSimSubscriptions(activity).size() == 1 && hasDefaultPhoneAccount(activity)) {
                        TelecomManager telecomManager = (TelecomManager) activity.getSystemService(Context.TELECOM_SERVICE);
                        // Each Telecom step is guarded by its own permission check. A missing
                        // permission ends the method silently and no call is placed.
                        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {

                            return;
                        }
                        List<PhoneAccountHandle> phoneAccountHandleList = telecomManager.getCallCapablePhoneAccounts();
                        // Uri.fromParts encodes the scheme-specific part itself, so a '#' in the
                        // number needs no manual encoding on the Telecom paths.
                        Uri uri = Uri.fromParts("tel", number, "");
                        Bundle extras = new Bundle();
                        extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, phoneAccountHandleList.get(0));

                        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }

                        telecomManager.placeCall(uri, extras);   // This works only for first SIM
                    } else if (hasDefaultPhoneAccount(activity)) {
                        TelecomManager telecomManager = (TelecomManager) activity.getSystemService(Context.TELECOM_SERVICE);
                        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {

                            return;
                        }
                        List<PhoneAccountHandle> phoneAccountHandleList = telecomManager.getCallCapablePhoneAccounts();
                        Uri uri = Uri.fromParts("tel", number, "");
                        Bundle extras = new Bundle();
                        PhoneAccountHandle phoneAccount = null;
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                            // Uri.fromParts("tel", "text", null).getScheme() is just "tel", so
                            // this asks for the default account for tel: calls.
                            phoneAccount = ((TelecomManager) activity.getSystemService(Context.TELECOM_SERVICE))
                                    .getDefaultOutgoingPhoneAccount(Uri.fromParts("tel", "text", null).getScheme());
                        }
                        if (phoneAccount == null) {

                            phoneAccount = phoneAccountHandleList.get(0);
                        }
                        extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, phoneAccount);
                        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        telecomManager.placeCall(uri, extras);
                    } else {
                        // With no default account, the user picks a SIM from a dialog on API 24
                        // and above. The choice is handed to ContactCallTarget along with the
                        // number.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                            showSimDialog(activity, new ContactCallTarget(activity, number, simPref));
                        } else if (Build.VERSION_CODES.M <= Build.VERSION.SDK_INT) {
                            TelecomManager telecomManager = (TelecomManager) activity.getSystemService(Context.TELECOM_SERVICE);
                            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {

                                return;

                            }
                            List<PhoneAccountHandle> phoneAccountHandleList = telecomManager.getCallCapablePhoneAccounts();
                            Uri uri = Uri.fromParts("tel", number, "");
                            Bundle extras = new Bundle();
                            extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, phoneAccountHandleList.get(0));
                            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }

                            telecomManager.placeCall(uri, extras);
                        } else {
                            // A trailing '#' is cut off and added back in encoded form, because
                            // Uri.parse would read a raw '#' as the start of a fragment. For
                            // example, "*123#" becomes "tel:*123%23".
                            if((number.subSequence(number.length() - 1, number.length()).equals("#"))) {
                                number = number.substring(0, number.length()-1);
                                String uri = "tel:" + number + Uri.encode("#");
                                Intent callIntent = new Intent("android.intent.action.CALL");

                                callIntent.setData(Uri.parse(uri));
                                activity.startActivity(callIntent);
                            } else {
                                String uri = "tel:" + number;
                                Intent callIntent = new Intent("android.intent.action.CALL");

                                callIntent.setData(Uri.parse(uri));
                                activity.startActivity(callIntent);
                            }

                        }
                    }
                } else {

                    // Before API 23 the call goes straight out as an ACTION_CALL intent, with the
                    // same handling of a trailing '#'.
                    if((number.subSequence(number.length() - 1, number.length()).equals("#"))) {
                        number = number.substring(0, number.length()-1);
                        String uri = "tel:" + number + Uri.encode("#");
                        Intent callIntent = new Intent("android.intent.action.CALL");

                        callIntent.setData(Uri.parse(uri));
                        activity.startActivity(callIntent);
                    } else {
                        String uri = "tel:" + number;
                        Intent callIntent = new Intent("android.intent.action.CALL");

                        callIntent.setData(Uri.parse(uri));
                        activity.startActivity(callIntent);
                    }


                }
            } catch (Exception e) {
                // Any exception in the Telecom path ends here, and the call is sent as an
                // ACTION_CALL intent with the same '#' handling.
                if((number.subSequence(number.length() - 1, number.length()).equals("#"))) {
                    String uri = "tel:" + number.substring(0, number.length()-1) + Uri.encode("#");
                    Intent callIntent = new Intent("android.intent.action.CALL");

                    callIntent.setData(Uri.parse(uri));
                    activity.startActivity(callIntent);
                } else {
                    String uri = "tel:" + number;
                    Intent callIntent = new Intent("android.intent.action.CALL");

                    callIntent.setData(Uri.parse(uri));
                    activity.startActivity(callIntent);
                }


            }
        } else {
            // Only asks for CALL_PHONE. Nothing in this method places the call after the user
            // answers.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 100);
        }


    }
    /**
     * Lists the active SIMs in a MaterialDialog, one row per subscription showing its display name
     * and icon. A tap gives CallClickListener the row index and the dialog, and CallClickListener
     * forwards them to listener. Row i matches the order getSimSubscriptions returns while the
     * dialog is being built. On API 23 and below the method does nothing.
     */
    @SuppressLint("ResourceType")
    public static void showSimDialog(Context context, CallClickListener.CallTarget listener) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {


            MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
            builder.customView(R.layout.dialog_sim, false);
            builder.cancelable(true);
            MaterialDialog alertDialog = builder.build();
            // The window background is made transparent, so the custom dialog_sim layout supplies
            // the visible background.
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            alertDialog.show();
            LinearLayout linearLayout = (LinearLayout) alertDialog.findViewById(R.id.layout_option);
            // Removes any views the layout declares in this container before one row per SIM is
            // added.
            linearLayout.removeAllViews();
            final List<SubscriptionInfo> subscriptionInfos = getSimSubscriptions(context);

            for (int i = 0; i < subscriptionInfos.size(); i++) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View simRow = inflater.inflate(R.layout.sim_list, null);
                linearLayout.addView(simRow);

                ((TextView) simRow.findViewById(R.id.text_phone_account)).setText(subscriptionInfos.get(i).getDisplayName());

                AppCompatImageView simIcon = (AppCompatImageView) simRow.findViewById(R.id.image_phone_account);

                simIcon.setImageBitmap(subscriptionInfos.get(i).createIconBitmap(context));

                // The index i is what identifies the chosen SIM to the listener, so rows must stay
                // in subscription order.
                simRow.setOnClickListener(new CallClickListener(listener, i, alertDialog));
            }
        }
    }

    /**
     * Active SIM subscriptions, or an empty list when READ_PHONE_STATE is not granted. The
     * platform call itself can return null, and callNumber checks for that.
     */
    public static List<SubscriptionInfo> getSimSubscriptions(Context context) {
        SubscriptionManager subscriptionManager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {


            return new ArrayList<>();
        }

        return subscriptionManager.getActiveSubscriptionInfoList();
    }

    /**
     * True only when READ_PHONE_STATE is granted and Telecom reports a default outgoing account
     * for tel: calls. Without the permission it answers false before touching TelecomManager.
     */
    @SuppressLint("WrongConstant")
    public static boolean hasDefaultPhoneAccount(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {

            return false;
        }
        TelecomManager manager = (TelecomManager) activity.getSystemService(Context.TELECOM_SERVICE);
        PhoneAccountHandle handle = manager.getDefaultOutgoingPhoneAccount(Uri.fromParts("tel", "text", null).getScheme());
        return handle != null;
    }
    @Override
    public void onBackPressed(){

        // The "start_app_id" value in the "ads_data" preferences decides the path. When it equals
        // "1111", back navigation waits for AdLaunchHelper's completion callback. Any other value,
        // including the "" default, goes back at once.
        SharedPreferences prefs = getSharedPreferences("ads_data", MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        String ad = prefs.getString("start_app_id","");
        if (ad.equals("1111")){
            new AdLaunchHelper().showAd(ContactShowActivityDialer.this, new InterstitialManager.CompletionListener() {
                @Override
                public void onComplete() {
                    // Qualified super call: inside the anonymous listener a plain super would
                    // refer to the listener, not the activity.
                    ContactShowActivityDialer.super.onBackPressed();

                }
            });
        }else {
            super.onBackPressed();
        }





    }
    /**
     * Builds the screen from intent extras: theme and ads first, then the note row for this
     * number, then the header, the number list and the click handlers. The "edits" and "ffav"
     * extras must be present, because equals() is called on their values. "femail" must parse as a
     * long for the edit action.
     */
    @Override
    @SuppressLint("WrongThread")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated views use it.
        AppPrefs.applyTheme(this);
        setContentView(R.layout.activity_contact_show);
        AdsUtils.showNativeAd(this, (FrameLayout) findViewById(R.id.native_ad_PE_pkms),
                Boolean.FALSE);

        AdsUtils.showBannerAd(this, (FrameLayout) findViewById(R.id.frame_banner), "native11111111111");
        backText = findViewById(R.id.text);
        // The "text" view also acts as a back control through BackClickListener.
        backText.setOnClickListener(new BackClickListener(ContactShowActivityDialer.this));

        appBar = (AppBarLayout) findViewById(R.id.abl_bar);
        // Registered here so onOffsetChanged toggles titleView. titleView is assigned further
        // down, before any scrolling can happen.
        appBar.addOnOffsetChangedListener(this);
        noteStore = new SpeedDialDbHelper(this);

        String fName = getIntent().getStringExtra("fname");
        String fPhone = getIntent().getStringExtra("fphone");
        String email = getIntent().getStringExtra("femail");
        String iFav = getIntent().getStringExtra("ffav");
        String rawPhone = getIntent().getStringExtra("fphone");
        // phoneNumber is the key for notes, as on the recent-call detail screen. Every "+91" in
        // the number is removed, so "+911234" is stored as "1234", while the dialer, SMS, share
        // and block actions keep using the raw "fphone" extra. "fphone" must be present, or
        // contains() throws.
        if (rawPhone.contains("+91")){
            phoneNumber = rawPhone.replace("+91","");
        } else {
            phoneNumber = rawPhone;
        }

        // The field must exist before the lookups below set its text.
        noteField = (EditText) findViewById(R.id.et_notss);

        // First lookup: finds the stored row whose number equals phoneNumber exactly and loads its
        // note and id into the field and recordId. With no stored entries the loop does not run
        // and recordFound stays false.
        records = noteStore.getSpecialEntries();
        for (int i = 0; i < records.size(); i++) {
            String entryNumber = records.get(i).number;



            if (entryNumber.equals(phoneNumber)){
                noteField.setText(records.get(i).note);
                recordId = records.get(i).id;
                recordFound = true;

                break;
            } else {
                recordFound = false;
            }
        }
        // When no row matches, one is inserted with the field's current text, so a row exists
        // before any typing. The insert's result is not used, which is why the lookup runs again
        // to get the id.
        if (!recordFound){
            noteStore.addSpecialEntry(noteField.getText().toString(), phoneNumber);
            recordFound = true;
        }

        // Second lookup: sets recordId for a newly inserted row. When the first lookup already
        // matched, it finds the same row again.
        records = noteStore.getSpecialEntries();
        for (int i = 0; i < records.size(); i++) {
            String entryNumber = records.get(i).number;



            if (entryNumber.equals(phoneNumber)){
                noteField.setText(records.get(i).note);
                recordId = records.get(i).id;
                recordFound = true;

                break;
            } else {
                recordFound = false;
            }
        }

        // The watcher is attached only after the stored note has been put in the field, so loading
        // the note does not trigger a write.
        noteField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change is written at once: an insert while recordFound is false, then
                // updates to the row recordId names.
                if (!recordFound){
                    noteStore.addSpecialEntry(noteField.getText().toString(), phoneNumber);
                    recordFound = true;
                } else {
                    noteStore.updateSpecialEntry(recordId,noteField.getText().toString(), phoneNumber);

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        emergencyLayout = (ConstraintLayout) findViewById(R.id.cl_emergancy);
        blockView = (TextView) findViewById(R.id.tv_block);
        backButton = (ImageView) findViewById(R.id.back);
        editView = (TextView) findViewById(R.id.edit);
        photoView = (ImageView) findViewById(R.id.iv_image);
        nameView = (TextView) findViewById(R.id.tv_pName);
        titleView = (TextView) findViewById(R.id.text1);
        messageLayout = (ConstraintLayout) findViewById(R.id.message);
        mobileLayout = (ConstraintLayout) findViewById(R.id.mobile);
        videoLayout = (ConstraintLayout) findViewById(R.id.video);
        emailLayout = (ConstraintLayout) findViewById(R.id.email);
        numberList = (RecyclerView) findViewById(R.id.tv_mobile);
        shareView = (TextView) findViewById(R.id.tv_shareContact);
        favView = (TextView) findViewById(R.id.tv_fav);
        unfavView= (TextView) findViewById(R.id.tv_unfav);
        sendMessageView = (TextView) findViewById(R.id.tv_sendMessage);

        // "photod" carries a photo URI string. Without it the default contact drawable is shown;
        // otherwise Glide loads the URI into the header image.
        if (getIntent().getStringExtra("photod") == null) {

            photoView.setImageResource(R.drawable.ic_contact);
        } else {
            RequestManager requestManager = Glide.with(this);
            requestManager.load(Uri.parse(getIntent().getStringExtra("photod"))).into(photoView);
        }
        // The list is filled before the adapter is built. The adapter holds the same ArrayList
        // object, so it shows whatever loadNumbers appended.
        loadNumbers();
        NumberAdapter adapter = new NumberAdapter(numbers, this);
        numberList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        numberList.setAdapter(adapter);


        nameView.setText("" + getIntent().getStringExtra("fname"));
        titleView.setText("" + getIntent().getStringExtra("fname"));
        // An "edits" value of "favs" hides the edit action.
        if (getIntent().getStringExtra("edits").equals("favs")) {
            editView.setVisibility(View.GONE);
        }
        // An "ffav" value of "1" means starred, so only the unfavourite action is shown. Any other
        // value shows only the favourite action.
        if (getIntent().getStringExtra("ffav").equals("1")) {
            unfavView.setVisibility(View.VISIBLE);


            favView.setVisibility(View.GONE);
        } else {
            favView.setVisibility(View.VISIBLE);

            unfavView.setVisibility(View.GONE);
        }
        // BlockedNumberContract exists from API 24, so block state is read only above API 23. On
        // older versions the block action is hidden.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            blocked = BlockedNumberContract.isBlocked(this, getIntent().getStringExtra("fphone"));
            if (blocked) {
                blockView.setText("UnBlock");
            } else {
                blockView.setText("Block this Caller");
            }
        } else {
            blockView.setVisibility(View.GONE);
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });

        editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system contact editor for this contact id. The
                // "finishActivityOnSaveCompleted" extra asks the editor to return here after
                // saving, and onRestart then reloads the name and numbers.
                Intent intent = new Intent(Intent.ACTION_EDIT);

                Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(getIntent().getStringExtra("femail")));


                intent.setData(contactUri);

                intent.putExtra("finishActivityOnSaveCompleted", true);

                startActivity(intent);
            }
        });

        messageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // Opens an SMS app on the raw "fphone" number. Any failure, such as no app
                    // handling sms:, is ignored.
                    Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + getIntent().getStringExtra("fphone")));

                    startActivity(smsIntent);
                } catch (Exception e) {

                }

            }
        });

        mobileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Call sheet: shows the same numbers list in mode 1, where a tap on a row goes to
                // CallItemClickListener with that row's position.
                final BottomSheetDialog dialog = new BottomSheetDialog(ContactShowActivityDialer.this, R.style.BottomSheetDialog);
                dialog.setContentView(R.layout.delete_dialog_layout1);
                dialog.setCancelable(true);

                final TextView btnCancel = (TextView) dialog.findViewById(R.id.tv_cancels);
                RecyclerView list = (RecyclerView) dialog.findViewById(R.id.rv_contact_list);
                ContactListAdapter contactListAdapter = new ContactListAdapter(numbers, ContactShowActivityDialer.this, 1);
                list.setLayoutManager(new LinearLayoutManager(ContactShowActivityDialer.this));
                list.setAdapter(contactListAdapter);

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }

        });

        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Sends an ACTION_SENDTO smsto: intent limited to the one package set below.
                    // If that package is absent, startActivity throws ActivityNotFoundException
                    // and the toast is shown.
                    Uri uri = Uri.parse("smsto:" + getIntent().getStringExtra("fphone"));
                    Intent whatsappIntent = new Intent(Intent.ACTION_SENDTO, uri);
                    whatsappIntent.putExtra("sms_body", "");
                    whatsappIntent.setPackage("com.whatsapp");
                    startActivity(whatsappIntent);
                } catch (Exception e) {
                    Toast.makeText(ContactShowActivityDialer.this, "Whats app not installed on your device", Toast.LENGTH_SHORT).show();
                }


            }
        });

        emailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent emailIntent = new Intent(Intent.ACTION_VIEW);
                    // findEmail returns "" when the contact has no e-mail, which gives a bare
                    // "mailto:" URI. Only a missing handling app is caught.
                    emailIntent.setData(Uri.parse("mailto:" + findEmail(ContactShowActivityDialer.this, getIntent().getStringExtra("femail"))));
                    startActivity(emailIntent);
                } catch (ActivityNotFoundException ex) {
                }
            }
        });

        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // The raw "fphone" value is shared as plain text, without the "+91" removal
                // applied to the note key.
                String shareBody = getIntent().getStringExtra("fphone");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(sharingIntent);
            }
        });

        favView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The favourite, unfavourite and block prompts all reuse delete_dialog_layout.
                // Only the message text, the confirm label and the confirm listener change.
                final BottomSheetDialog dialog = new BottomSheetDialog(ContactShowActivityDialer.this, R.style.BottomSheetDialog);
                dialog.setContentView(R.layout.delete_dialog_layout);
                dialog.setCancelable(true);

                final TextView btnConfirm = (TextView) dialog.findViewById(R.id.tv_deletes);
                final TextView btnCancel = (TextView) dialog.findViewById(R.id.tv_cancels);
                TextView tvText = (TextView) dialog.findViewById(R.id.tv_texts);
                tvText.setText("You want to Favourite this number?");
                btnConfirm.setText("Ok");
                // Stars the contact in the contacts provider, the store the favourites tab reads.
                btnConfirm.setOnClickListener(new StarClickListener(new SheetHost(), dialog));

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();

            }
        });

        unfavView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final BottomSheetDialog dialog = new BottomSheetDialog(ContactShowActivityDialer.this, R.style.BottomSheetDialog);
                dialog.setContentView(R.layout.delete_dialog_layout);
                dialog.setCancelable(true);

                final TextView btnConfirm = (TextView) dialog.findViewById(R.id.tv_deletes);
                final TextView btnCancel = (TextView) dialog.findViewById(R.id.tv_cancels);
                TextView tvText = (TextView) dialog.findViewById(R.id.tv_texts);
                tvText.setText("You want to UnFavourite this number?");
                btnConfirm.setText("Ok");
                // ContactUnstarListener receives an UnstarHost and reaches this activity through
                // its inherited dialer field.
                btnConfirm.setOnClickListener(new ContactUnstarListener(new UnstarHost(), dialog));

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });
        sendMessageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + getIntent().getStringExtra("fphone")));

                    startActivity(smsIntent);
                } catch (Exception e) {

                }
            }
        });

        emergencyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        blockView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or missing number shows a toast instead of the sheet.
                if (TextUtils.isEmpty(getIntent().getStringExtra("fphone"))) {
                    Toast.makeText(ContactShowActivityDialer.this, "Enter Number", Toast.LENGTH_SHORT).show();
                } else {
                    final BottomSheetDialog dialog = new BottomSheetDialog(ContactShowActivityDialer.this, R.style.BottomSheetDialog);
                    dialog.setContentView(R.layout.delete_dialog_layout);
                    dialog.setCancelable(true);

                    final TextView btnConfirm = (TextView) dialog.findViewById(R.id.tv_deletes);
                    final TextView btnCancel = (TextView) dialog.findViewById(R.id.tv_cancels);
                    TextView tvText = (TextView) dialog.findViewById(R.id.tv_texts);

                    // The block state is read again each time the sheet opens, so the prompt and
                    // the confirm action follow the current block list rather than the state seen
                    // in onCreate.
                    blocked = BlockedNumberContract.isBlocked(ContactShowActivityDialer.this, getIntent().getStringExtra("fphone"));
                    if (blocked) {
                        tvText.setText("You want to UnBlock this number?");
                    } else {
                        tvText.setText("You want to Block this number?");
                    }
                    btnConfirm.setText("Ok");
                    btnConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Write failures are swallowed. The label is switched only when the write
                            // succeeds.
                            if (blocked) {
                                // Remove from the block list
                                try {
                                    // Unblocking deletes rows whose original number equals the raw
                                    // "fphone" text exactly, so it matches only the form stored
                                    // when the number was blocked from here.
                                    getContentResolver().delete(BlockedNumberContract.BlockedNumbers.CONTENT_URI, BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER + "=?", new String[]{getIntent().getStringExtra("fphone")});
                                    blockView.setText("Block this Caller");
                                } catch (Exception e) {
                                }
                            } else {
                                // Add to the block list
                                try {
                                    ContentValues cv = new ContentValues();
                                    // Blocking stores the raw "fphone" text as the original
                                    // number.
                                    cv.put(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER, getIntent().getStringExtra("fphone"));
                                    getContentResolver().insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, cv);
                                    blockView.setText("UnBlock");
                                } catch (Exception e) {
                                }
                            }
                            // The sheet closes whether or not the write succeeded.
                            dialog.dismiss();
                        }
                    });

                    btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();


                }


            }
        });
    }


    /** Gives the confirm-sheet listeners (StarClickListener, ContactUnstarListener, BlockToggleListener) this screen. */
    public class SheetHost {
        /**
         * The enclosing activity, exposed as a field so listener classes outside this file can
         * reach it.
         */
        public final ContactShowActivityDialer dialer = ContactShowActivityDialer.this;
    }

    public class UnstarHost extends SheetHost {
    }

    public class BlockHost extends SheetHost {
    }

    /**
     * verticalOffset runs from 0 when expanded to minus the total scroll range when collapsed. For
     * example, with a range of 300, an offset of -300 shows the title and -150 hides it.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {

            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Runs when the user returns, for example from the contact editor, and refreshes the header
     * and the number list. The contact must still have at least one phone row, because get(0) is
     * read, and the phone query runs once for each label. loadNumbers appends to the existing list
     * and skips rows already listed with the same number and label.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        nameView.setText(getContactPhones().get(0).displayName);
        titleView.setText(getContactPhones().get(0).displayName);
        loadNumbers();
        NumberAdapter adapter = new NumberAdapter(numbers, this);
        numberList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        numberList.setAdapter(adapter);
    }

    // Hides the keyboard when a touch ends outside the focused EditText
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Focus is read before dispatch so that a touch which moves focus away from the EditText
        // is still handled.
        View previousFocus = getCurrentFocus();
        boolean handled = super.dispatchTouchEvent(event);
        if (previousFocus instanceof EditText) {
            View focused = getCurrentFocus();
            int[] screenCoords = new int[2];
            focused.getLocationOnScreen(screenCoords);
            // Converts the raw screen position into the focused view's parent coordinates. A view
            // with left 20 drawn at screen x 50 and touched at raw x 40 gives x = 40 + 20 - 50 =
            // 10. That is less than 20, so the touch is outside.
            float x = event.getRawX() + focused.getLeft() - screenCoords[0];
            float y = event.getRawY() + focused.getTop() - screenCoords[1];
            // Only releasing a touch outside the view's bounds hides the keyboard. Presses and
            // moves never do.
            if (event.getAction() == MotionEvent.ACTION_UP
                    && (x < focused.getLeft() || x >= focused.getRight() || y < focused.getTop() || y > focused.getBottom())) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
            }
        }
        return handled;
    }

    /**
     * Reads every phone row for the contact id in "femail" and returns one ContactInfo per row
     * with its display name and number. The first and last constructor arguments are always "0"
     * and "". Rows are not deduplicated, and a contact with no phones gives an empty list.
     */
    @SuppressLint("Range")
    public ArrayList<ContactInfo> getContactPhones() {
        ArrayList<ContactInfo> phoneRows = new ArrayList<>();

        Cursor contactCursor = this.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                new String[]{getIntent().getStringExtra("femail")}, null);

        while (contactCursor.moveToNext()) {
            String number = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            String name = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

            phoneRows.add(new ContactInfo("0", name, number, ""));


        }
        contactCursor.close();
        return phoneRows;
    }

    /**
     * The contact's first e-mail address in the contacts provider, or "" when the contact is
     * unknown or has none.
     */
    public static String findEmail(Context context, String contactId) {
        String address = "";
        // A null id returns "" without querying.
        if (contactId == null) {
            return address;
        }
        // Reads only e-mail rows of this contact, and only their address column.
        Cursor cursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Email.ADDRESS},
                ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?",
                new String[]{contactId, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE}, null);
        if (cursor != null) {
            // Only the first matching row is used. No rows, or a null address, leaves the result
            // at "".
            if (cursor.moveToFirst() && cursor.getString(0) != null) {
                address = cursor.getString(0);
            }
            cursor.close();
        }
        return address;
    }

    /**
     * Appends this contact's phone rows to numbers, each with a type label and its starred value.
     * It skips null or empty numbers, rows whose account type contains the package name tested
     * below, and rows already listed.
     */
    @SuppressLint("Range")
    public void loadNumbers() {
        String contactId = getIntent().getStringExtra("femail");
        // The contact id is bound as a parameter, while the MIME type is a platform constant
        // written into the SQL.
        String where = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = '" + ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE + "'";
        String[] params = new String[]{contactId};
        Cursor phones = this.getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, where, params, "UPPER(" + ContactsContract.Data.DISPLAY_NAME + ") ASC");

        if (phones != null && phones.getCount() > 0) {
            while (phones.moveToNext()) {
                String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                String accountType = phones.getString(phones.getColumnIndex(ContactsContract.RawContacts.ACCOUNT_TYPE));
                String favStatus = phones.getString(phones.getColumnIndex(ContactsContract.Contacts.STARRED));
                if (phoneNumber != null) {

                    // A contact saved on the phone only has no account type.
                    if (accountType == null || !(accountType.contains("com.whatsapp"))) {
                        String phoneImage = phones.getString(phones.getColumnIndex(ContactsContract.Contacts.PHOTO_URI));

                        if (!phoneNumber.equals("")) {
                            // The type label comes from the platform's localized string for the
                            // phone type. When it reads "Custom", the row's own LABEL column
                            // replaces it, so a custom type labelled "Gym" shows "Gym". A null
                            // LABEL falls back to "Custom".
                            int phoneType = phones.getInt(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));

                            String phoneTypeLabel;
                            phoneTypeLabel = this.getResources().getString(
                                    ContactsContract.CommonDataKinds.Phone.getTypeLabelResource(phoneType));

                            if (phoneTypeLabel.equalsIgnoreCase("Custom")) {
                                phoneTypeLabel = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LABEL));
                            }

                            if (phoneTypeLabel == null) {
                                phoneTypeLabel = "Custom";
                            }
                            // The duplicate check ignores whitespace and letter case in the number
                            // but needs an identical label. "98765 43210" as Mobile and
                            // "9876543210" as Mobile become one row, while the same number as Work
                            // is kept.
                            boolean alreadyListed = false;
                            for (int i = 0; i < numbers.size(); i++) {
                                String listedNumber = numbers.get(i).number.replaceAll("\\s+", "");

                                String newNumber = phoneNumber.replaceAll("\\s+", "");
                                if (listedNumber.equalsIgnoreCase(newNumber)) {

                                    if (numbers.get(i).label.equals(phoneTypeLabel)) {

                                        alreadyListed = true;

                                    }

                                }
                            }
                            if (alreadyListed == false) {


                                // The third argument is always true here. favStatus carries the
                                // STARRED column's text, which ContactListAdapter compares with
                                // "1".
                                numbers.add(new PhoneNumber(phoneNumber, phoneTypeLabel, true, favStatus));
                            }

                        }
                    }

                }

            }
            phones.close();
        } else if (phones != null) {
            phones.close();
        }

    }

    /**
     * Numbers shown in the call bottom sheet or another picker. In mode 1 every row is tappable
     * through CallItemClickListener. In other modes, rows whose starred value is "1" are
     * greyed and disabled.
     */
    public class ContactListAdapter extends RecyclerView.Adapter {
        public ArrayList<PhoneNumber> items;
        public Activity activity;
        public int mode;
        /**
         * Lets listeners that receive this adapter reach the activity.
         */
        public final ContactShowActivityDialer dialer = ContactShowActivityDialer.this;

        public ContactListAdapter(ArrayList<PhoneNumber> items, Activity activity, int mode) {
            this.items = items;
            this.activity = activity;
            this.mode = mode;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.contact_list1, parent, false);
            return new ContactHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            ContactHolder holder = (ContactHolder) viewHolder;
            holder.numberText.setText(items.get(position).number);
            // The listener is created on every bind so it carries the position of the row now
            // bound to this holder.
            if (mode == 1) {
                holder.numberText.setOnClickListener(new CallItemClickListener(this, position));
            } else {

                // A row whose starred value is "1" is disabled and greyed. Other rows are enabled
                // again, which matters when a recycled holder was last bound to a starred row.
                if (items.get(position).starred.equals("1")) {
                    holder.numberText.setEnabled(false);
                    holder.numberText.setTextColor(Color.GRAY);

                } else {
                    holder.numberText.setEnabled(true);
                }
                // Outside mode 1 the listener gets only the adapter, not the position.
                holder.numberText.setOnClickListener(new StarNumberClickListener(this));


            }

        }


        @Override
        public int getItemCount() {
            return items.size();
        }


        public class ContactHolder extends RecyclerView.ViewHolder {
            public TextView numberText;

            public ContactHolder(@NonNull View view) {
                super(view);

                numberText = (TextView) itemView.findViewById(R.id.tv_numbers);
            }
        }
    }

    /**
     * Renders the contact's numbers on the main screen, each with its type label and a block
     * toggle. Number taps go to CallNumberClickListener with the position, and block taps go to
     * BlockDialogClickListener with the position and the row's holder.
     */
    public class NumberAdapter extends RecyclerView.Adapter {
        public ArrayList<PhoneNumber> items;
        public Activity activity;
        public final ContactShowActivityDialer dialer = ContactShowActivityDialer.this;

        public NumberAdapter(ArrayList<PhoneNumber> items, Activity activity) {
            this.items = items;
            this.activity = activity;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.contact_number_list_layout, parent, false);
            return new NumberAdapter.NumberHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
            NumberAdapter.NumberHolder holder = (NumberAdapter.NumberHolder) viewHolder;
            holder.numberText.setText(items.get(position).number);

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                // Each bind asks the block list about this row's number and stores the answer in
                // the activity's shared blocked field, overwriting the value the header action
                // set.
                blocked = BlockedNumberContract.isBlocked(ContactShowActivityDialer.this, items.get(position).number);
                if (blocked) {
                    holder.blockText.setText("UnBlock");
                } else {
                    holder.blockText.setText("Block this Caller");
                }
            } else {
                holder.blockText.setVisibility(View.GONE);
            }


            holder.numberText.setOnClickListener(new CallNumberClickListener(this, position));

            holder.blockText.setOnClickListener(new BlockDialogClickListener(this, position,holder));
            // Shows the type label chosen by loadNumbers, for example "Mobile" or a custom label.
            holder.statusText.setText(items.get(position).label);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class NumberHolder extends RecyclerView.ViewHolder {
            public TextView numberText, blockText, statusText;

            public NumberHolder(@NonNull View view) {
                super(view);

                numberText = (TextView) itemView.findViewById(R.id.tv_numbers);
                blockText = (TextView) itemView.findViewById(R.id.tv_block);
                statusText = (TextView) itemView.findViewById(R.id.tv_status);
            }
        }
    }
}
