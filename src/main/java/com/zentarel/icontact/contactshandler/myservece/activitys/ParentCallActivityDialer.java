/*
 * Drives the full-screen in-call UI for Telecom Call objects. onCreate sets up a window that shows
 * over the lock screen, binds views, picks a background and answer controls from AppPrefs, and may
 * load the current calls at once. onResume subscribes observers built with this activity to four
 * LiveEventBus channels. onCallStateChanged is the hub: for each call state it updates
 * InCallControls, IncomingCallScreen, the hold panel, the call timer and a proximity wake lock,
 * then starts threads for caller lookups. loadCallerInfo and updateAccountInfo take the same
 * arguments those threads' runnables receive, query the contacts provider, and post their results
 * through runOnUiThread.
 */
package com.zentarel.icontact.contactshandler.myservece.activitys;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.zentarel.icontact.contactshandler.R;
import com.zentarel.icontact.contactshandler.myservece.service.CallService;
import com.zentarel.icontact.contactshandler.open.Myapplication;
import com.google.android.material.textview.MaterialTextView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ncorti.slidetoact.SlideToActView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.config.AppPrefs;
import app.call.listeners.AudioRouteObserver;
import app.call.listeners.ConferenceChangeObserver;
import app.call.listeners.CallInfoObserver;
import app.call.listeners.CallNotificationRunnable;
import app.call.listeners.ConferenceTextRunnable;
import app.call.listeners.UpdateAccountInfoRunnable;
import app.call.listeners.LoadCallerInfoRunnable;
import app.call.listeners.CallListObserver;
import app.call.listeners.UpdateCallInfoRunnable;
import app.call.notify.ContactInfo;
import app.call.notify.CallStateChange;
import app.call.screen.IncomingCallScreen;
import app.incall.InCallControls;
import app.keypad.PhoneUtils;

import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

public class ParentCallActivityDialer extends AppCompatActivity {

    /**
     * Constant 0, assigned in the static block at the end of the class.
     */
    public static final int DEFAULT_VALUE;
    /**
     * The view fields are bound in onCreate through findViewById and are null before it runs.
     */
    public TextView contactNameLabel;
    public TextView contactNumberLabel;
    public CircleImageView userImage;
    public Chronometer callTimer;

    /**
     * Both controllers are created in onCreate and used by onCallStateChanged for most call
     * states.
     */
    public InCallControls inCallControls;
    public IncomingCallScreen incomingCallScreen;


    /**
     * Set by onCallStateChanged. While it is true, updateCallStatus and updateAccountInfo call
     * closeCallScreen instead of showing per-contact details.
     */
    public boolean isConferenceCall = false;

    public ImageView conferenceInfoButton;
    public Group holdDetailsGroup;

    public MaterialTextView contactNameText;
    public ImageView backgroundView;
    public SlideToActView answerSlider;
    public MaterialTextView declineText;
    public ConstraintLayout buttonLayout;

    /**
     * Filled by updateAccountInfo only when the call's phone account has a label; otherwise the
     * earlier values stay.
     */
    public Drawable phoneAccountIcon;
    public ImageView phoneAccountImage;
    public String phoneAccountLabel;

    /**
     * Proximity wake lock, created lazily by acquireWakeLock and set back to null by
     * releaseWakeLock.
     */
    public PowerManager.WakeLock wakeLock;
    // The call-list observer, registered at the first resume and removed at destroy.
    private CallListObserver callListObserver;


    @Override
    @SuppressLint({"SourceLockedOrientationActivity", "WrongConstant"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_call);


        int apiVersion = Build.VERSION.SDK_INT;
        AppPrefs.putStringPref("isOpen", "0");

        // Only API 26 exactly skips the portrait lock; every other level is fixed to portrait.
        if (apiVersion != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        int newUiOptions = getWindow().getDecorView().getSystemUiVisibility();
        // XOR toggles each flag, so a flag already set on the decor view is cleared rather than
        // set, and the result depends on the prior visibility value.
        newUiOptions ^= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        newUiOptions ^= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // setShowWhenLocked and setTurnScreenOn exist from API 27. The window flags added below
        // are set on every level as well, so older devices get the same behavior.
        if (apiVersion >= Build.VERSION_CODES.O_MR1) {
            try {
                setShowWhenLocked(true);
                setTurnScreenOn(true);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        backgroundView = findViewById(R.id.themeBG);
        declineText = findViewById(R.id.txt_decline);
        answerSlider = findViewById(R.id.slide_to_answer);
        buttonLayout = findViewById(R.id.button_1);
        userImage = findViewById(R.id.user_img);
        phoneAccountImage = findViewById(R.id.image_phone_account);
        conferenceInfoButton = findViewById(R.id.btnConferenceInfo);
        contactNameText = findViewById(R.id.swapContactName);
        holdDetailsGroup = findViewById(R.id.groupHoldDetails);

        contactNameLabel = findViewById(R.id.tv_contactName);
        contactNumberLabel = findViewById(R.id.tv_contactNumber);

        callTimer = findViewById(R.id.chronometer);

        getSharedPreferences("iCallU", Context.MODE_PRIVATE).edit();

        // The controllers are built only after the views are bound, because InCallControls
        // receives contactNameText and conferenceInfoButton.
        incomingCallScreen = new IncomingCallScreen(this);
        inCallControls = new InCallControls(this, contactNameText, conferenceInfoButton);

        // The wallpaper pref maps 0 to 6 onto screen1 to screen7, and 13 onto an image loaded from
        // the "uri" string pref. Any other value, for example 9, falls back to screen1. Value 13
        // sets the image content, not the background resource.
        if (AppPrefs.getIntPref("wallpaper") == 0) {
            backgroundView.setBackgroundResource(R.drawable.screen1);
        } else {
            if (AppPrefs.getIntPref("wallpaper") == 1) {
                backgroundView.setBackgroundResource(R.drawable.screen2);
            } else {
                if (AppPrefs.getIntPref("wallpaper") == 2) {
                    backgroundView.setBackgroundResource(R.drawable.screen3);
                } else {
                    if (AppPrefs.getIntPref("wallpaper") == 3) {
                        backgroundView.setBackgroundResource(R.drawable.screen4);
                    } else {
                        if (AppPrefs.getIntPref("wallpaper") == 4) {
                            backgroundView.setBackgroundResource(R.drawable.screen5);
                        } else {
                            if (AppPrefs.getIntPref("wallpaper") == 5) {
                                backgroundView.setBackgroundResource(R.drawable.screen6);
                            } else {
                                if (AppPrefs.getIntPref("wallpaper") == 6) {
                                    backgroundView.setBackgroundResource(R.drawable.screen7);
                                } else {
                                    if (AppPrefs.getIntPref("wallpaper") == 13) {
                                        backgroundView.setImageURI(Uri.parse(AppPrefs.getStringPref("uri")));
                                    } else {
                                        backgroundView.setBackgroundResource(R.drawable.screen1);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // changebutton 0 shows the slide-to-answer control with the decline text and hides
        // button_1, and 1 does the reverse. Any other value keeps the layout's own visibility.
        if (AppPrefs.getIntPref("changebutton") == 0) {
            buttonLayout.setVisibility(View.GONE);
            answerSlider.setVisibility(View.VISIBLE);
            declineText.setVisibility(View.VISIBLE);
        } else {
            if (AppPrefs.getIntPref("changebutton") == 1) {
                buttonLayout.setVisibility(View.VISIBLE);
                answerSlider.setVisibility(View.GONE);
                declineText.setVisibility(View.GONE);
            }
        }

        // Calls are read at creation only when one of these extras is true. Otherwise the screen
        // waits for the bus events subscribed in onResume.
        if (getIntent().getBooleanExtra("fromNotification", false) || getIntent().getBooleanExtra("isNew", false)) {
            processCurrentCalls();
        }
    }




    /**
     * Sets the timer from the call's state, then either shows the conference text or starts a
     * thread for the number's account info. For ACTIVE, a call connected 65 s ago gives base =
     * elapsedRealtime() - 65000, so the chronometer starts at 01:05; null details give base 0.
     * Other listed states stop the timer and show a label, and unlisted states such as NEW leave
     * it stopped with its last text.
     */
    @SuppressLint({"SetTextI18n", "WrongConstant"})
    public void updateCallStatus(Call call, boolean conferenceParent) {
        if (call != null) {
            Chronometer chronometer = callTimer;
            if (chronometer != null) {
                chronometer.stop();

                switch (call.getState()) {
                    case Call.STATE_ACTIVE: {
                        callTimer.setBase(call.getDetails() == null ? 0 : SystemClock.elapsedRealtime() -
                                (System.currentTimeMillis() - call.getDetails().getConnectTimeMillis()));
                        callTimer.start();
                        break;
                    }
                    case Call.STATE_CONNECTING: {
                        callTimer.setText(getResources().getString(R.string.connecting));
                        break;
                    }
                    case Call.STATE_DISCONNECTING: {
                        callTimer.setText(getResources().getString(R.string.disconnecting));
                        break;
                    }
                    case Call.STATE_DIALING: {
                        callTimer.setText(getResources().getString(R.string.dialing));
                        break;
                    }
                    case Call.STATE_HOLDING: {
                        callTimer.setText(getResources().getString(R.string.hold));
                        break;
                    }
                    case Call.STATE_RINGING: {
                        callTimer.setText(getResources().getString(R.string.ringing));
                        break;
                    }
                }

            }
        }


        // A conference parent always ends in closeCallScreen, and any exception from it is
        // printed, not propagated.
        if (conferenceParent) {
            try {
                closeCallScreen();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            conferenceInfoButton.setVisibility(View.GONE);
            // getSchemeSpecificPart drops the URI scheme, so a handle of tel:123 yields 123.
            String number = call.getDetails().getHandle().getSchemeSpecificPart();

            if (number == null) {

                return;
            }

            // A conference flag set by onCallStateChanged takes precedence over the per-number
            // lookup. Otherwise UpdateAccountInfoRunnable receives the number on a new thread.
            if (isConferenceCall) {
                closeCallScreen();
            } else {
                new Thread(new UpdateAccountInfoRunnable(this, number, call)).start();
            }
        }

    }


    /**
     * Applies one call's state change against the full call list. A missing change or an empty or
     * missing list finishes the activity, and any exception during the update is printed and ends
     * the update early.
     */
    @SuppressLint("WrongConstant")
    public void onCallStateChanged(CallStateChange stateChange, List<Call> list) {

        if (stateChange == null || list == null || list.size() == 0) {

            finish();
            return;
        }


        try {
            // The conference call among the current calls, or null. The branches below compare the
            // changed call with it.
            Call currentCall = AppPrefs.findConferenceCall(this.getApplicationContext());


            Call activeCall = stateChange.call;
            // When built by processCurrentCalls, state is Call.getState(), so the cases below
            // follow the Call.STATE_* values.
            int callState = stateChange.state;

            // True when the changed call is that conference call, or when there is no conference
            // call and the changed call is null. A plain call with no conference present gives
            // false.
            boolean conferenceCall;
            if (currentCall == null) {
                conferenceCall = activeCall == null;
            } else {
                conferenceCall = currentCall.equals(activeCall);
            }

            isConferenceCall = conferenceCall;


            // The hold panel is reset only when no call of the list is on hold.
            if (AppPrefs.findHoldingCall(list) == null) {
                updateHoldDetails(false, activeCall, conferenceCall);
            }

            // With a null service, non-ringing states leave the audio route and wake lock as they
            // were.
            CallService callService = ((Myapplication) getApplicationContext()).callService;


            // A ringing call always drops the wake lock. Otherwise the proximity lock is held only
            // while audio goes to the earpiece.
            if (callState != Call.STATE_RINGING) {
                if (callService != null &&
                        callService.getCallAudioState() != null) {

                    inCallControls.updateAudioRoute(callService.getCallAudioState());
                    if (callService.getCallAudioState().getRoute() == CallAudioState.ROUTE_EARPIECE) {
                        acquireWakeLock();
                    } else {
                        releaseWakeLock();
                    }
                }
            } else {
                releaseWakeLock();
            }

            // Cases that return skip the trailing status and caller lookup; only STATE_ACTIVE (when
            // not foreground-active) and STATE_RINGING reach it.
            switch (callState) {

                // NEW, CONNECTING, SELECT_PHONE_ACCOUNT, PULLING_CALL and DISCONNECTING refresh
                // the controls and hide the incoming screen. NEW also updates the timer, and
                // DIALING additionally starts a caller lookup.
                case Call.STATE_NEW: {
                    inCallControls.updateCallState(activeCall, conferenceCall);
                    incomingCallScreen.hideIncoming();
                    updateCallStatus(activeCall, conferenceCall);
                    return;
                }
                case Call.STATE_CONNECTING: {
                    inCallControls.updateCallState(activeCall, conferenceCall);
                    incomingCallScreen.hideIncoming();
                    return;
                }
                case Call.STATE_DIALING: {
                    lookupCallerDetails(callService, activeCall, conferenceCall);
                    inCallControls.updateCallState(activeCall, conferenceCall);
                    incomingCallScreen.hideIncoming();
                    updateCallStatus(activeCall, conferenceCall);
                    return;
                }
                case Call.STATE_SELECT_PHONE_ACCOUNT: {
                    inCallControls.updateCallState(activeCall, conferenceCall);
                    incomingCallScreen.hideIncoming();
                    return;
                }
                case Call.STATE_PULLING_CALL: {
                    inCallControls.updateCallState(activeCall, conferenceCall);
                    incomingCallScreen.hideIncoming();
                    return;
                }
                case Call.STATE_DISCONNECTING: {
                    inCallControls.updateCallState(activeCall, conferenceCall);
                    incomingCallScreen.hideIncoming();
                    return;
                }
                // A disconnected call changes nothing here. processCurrentCalls finishes the
                // activity once the call list comes back empty.
                case Call.STATE_DISCONNECTED: {
                    return;
                }
                // A held call whose parent is non-null returns early unless it is the conference
                // call itself. With at most one top-level call, the hold panel is reset and the
                // caller info refreshed. With two top-level calls, one on hold,
                // filterTopLevelCalls has size 2, so the panel is shown naming the held caller.
                case Call.STATE_HOLDING: {
                    incomingCallScreen.hideIncoming();

                    if (currentCall == null) {
                        if ((activeCall != null ? activeCall.getParent() : null) != null) {
                            return;
                        }
                        if (AppPrefs.filterTopLevelCalls(list).size() <= 1) {
                            lookupCallerDetails(callService, activeCall, conferenceCall);
                            updateHoldDetails(false, activeCall, conferenceCall);
                            inCallControls.updateCallState(activeCall, conferenceCall);
                            return;
                        }
                    } else if (currentCall.equals(activeCall)) {
                        // Unlike the other two branches, the conference call's branch does not
                        // update the controls here.
                        if (AppPrefs.filterTopLevelCalls(list).size() <= 1) {
                            lookupCallerDetails(callService, activeCall, conferenceCall);
                            updateHoldDetails(false, activeCall, conferenceCall);
                            // Only a single call that is still on hold keeps the hold details visible
                            if (activeCall == null || activeCall.getState() != Call.STATE_HOLDING) {
                                return;
                            }
                        }
                    } else {
                        if ((activeCall != null ? activeCall.getParent() : null) != null) {
                            return;
                        }
                        if (AppPrefs.filterTopLevelCalls(list).size() <= 1) {
                            lookupCallerDetails(callService, activeCall, conferenceCall);
                            updateHoldDetails(false, activeCall, conferenceCall);
                            inCallControls.updateCallState(activeCall, conferenceCall);
                            return;
                        }
                    }
                    // Reached with two or more top-level calls, or when the conference call is
                    // alone and still holding.
                    updateHoldDetails(true, activeCall, conferenceCall);
                    return;
                }
                case Call.STATE_ACTIVE: {
                    // When the conference call itself is active, it replaces the changed call in
                    // every update and isConferenceCall is forced true. This covers, for example,
                    // a child call turning active inside a running conference.
                    if (currentCall != null && currentCall.getState() == Call.STATE_ACTIVE) {
                        inCallControls.updateCallState(currentCall, true);
                        incomingCallScreen.hideIncoming();
                        isConferenceCall = true;
                        updateCallStatus(currentCall, true);
                        lookupCallerDetails(callService, currentCall, true);
                        return;
                    }

                    inCallControls.updateCallState(activeCall, conferenceCall);
                    incomingCallScreen.hideIncoming();
                    isConferenceCall = conferenceCall;
                    break;
                }
                // Ringing shows the incoming screen and hides the outgoing layout, then continues
                // to the status update and lookup below.
                case Call.STATE_RINGING: {
                    incomingCallScreen.showIncoming(activeCall);
                    inCallControls.outgoingLayout.setVisibility(View.GONE);
                    break;
                }
                // An unlisted state returns with only the hold-panel and wake-lock steps above
                // applied.
                default: {
                    return;
                }
            }


            updateCallStatus(activeCall, conferenceCall);
            lookupCallerDetails(callService, activeCall, conferenceCall);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * Both refresh methods re-run processCurrentCalls, which re-reads the calls and replays each
     * one's state.
     */
    public void refreshCalls() {
        processCurrentCalls();
    }


    public void refreshCallsOnConferenceChange() {
        processCurrentCalls();
    }

    /**
     * Replays every current call through onCallStateChanged with its present state, in list order.
     * With one active and one held call, the later entry's updates land last. A null or empty list
     * finishes the activity.
     */
    public final void processCurrentCalls() {
        List<Call> callList = AppPrefs.getInCallCalls(this.getApplicationContext());

        if (callList != null && !callList.isEmpty()) {
            for (Iterator itr = callList.iterator(); itr.hasNext(); ) {
                Call callItem = (Call) itr.next();
                onCallStateChanged(new CallStateChange(callItem, callItem.getState()), callList);
            }

        } else {
            finish();
        }


    }

    /**
     * Posts ConferenceTextRunnable to the UI thread, so callers running on other threads can use
     * it.
     */
    @SuppressLint("SetTextI18n")
    public void closeCallScreen() {
        runOnUiThread(new ConferenceTextRunnable(this));
    }

    /**
     * Shows or hides the hold panel. Hiding also clears the name text and refreshes the status of
     * the given call. Showing fills in the name: "Conference Call" for a conference call when
     * conference is true, else the contact name for the handle's number, else the bare number, for
     * example 123 when no contact matches.
     */
    @SuppressLint({"SetTextI18n", "WrongConstant"})
    public final void updateHoldDetails(boolean showHold, Call call, boolean conference) throws Exception {
        Group holdGroup = holdDetailsGroup;
        if (showHold) {
            holdGroup.setVisibility(View.VISIBLE);
        } else {
            holdGroup.setVisibility(View.GONE);
            contactNameText.setText("");
            updateCallStatus(call, conference);
        }


        if (!showHold || call == null) {

            return;
        }


        if (call.getDetails().hasProperty(Call.Details.PROPERTY_CONFERENCE) &&
                conference) {

            this.contactNameText.setText("Conference Call");
            return;
        }
        String number = call.getDetails().getHandle().getSchemeSpecificPart();

        if (number == null) {

            return;
        }
        String contactName = PhoneUtils.findContactName(this, number);

        if (contactName == null) {
            this.contactNameText.setText(number);

            return;
        }
        this.contactNameText.setText(contactName);

    }

    /**
     * Fills contactinfo with a name, a number and a round photo, then posts
     * CallNotificationRunnable on the UI thread in every branch that returns normally. It runs
     * contacts-provider queries and bitmap decoding. Its parameters match what lookupCallerDetails
     * hands to LoadCallerInfoRunnable on a new thread.
     */
    public void loadCallerInfo(Call call, boolean conference, ContactInfo contactinfo, CallService callService) throws Exception {
        String number;
        if (call.getDetails().hasProperty(Call.Details.PROPERTY_CONFERENCE) && conference) {
            contactinfo.name = "Conference Call";
            contactinfo.number = "";
            contactinfo.photo = BitmapFactory.decodeResource(getResources(), R.drawable.contact_default);

        } else {
            // A handle that cannot be read falls back to the conference label and default photo.
            // number then becomes null, so the lookups are skipped.
            try {
                number = call.getDetails().getHandle().getSchemeSpecificPart();
            } catch (Exception exception) {
                exception.printStackTrace();
                contactinfo.name = "Conference Call";
                contactinfo.number = "";
                contactinfo.photo = BitmapFactory.decodeResource(getResources(), R.drawable.contact_default);
                number = null;
            }

            if (number != null) {
                String contactName = PhoneUtils.findContactName(this, number);

                // A known contact gets both name and number. An unknown one shows the number as
                // the name, with an empty number.
                if (contactName != null) {
                    contactinfo.name = contactName;
                    contactinfo.number = number;
                } else {
                    contactinfo.name = number;
                    contactinfo.number = "";
                }


                ContentResolver contentResolver = this.getContentResolver();
                Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                        Uri.encode(number));
                String[] projection = new String[]{
                        ContactsContract.PhoneLookup._ID,
                        ContactsContract.PhoneLookup.NUMBER,
                        ContactsContract.PhoneLookup.DISPLAY_NAME};

                // Column 0 of the first row is the contact _ID, and no match yields "0". Any
                // failure while reading the cursor is rethrown wrapped in an Exception, which
                // reaches the caller through the throws clause.
                Cursor cursor = contentResolver.query(uri, projection, null, null, null);
                String id;
                try {
                    if (cursor.moveToFirst()) {
                        id = cursor.getString(0);
                        cursor.close();
                    } else {
                        cursor.close();
                        id = "0";
                    }
                } catch (Throwable throwable) {
                    throw new Exception(throwable);
                }


                // A null id keeps the default image. Otherwise any exception while opening,
                // decoding or rounding the photo also falls back to contact_default.
                if (id == null) {
                    contactinfo.photo = BitmapFactory.decodeResource(getResources(), R.drawable.contact_default);
                } else {
                    try {
                        Uri contentUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(id));
                        InputStream inputStream = ContactsContract.Contacts.openContactPhotoInputStream(getContentResolver(), contentUri);

                        contactinfo.photo = BitmapFactory.decodeStream(inputStream);
                        if (inputStream != null) inputStream.close();
                        contactinfo.photo = AppPrefs.toCircleBitmap(contactinfo.photo);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        contactinfo.photo = BitmapFactory.decodeResource(getResources(), R.drawable.contact_default);
                    }
                }

            }

        }

        runOnUiThread(new CallNotificationRunnable(callService, contactinfo, call, conference));

    }

    /**
     * Resolves the contact name, the phone-account label and icon, and the contact's photo URI for
     * number, then posts UpdateCallInfoRunnable on the UI thread. Its parameters match what
     * updateCallStatus passes to UpdateAccountInfoRunnable. isConferenceCall is checked before and
     * after the lookups, and a true value at either point ends in closeCallScreen.
     */
    public void updateAccountInfo(String number, Call call) throws Exception {
        if (isConferenceCall) {
            closeCallScreen();
            return;
        }


        String contactName = PhoneUtils.findContactName(this, number);
        PhoneAccount phoneAccount = null;
        PhoneAccountHandle phoneAccountHandle = call.getDetails().getAccountHandle();

        try {
            // The account is queried only when AppPrefs.getCallPhoneAccounts returns a non-empty
            // list. A SecurityException from the query is printed and the account stays null.
            List<PhoneAccountHandle> phoneAccountHandleList = AppPrefs.getCallPhoneAccounts(this);

            if (phoneAccountHandleList != null && !phoneAccountHandleList.isEmpty()) {
                TelecomManager telecomManager = (TelecomManager) this.getSystemService(Context.TELECOM_SERVICE);
                if (telecomManager != null) {
                    phoneAccount = telecomManager.getPhoneAccount(phoneAccountHandle);
                }


            }
        } catch (SecurityException exception) {
            exception.printStackTrace();
        }
        // An account without a label counts as no account, so phoneAccountLabel and
        // phoneAccountIcon keep their earlier values.
        if (phoneAccount == null || phoneAccount.getLabel() == null) {
            phoneAccount = null;
        }

        if (phoneAccount != null) {
            this.phoneAccountLabel = phoneAccount.getLabel().toString();
            this.phoneAccountIcon = phoneAccount.getIcon().loadDrawable(this);
        }
        ContentResolver contentResolver = this.getContentResolver();
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(number));
        String[] projection = new String[]{
                ContactsContract.PhoneLookup._ID,
                ContactsContract.PhoneLookup.NUMBER,
                ContactsContract.PhoneLookup.PHOTO_URI};
        String photoUri = null;
        // Column 2 is PHOTO_URI, which stays null when no contact matches or the contact has no
        // photo. Cursor failures are rethrown wrapped in an Exception.
        Cursor cursor = contentResolver.query(uri, projection, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                photoUri = cursor.getString(2);
            }
            cursor.close();
        } catch (Throwable throwable) {
            throw new Exception(throwable);
        }

        // Checked again because onCallStateChanged may have changed isConferenceCall while the
        // lookups ran.
        if (isConferenceCall) {
            closeCallScreen();
        } else {
            runOnUiThread(
                    new UpdateCallInfoRunnable(this, contactName, number, photoUri));
        }

    }

    /**
     * Takes a proximity wake lock, which turns the screen off while the sensor is covered, for
     * example by the ear during an earpiece call. The lock is created once and reused. acquire
     * runs only when the lock is not held, because wake locks are reference-counted by default and
     * a second acquire would need a second release. No timeout is set, so the lock lasts until
     * releaseWakeLock.
     */
    @SuppressLint("WakelockTimeout")
    public void acquireWakeLock() {
        try {

            PowerManager pm = (PowerManager) getApplicationContext()
                    .getSystemService(Context.POWER_SERVICE);

            if (this.wakeLock == null && pm != null) {
                this.wakeLock = pm.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "color:Salut_ddd");
            }

            if (this.wakeLock != null && !this.wakeLock.isHeld()) {
                this.wakeLock.acquire();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Releases a held lock and drops the instance, so the next acquireWakeLock builds a new one;
     * with no lock it does nothing. It is called on ringing, on non-earpiece routes, on pause and
     * on destroy.
     */
    public void releaseWakeLock() {
        try {

            if (this.wakeLock != null) {
                if (this.wakeLock.isHeld()) {
                    this.wakeLock.release();
                }
                this.wakeLock = null;
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    /**
     * Each lookup gets its own thread and a fresh ContactInfo, so overlapping lookups never write
     * to the same object.
     */
    public final void lookupCallerDetails(CallService service, Call call, boolean isConference) {
        new Thread(new LoadCallerInfoRunnable(this, call, isConference, new ContactInfo(), service)).start();
    }


    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseWakeLock();
        // The null check covers an activity that is destroyed before its first onResume.
        if (callListObserver != null) {
            LiveEventBus.get("update_call_list", Call.class).removeObserver(callListObserver);
        }
    }

    @Override
    public void onPause() {
        // Leaving the foreground drops the proximity lock. The next state change with earpiece
        // audio and a non-null service takes it again.
        releaseWakeLock();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first onResume registers the observers. observeForever is not bound to this
        // activity's lifecycle, so onDestroy removes it; the other three go with the activity.
        if (callListObserver == null) {
            callListObserver = new CallListObserver(this);
            LiveEventBus.get("update_call_list", Call.class).observeForever(callListObserver);
            LiveEventBus.get("update_call_state", CallStateChange.class).observe(this, new CallInfoObserver(this));
            LiveEventBus.get("update_call_to_conference", Call.class).observe(this, new ConferenceChangeObserver(this));
            LiveEventBus.get("CallAudioState", CallAudioState.class).observe(this, new AudioRouteObserver(this));
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {

        super.onStop();
    }


    static {
        DEFAULT_VALUE = 0;
    }
}
