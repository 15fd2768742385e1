/*
 * Holds the in-call views of the fake call screen that other code reads and changes. The
 * constructor receives every view of that section, stores 18 of them in public final fields under
 * new names, and drops the rest. The fields are set once and never changed afterwards.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.textview.MaterialTextView;

/**
 * View holder for the outgoing (in-call) section of the fake call screen. Like ContactLayoutBinding,
 * the constructor takes the section's views in id order and keeps only those the listeners use.
 */
public final class ContactRowBinding {
    /**
     * Container fields come first: each option's row layout, then the matching icon ImageView
     * further down.
     */
    public final RelativeLayout extraLayout;
    public final LinearLayout dialPadLayout;
    public final LinearLayout optionsLayout;
    public final LinearLayout endCallButton;
    public final LinearLayout speakerOption;
    public final LinearLayout muteOption;
    public final LinearLayout addCallOption;
    public final LinearLayout contactsOption;
    public final LinearLayout dialPadOption;
    public final LinearLayout holdOption;
    public final ImageView addCallButton;
    public final ImageView dialPadButton;
    public final ImageView holdButton;
    public final ImageView muteButton;
    public final ImageView contactsButton;
    public final ImageView speakerButton;
    public final TextView hideDialPadButton;
    public final TextView dialPadText;

    public ContactRowBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout dialerView1,
            @NonNull RelativeLayout fullScreenView, @NonNull Guideline guidelineFunction,
            @NonNull ImageView icAdd, @NonNull ImageView icContact, @NonNull ImageView icHold,
            @NonNull ImageView icKeypad, @NonNull ImageView icMute, @NonNull ImageView icSpeaker,
            @NonNull RelativeLayout layOutgoing, @NonNull LinearLayout linearLayout,
            @NonNull LinearLayout loutAddCall, @NonNull LinearLayout loutContact,
            @NonNull LinearLayout loutDecline, @NonNull LinearLayout loutHash,
            @NonNull LinearLayout loutHold, @NonNull LinearLayout loutKeypad,
            @NonNull LinearLayout loutMerge, @NonNull LinearLayout loutMute,
            @NonNull LinearLayout loutNum0, @NonNull LinearLayout loutNum1,
            @NonNull LinearLayout loutNum2, @NonNull LinearLayout loutNum3,
            @NonNull LinearLayout loutNum4, @NonNull LinearLayout loutNum5,
            @NonNull LinearLayout loutNum6, @NonNull LinearLayout loutNum7,
            @NonNull LinearLayout loutNum8, @NonNull LinearLayout loutNum9,
            @NonNull LinearLayout loutSpeaker, @NonNull LinearLayout loutStar,
            @NonNull LinearLayout loutSwap, @NonNull LinearLayout loutVideoCall,
            @NonNull LinearLayout topL, @NonNull LinearLayout topLy,
            @NonNull TextView txtHideKeypad, @NonNull TextView txtKeypadDial,
            @NonNull MaterialTextView txtNum0, @NonNull MaterialTextView txtNum3,
            @NonNull MaterialTextView txtNum4, @NonNull MaterialTextView txtNum5,
            @NonNull MaterialTextView txtNum6, @NonNull MaterialTextView txtNum7,
            @NonNull MaterialTextView txtNum8, @NonNull MaterialTextView txtNum9) {
        // Four fields take names that differ from their parameters: layOutgoing becomes
        // extraLayout, dialerView1 becomes dialPadLayout, linearLayout becomes optionsLayout, and
        // loutDecline becomes endCallButton.
        this.extraLayout = layOutgoing;
        this.dialPadLayout = dialerView1;
        this.optionsLayout = linearLayout;
        this.endCallButton = loutDecline;
        // The speaker row: SpeakerToggleListener toggles the speaker icon.
        this.speakerOption = loutSpeaker;
        this.muteOption = loutMute;
        this.addCallOption = loutAddCall;
        this.contactsOption = loutContact;
        this.dialPadOption = loutKeypad;
        this.holdOption = loutHold;
        // Icons pair with the rows above by parameter name: icAdd goes with loutAddCall, icKeypad
        // with loutKeypad, icHold with loutHold, and so on.
        this.addCallButton = icAdd;
        this.dialPadButton = icKeypad;
        this.holdButton = icHold;
        this.muteButton = icMute;
        this.contactsButton = icContact;
        this.speakerButton = icSpeaker;
        // These are the only two text views kept. None of the digit labels passed in are stored.
        this.hideDialPadButton = txtHideKeypad;
        this.dialPadText = txtKeypadDial;
    }
}
