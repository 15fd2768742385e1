/*
 * Wires the in-call button row of ParentCallActivityDialer to its click listeners and keeps the
 * buttons' look in step with the telecom call. The constructor looks up every control, builds the
 * KeypadView and attaches one listener per control. After that, updateCallState is the main entry:
 * it stores the call and styles the hold icon. It enables or disables add, video and hold, decides
 * between the one-call and two-call layout, and hands that count to updateButtonsLayout.
 * updateAudioRoute restyles the speaker control on its own, while setButtonEnabled and
 * setIconActive hold the shared styling rules.
 */
package app.incall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.InCallService;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.icontact.contactshandler.R;
import com.zentarel.icontact.contactshandler.myservece.activitys.ParentCallActivityDialer;
import com.zentarel.icontact.contactshandler.open.Myapplication;

import app.ads.config.AppPrefs;
import app.call.listeners.ActiveCallToggleClickListener;
import app.call.listeners.ConferenceInfoClickListener;
import app.call.listeners.AudioRouteClickListener;
import app.call.listeners.CallUnholdClickListener;
import app.call.listeners.ConferenceClickListener;
import app.call.listeners.HoldClickListener;
import app.call.listeners.MuteClickListener;
import app.call.listeners.OpenDialerClickListener;
import app.call.listeners.OpenDialerSafeClickListener;
import app.call.listeners.OpenMainActivityClickListener;
import app.call.listeners.ShowCallViewClickListener;
import app.keypad.KeypadView;

import java.util.List;

public class InCallControls {

    /**
     * The activity supplies every view. Its application object, a Myapplication, supplies the
     * InCallService on each state update.
     */
    public final ParentCallActivityDialer activity;
    public final TextView title;
    public final ImageView conferenceInfoButton;
    public KeypadView keypadView;
    public InCallService inCallService;

    public RelativeLayout outgoingLayout;
    public LinearLayout muteLayout;
    public LinearLayout keypadLayout;
    public LinearLayout speakerLayout;
    public LinearLayout addCallLayout;
    public LinearLayout mergeLayout;
    public LinearLayout swapLayout;
    public LinearLayout videoCallLayout;
    public LinearLayout holdLayout;
    public LinearLayout contactLayout;
    public LinearLayout declineLayout;
    public ImageView muteIcon;
    public ImageView speakerIcon;
    public ImageView holdIcon;
    public boolean isActive = false;
    /**
     * Holds the call last passed to updateCallState. It stays null until the first update, and
     * until then updateButtonsLayout skips its conference and dialing checks.
     */
    public Call currentCall;

    public InCallControls(ParentCallActivityDialer parentCallActivityDialer, TextView textView, ImageView imageView) {
        activity = parentCallActivityDialer;
        title = textView;
        conferenceInfoButton = imageView;
        outgoingLayout = parentCallActivityDialer.findViewById(R.id.lay_outgoing);
        muteLayout = parentCallActivityDialer.findViewById(R.id.loutMute);
        keypadLayout = parentCallActivityDialer.findViewById(R.id.loutKeypad);
        speakerLayout = parentCallActivityDialer.findViewById(R.id.loutSpeaker);
        addCallLayout = parentCallActivityDialer.findViewById(R.id.loutAddCall);
        mergeLayout = parentCallActivityDialer.findViewById(R.id.loutMerge);
        swapLayout = parentCallActivityDialer.findViewById(R.id.loutSwap);
        videoCallLayout = parentCallActivityDialer.findViewById(R.id.loutVideoCall);
        holdLayout = parentCallActivityDialer.findViewById(R.id.loutHold);
        contactLayout = parentCallActivityDialer.findViewById(R.id.loutContact);
        declineLayout = parentCallActivityDialer.findViewById(R.id.loutDecline);
        muteIcon = parentCallActivityDialer.findViewById(R.id.ic_mute);
        speakerIcon = parentCallActivityDialer.findViewById(R.id.ic_speaker);
        holdIcon = parentCallActivityDialer.findViewById(R.id.ic_hold);
        // The KeypadView gets the same TextView as title, keeping it as displayText, which
        // KeypadHideListener hides when the keypad closes.
        keypadView = new KeypadView(parentCallActivityDialer, textView);
        // Each listener is built with this object, whose views, call and service are all public
        // fields.
        declineLayout.setOnClickListener(new ActiveCallToggleClickListener(this));
        conferenceInfoButton.setOnClickListener(new ConferenceInfoClickListener(this));
        muteLayout.setOnClickListener(new MuteClickListener(this));
        keypadLayout.setOnClickListener(new ShowCallViewClickListener(this));
        speakerLayout.setOnClickListener(new AudioRouteClickListener(this));
        addCallLayout.setOnClickListener(new OpenDialerClickListener(this));
        contactLayout.setOnClickListener(new OpenMainActivityClickListener(this));
        mergeLayout.setOnClickListener(new ConferenceClickListener(this));
        swapLayout.setOnClickListener(new CallUnholdClickListener(this));
        videoCallLayout.setOnClickListener(new OpenDialerSafeClickListener(this));
        holdLayout.setOnClickListener(new HoldClickListener(this));
        // When the integer preference "v23" is 1, any vibration already running on the device is
        // cancelled as soon as the controls are built.
        if (AppPrefs.getIntPref("v23") == 1) {
            ((Vibrator) parentCallActivityDialer.getSystemService(Context.VIBRATOR_SERVICE)).cancel();
        }
    }

    @SuppressLint("WrongConstant")
    public void updateCallState(Call call, boolean isConference) {
        // currentCall must be set before updateButtonsLayout runs at the end of this method,
        // because that method reads it.
        this.currentCall = call;
        // The service is read again from the application on every update, so a service that
        // connects after the controls were built is still picked up.
        inCallService = ((Myapplication) activity.getApplicationContext()).callService;
        outgoingLayout.setVisibility(View.VISIBLE);
        int state = call.getState();
        if (inCallService == null) {
            inCallService = ((Myapplication) activity.getApplicationContext()).callService;
        }
        // The hold icon is filled only while this call is in STATE_HOLDING; any other state shows
        // the outlined style.
        setIconActive(holdIcon, state == Call.STATE_HOLDING);

        // Only DIALING and ACTIVE change the enabled flags here. Other states, such as ringing or
        // holding, keep whatever the last update set.
        if (state == Call.STATE_DIALING) {
            setButtonEnabled(addCallLayout, false);
            setButtonEnabled(videoCallLayout, false);
            setButtonEnabled(holdLayout, false);
        } else if (state == Call.STATE_ACTIVE) {
            setButtonEnabled(addCallLayout, true);
            setButtonEnabled(videoCallLayout, true);
            setButtonEnabled(holdLayout, true);
        }

        // Two-call layout only while not dialing, disconnecting or disconnected
        List<Call> calls;
        Integer callCount;
        // The call list is fetched only when the state check passes, because of short-circuit
        // evaluation. Example: this call is active, and one other call is on hold, so
        // findActiveCall and findHoldingCall both return a call, the count becomes 2 and the merge
        // and swap layout appears.
        if (state != Call.STATE_DIALING && state != Call.STATE_DISCONNECTING && state != Call.STATE_DISCONNECTED
                && AppPrefs.findActiveCall(calls = AppPrefs.getInCallCalls(activity.getApplicationContext())) != null
                && AppPrefs.findHoldingCall(calls) != null) {
            callCount = 2;
        } else {
            callCount = 1;
        }

        // The count and the conference flag go on unchanged, so the layout is always rebuilt after
        // the enabled flags above.
        updateButtonsLayout(callCount, isConference);
    }

    /**
     * A disabled control is drawn at half opacity and stops taking clicks; enabling it restores
     * full opacity.
     */
    public final void setButtonEnabled(View v, boolean enabled) {
        v.setAlpha(enabled ? 1.0f : 0.5f);
        v.setEnabled(enabled);
    }

    /**
     * Active draws a white filled circle with a black tint on the icon; inactive draws a white
     * outline with a white tint.
     */
    public final void setIconActive(ImageView iv, boolean active) {
        if (active) {
            iv.setBackgroundResource(R.drawable.white_fill_circle);
            iv.setColorFilter(Color.BLACK);
        } else {
            iv.setBackgroundResource(R.drawable.white_outline_circle);
            iv.setColorFilter(Color.WHITE);
        }
    }

    /**
     * Bluetooth and speaker show as active. Earpiece and wired headset show the speaker icon in
     * its inactive style.
     */
    @SuppressLint("WrongConstant")
    public void updateAudioRoute(CallAudioState callAudioState) {
        // The Bluetooth branch swaps the image, so the other branch must restore the speaker
        // drawable, or the Bluetooth image would stay after leaving Bluetooth.
        if (callAudioState.getRoute() == CallAudioState.ROUTE_BLUETOOTH) {
            speakerIcon.setImageResource(R.drawable.ic_bluetooth);
            setIconActive(speakerIcon, true);
        } else {
            speakerIcon.setImageResource(R.drawable.ic_function_speaker_white);
            boolean onSpeaker = true;
            if (callAudioState.getRoute() != CallAudioState.ROUTE_SPEAKER) {
                onSpeaker = false;
            }
            setIconActive(speakerIcon, onSpeaker);
        }
    }

    @SuppressLint("WrongConstant")
    public void updateButtonsLayout(Integer numToShow, boolean isConference) {
        // Any count other than 1 falls through to the two-call layout below.
        if (numToShow == 1) {
            addCallLayout.setVisibility(View.VISIBLE);
            videoCallLayout.setVisibility(View.VISIBLE);
            if (currentCall != null) {
                // A conference disables video and hold only when
                // isConference is also true, while dialing always disables them.
                if ((currentCall.getDetails().hasProperty(Call.Details.PROPERTY_CONFERENCE) && isConference) || currentCall.getState() == Call.STATE_DIALING) {
                    setButtonEnabled(videoCallLayout, false);
                    setButtonEnabled(holdLayout, false);
                } else if (currentCall.getState() == Call.STATE_ACTIVE) {
                    setButtonEnabled(videoCallLayout, true);
                    setButtonEnabled(holdLayout, true);
                }
            }
            holdLayout.setVisibility(View.VISIBLE);
            mergeLayout.setVisibility(View.GONE);
            swapLayout.setVisibility(View.GONE);
            contactLayout.setVisibility(View.GONE);
            return;
        }
        // With two calls, add, video and hold are hidden, and merge, swap and contact take their
        // place.
        addCallLayout.setVisibility(View.GONE);
        videoCallLayout.setVisibility(View.GONE);
        holdLayout.setVisibility(View.GONE);
        mergeLayout.setVisibility(View.VISIBLE);
        swapLayout.setVisibility(View.VISIBLE);
        contactLayout.setVisibility(View.VISIBLE);
    }
}
