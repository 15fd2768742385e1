/*
 * Shows an incoming call screen driven by stored preferences, and holds the state that its
 * listener classes and CallTimerTask act on. onCreate first confirms every view needed by the two
 * sub-layout bindings and the screen binding. It builds those bindings by hand and only then sets
 * the content view; a missing view ends in a NullPointerException naming it. It then picks slide
 * or button answering from a preference, plays a ringtone chosen from another, fills caller name
 * and number with defaults when blank, and attaches listeners that each receive this activity.
 * onPause stops the ringtone and onDestroy releases it.
 */
package com.zentarel.icontact.contactshandler.setting;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentarel.icontact.contactshandler.R;
import com.google.android.material.textview.MaterialTextView;
import com.ncorti.slidetoact.SlideToActView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.config.AppPrefs;
import app.binding.CallLogItemBinding;
import app.binding.ContactLayoutBinding;
import app.binding.ContactRowBinding;
import app.call.listeners.FackCallDialerClickListener;
import app.fakecall.CloseClickListener;
import app.fakecall.FakeCallEndListener;
import app.fakecall.SpeakerToggleListener;
import app.fakecall.NamedValue;
import app.fakecall.MuteToggleListener;
import app.fakecall.AddCallToggleListener;
import app.fakecall.ContactsToggleListener;
import app.fakecall.DialPadToggleListener;
import app.fakecall.HoldToggleListener;
import app.fakecall.PanelResetListener;
import app.fakecall.QuickResponseDbHelper;
import app.fakecall.StartTimerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * The public fields and inner classes are shared with code outside this class that receives the
 * activity (CallTimerTask, SlideCompleteListener and the app.fakecall listeners), so renaming them
 * or narrowing their access changes that code too.
 */
public class FackCallActivityDialer extends AppCompatActivity {
    /**
     * Assigned only in onCreate, after every required view has been found; it is null before that,
     * so no listener or timer task may touch it earlier.
     */
    public CallLogItemBinding binding;
    /**
     * This class never reads or writes these toggle flags; they start false and stay available to
     * code that holds the activity, such as the option listeners attached in onCreate.
     */
    public boolean dialPadActive, speakerActive, holdActive, muteActive, addCallActive, contactsActive;
    /**
     * Created in onCreate right after the ringtone starts; nothing in this class schedules a task
     * on it.
     */
    public Timer callTimer;
    /**
     * Elapsed call time, read and advanced by CallTimerTask on the UI thread. seconds reaches 60
     * only within a tick, before the carry. minutes is never wrapped, so hours is computed from it
     * rather than counted on its own.
     */
    public int seconds = 0, minutes = 0, hours = 0;

    /**
     * Set by playRingtone from onCreate. onPause stops it and onDestroy releases it, and the
     * end-call and decline handlers stop it only while it is still playing.
     */
    public MediaPlayer ringtonePlayer;

    /**
     * Open state of the two incoming-call side panels: responsesShown for the quick response list,
     * remindShown for the remind-me panel. Both start closed.
     */
    public boolean responsesShown = false, remindShown = false;
    /**
     * Replaced rather than refilled on each opening of the response panel. It is cleared, then the
     * reference is swapped for the list callHelper returns, and that new list is what the adapter
     * shows.
     */
    public List<NamedValue> quickResponses = new ArrayList<>();
    /**
     * Created in onCreate after setContentView. toggleQuickResponses dereferences it, so the panel
     * must not open before onCreate has run.
     */
    public QuickResponseDbHelper callHelper;
    /**
     * Receives a fresh NamedValue copy of each loaded response whose value is non-null, appended
     * on each opening of the response panel.
     */
    public List<NamedValue> addedResponses = new ArrayList<>();
    /**
     * Rebuilt on each opening of the response panel and bound to the list just loaded.
     */
    public QuickResponseAdapter responseAdapter;

    /**
     * Opens or closes the quick response panel. Opening hides the remind-me panel and reloads the
     * responses from callHelper. It then shows the list, or hides the RecyclerView when there are
     * no responses. Closing only hides listLayout and keeps the loaded data.
     */
    public void toggleQuickResponses(View listView) {
        // responsesShown alone decides the direction of the toggle, so the flag must change
        // together with messageLayout's visibility, or the next call acts the wrong way.
        if (!responsesShown) {
            binding.incomingLayout.messageLayout.setVisibility(View.VISIBLE);
            // Opening the response list closes the remind-me panel and clears its flag, so the
            // remind button's next tap opens that panel instead of closing it.
            binding.incomingLayout.remindLayout.setVisibility(View.GONE);
            remindShown = false;
            responsesShown = true;

            // quickResponses starts as an empty ArrayList, so on the first opening this guard
            // passes, and clear() has nothing to remove.
            if (quickResponses != null) {
                // clear() empties the list held before the reassignment below. That is the same
                // object the previous adapter was given, so an adapter still attached to it would
                // now report zero items.
                quickResponses.clear();
                quickResponses = callHelper.getQuickResponses();

                // Entries with a null value are skipped only for addedResponses. They stay in
                // quickResponses, which is the list the adapter displays.
                for (int i = 0; i < quickResponses.size(); i++) {
                    if (quickResponses.get(i).value != null) {
                        NamedValue namedValue = new NamedValue(quickResponses.get(i).key, quickResponses.get(i).value);
                        addedResponses.add(namedValue);
                    }
                }
            }


            // An empty result hides the RecyclerView while messageLayout stays visible, so the
            // panel opens with no rows. For example, three stored responses give size 3 and the
            // list is shown.
            if (quickResponses.size() != 0) {
                binding.incomingLayout.recyclerView.setVisibility(View.VISIBLE);
            } else {
                binding.incomingLayout.recyclerView.setVisibility(View.GONE);

            }

            // A new adapter and layout manager are set on every opening instead of notifying the
            // old adapter, because quickResponses now refers to a different list object than the
            // old adapter holds.
            responseAdapter = new QuickResponseAdapter(FackCallActivityDialer.this, quickResponses);
            // Vertical and not reversed, so the first response returned by callHelper sits at the
            // top.
            binding.incomingLayout.recyclerView.setLayoutManager(new LinearLayoutManager(FackCallActivityDialer.this, LinearLayoutManager.VERTICAL, false));
            binding.incomingLayout.recyclerView.setAdapter(responseAdapter);

        } else {
            // Closing does not touch remindShown or searchLayout.
            binding.incomingLayout.messageLayout.setVisibility(View.GONE);
            responsesShown = false;
        }
    }

    /**
     * Inner, non-static class, so each adapter keeps a reference to its enclosing activity. It
     * shows each NamedValue's value as one row and gives every row the same kind of click handler.
     */
    public class QuickResponseAdapter extends RecyclerView.Adapter<QuickResponseAdapter.ResponseViewHolder> {
        /**
         * Stored by reference, not copied. It is the activity's quickResponses object at
         * construction, so clearing that list changes what this adapter reports.
         */
        public List<NamedValue> items;
        /**
         * Used only to obtain the LayoutInflater for new rows.
         */
        public Activity activity;
        /**
         * Exposes the enclosing activity to anything that holds this adapter.
         */
        public FackCallActivityDialer dialer = FackCallActivityDialer.this;

        public QuickResponseAdapter(Activity activity, List<NamedValue> items) {
            this.activity = activity;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            // The row count follows the list's current size, so it is zero once the list has been
            // cleared.
            return this.items.size();
        }

        @Override
        public ResponseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // attachToRoot is false because the RecyclerView attaches rows itself; passing the
            // parent only supplies the correct layout params.
            return new ResponseViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.item_quick_response_list12, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(ResponseViewHolder viewHolder, int position) {
            // Only the last setTextColor in this method takes effect, so the row text ends up
            // white (#FFFFFF).
            viewHolder.nameText.setTextColor(R.attr.white);
            // Concatenating with an empty string turns the value into text whatever its type, and
            // a null value becomes the text "null" rather than throwing.
            viewHolder.nameText.setText("" + items.get(position).value);
            viewHolder.nameText.setTextColor(Color.parseColor("#FFFFFF"));
            // The row layout includes a delete icon that is hidden here, so these rows offer no
            // delete action on this screen.
            viewHolder.deleteIcon.setVisibility(View.GONE);
            // Each bind creates a new CloseClickListener holding this adapter and replaces any
            // listener a recycled row view still had. The listener is given the adapter, not the
            // row position.
            viewHolder.itemView.setOnClickListener(new CloseClickListener(this));

        }

        /**
         * Caches a row's two child views so binding does not search the view tree each time a row
         * is reused.
         */
        public class ResponseViewHolder extends RecyclerView.ViewHolder {

            public TextView nameText;
            public ImageView deleteIcon;

            public ResponseViewHolder(View view) {
                super(view);
                // findViewById returns null when the row layout lacks the ID, and casting null
                // does not fail, so a missing view would surface only as a NullPointerException in
                // onBindViewHolder.
                nameText = (TextView) view.findViewById(R.id.name);
                deleteIcon = (ImageView) view.findViewById(R.id.iv_delete);
            }
        }
    }


    /**
     * Builds the screen in two phases. First it looks up every required view in a nested chain:
     * each level checks for null and records the ID being checked in id. If any lookup fails,
     * control falls out of the chain to the final throw, which names that ID. Only when every view
     * is found does it create the bindings, set the content view and wire the call (answer mode,
     * ringtone, caller text and listeners), then return.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is inflated, so any theme it sets is already in force when the
        // views below are created.
        AppPrefs.applyTheme(this);
        getWindow().setStatusBarColor(R.attr.bg);
        // Inflated with a null parent and attachToRoot false. It becomes the content view only
        // after every required view has been found.
        View inflated = this.getLayoutInflater().inflate(R.layout.activity_fack_call, null, false);
        // id always holds the resource ID of the lookup being checked, so when a lookup returns
        // null, the throw at the end names exactly that view.
        int id = R.id.btnConferenceInfo;
        // Views directly under the root are searched on inflated; views inside the incoming and
        // outgoing sub-layouts are searched on those sub-layouts further down.
        ImageView btnConferenceInfo = (ImageView) inflated.findViewById(R.id.btnConferenceInfo);
        if (btnConferenceInfo != null) {
            id = R.id.chronometer;
            Chronometer chronometer = (Chronometer) inflated.findViewById(R.id.chronometer);
            if (chronometer != null) {
                id = R.id.groupHoldDetails;
                // Group is a ConstraintLayout helper that controls the visibility of several
                // referenced views at once.
                Group groupHoldDetails = (Group) inflated.findViewById(R.id.groupHoldDetails);
                if (groupHoldDetails != null) {
                    id = R.id.image_phone_account;
                    ImageView imagePhoneAccount = (ImageView) inflated.findViewById(R.id.image_phone_account);
                    if (imagePhoneAccount != null) {
                        id = R.id.incoming;
                        // Root of the incoming sub-layout. Its children are looked up on it, and
                        // it is later cast to ConstraintLayout and passed into
                        // ContactLayoutBinding.
                        View incoming = inflated.findViewById(R.id.incoming);
                        if (incoming != null) {
                            id = R.id.button_1;
                            // From here down to dividerVv2, every lookup is scoped to incoming, so
                            // an ID that also exists in outgoing, such as guidelineFunction,
                            // resolves to incoming's own view.
                            ConstraintLayout button1 = (ConstraintLayout) incoming.findViewById(R.id.button_1);
                            if (button1 != null) {
                                id = R.id.guidelineCenterVertical;
                                // Guidelines are invisible ConstraintLayout anchors. They are
                                // required here only because the binding constructor takes them.
                                Guideline guidelineCenterVertical = (Guideline) incoming.findViewById(R.id.guidelineCenterVertical);
                                if (guidelineCenterVertical != null) {
                                    id = R.id.guidelineFunction;
                                    Guideline guidelineFunction = (Guideline) incoming.findViewById(R.id.guidelineFunction);
                                    if (guidelineFunction != null) {
                                        id = R.id.imgAns1;
                                        ImageView imgAns1 = (ImageView) incoming.findViewById(R.id.imgAns1);
                                        if (imgAns1 != null) {
                                            id = R.id.imgHangUp1;
                                            ImageView imgHangUp1 = (ImageView) incoming.findViewById(R.id.imgHangUp1);
                                            if (imgHangUp1 != null) {
                                                id = R.id.layAns1;
                                                LinearLayout layAns1 = (LinearLayout) incoming.findViewById(R.id.layAns1);
                                                if (layAns1 != null) {
                                                    id = R.id.layHangUp1;
                                                    LinearLayout layHangUp1 = (LinearLayout) incoming.findViewById(R.id.layHangUp1);
                                                    if (layHangUp1 != null) {
                                                        // This cast throws ClassCastException, not the
                                                        // missing-view NullPointerException, if the incoming
                                                        // root is not a ConstraintLayout. Its non-null check
                                                        // already passed at the lookup above.
                                                        ConstraintLayout incomingRoot = (ConstraintLayout) incoming;
                                                        id = R.id.layout_message;
                                                        ConstraintLayout layoutMessage = (ConstraintLayout) incoming.findViewById(R.id.layout_message);
                                                        if (layoutMessage != null) {
                                                            id = R.id.layoutremind;
                                                            ConstraintLayout layoutRemind = (ConstraintLayout) incoming.findViewById(R.id.layoutremind);
                                                            if (layoutRemind != null) {
                                                                id = R.id.loutMessage;
                                                                LinearLayout loutMessage = (LinearLayout) incoming.findViewById(R.id.loutMessage);
                                                                if (loutMessage != null) {
                                                                    id = R.id.loutRemindMe;
                                                                    LinearLayout loutRemindMe = (LinearLayout) incoming.findViewById(R.id.loutRemindMe);
                                                                    if (loutRemindMe != null) {
                                                                        id = R.id.rv_clist;
                                                                        RecyclerView rvClist = (RecyclerView) incoming.findViewById(R.id.rv_clist);
                                                                        if (rvClist != null) {
                                                                            id = R.id.slide_to_answer;
                                                                            // SlideToActView comes from the slidetoact library
                                                                            // and fires an on-slide-complete callback when its
                                                                            // thumb reaches the end of the track.
                                                                            SlideToActView slideToAnswer = (SlideToActView) incoming.findViewById(R.id.slide_to_answer);
                                                                            if (slideToAnswer != null) {
                                                                                id = R.id.title;
                                                                                TextView title = (TextView) incoming.findViewById(R.id.title);
                                                                                if (title != null) {
                                                                                    id = R.id.tv_Accept;
                                                                                    TextView tvAccept = (TextView) incoming.findViewById(R.id.tv_Accept);
                                                                                    if (tvAccept != null) {
                                                                                        id = R.id.tv_Decline;
                                                                                        TextView tvDecline = (TextView) incoming.findViewById(R.id.tv_Decline);
                                                                                        if (tvDecline != null) {
                                                                                            id = R.id.tv_hour;
                                                                                            TextView tvHour = (TextView) incoming.findViewById(R.id.tv_hour);
                                                                                            if (tvHour != null) {
                                                                                                id = R.id.tv_leave;
                                                                                                TextView tvLeave = (TextView) incoming.findViewById(R.id.tv_leave);
                                                                                                if (tvLeave != null) {
                                                                                                    id = R.id.tv_tittle;
                                                                                                    TextView tvTittle = (TextView) incoming.findViewById(R.id.tv_tittle);
                                                                                                    if (tvTittle != null) {
                                                                                                        id = R.id.txt_decline;
                                                                                                        MaterialTextView txtDecline = (MaterialTextView) incoming.findViewById(R.id.txt_decline);
                                                                                                        if (txtDecline != null) {
                                                                                                            id = R.id.v;
                                                                                                            // The IDs v, vv and vv_2 are looked up as plain
                                                                                                            // Views with no subtype cast; they are required only
                                                                                                            // so the binding can hold them.
                                                                                                            View dividerV = incoming.findViewById(R.id.v);
                                                                                                            if (dividerV != null) {
                                                                                                                id = R.id.vv;
                                                                                                                View dividerVv = incoming.findViewById(R.id.vv);
                                                                                                                if (dividerVv != null) {
                                                                                                                    id = R.id.vv_2;
                                                                                                                    View dividerVv2 = incoming.findViewById(R.id.vv_2);
                                                                                                                    if (dividerVv2 != null) {
                                                                                                                        // Constructed only once every incoming view has been
                                                                                                                        // found. incomingRoot fills two of the constructor's
                                                                                                                        // slots.
                                                                                                                        ContactLayoutBinding contactLayoutBinding = new ContactLayoutBinding(incomingRoot, button1, guidelineCenterVertical, guidelineFunction, imgAns1, imgHangUp1, layAns1, layHangUp1, incomingRoot, layoutMessage, layoutRemind, loutMessage, loutRemindMe, rvClist, slideToAnswer, title, tvAccept, tvDecline, tvHour, tvLeave, tvTittle, txtDecline, dividerV, dividerVv, dividerVv2);
                                                                                                                        // The sub-layout holding the call-control views; its
                                                                                                                        // lookups are scoped to it, as incoming's were
                                                                                                                        // above.
                                                                                                                        id = R.id.outgoing;
                                                                                                                        View outgoing = inflated.findViewById(R.id.outgoing);
                                                                                                                        if (outgoing != null) {
                                                                                                                            id = R.id.dialerView1;
                                                                                                                            LinearLayout dialerView1 = (LinearLayout) outgoing.findViewById(R.id.dialerView1);
                                                                                                                            if (dialerView1 != null) {
                                                                                                                                id = R.id.full_screen_view;
                                                                                                                                RelativeLayout fullScreenView = (RelativeLayout) outgoing.findViewById(R.id.full_screen_view);
                                                                                                                                if (fullScreenView != null) {
                                                                                                                                    // Same ID as the incoming guidelineFunction, but
                                                                                                                                    // searched under outgoing, so it yields a different
                                                                                                                                    // view. If it were missing, the message would name
                                                                                                                                    // guidelineFunction without saying which sub-layout
                                                                                                                                    // lacked it.
                                                                                                                                    id = R.id.guidelineFunction;
                                                                                                                                    Guideline outgoingGuidelineFunction = (Guideline) outgoing.findViewById(R.id.guidelineFunction);
                                                                                                                                    if (outgoingGuidelineFunction != null) {
                                                                                                                                        id = R.id.ic_add;
                                                                                                                                        ImageView icAdd = (ImageView) outgoing.findViewById(R.id.ic_add);
                                                                                                                                        if (icAdd != null) {
                                                                                                                                            id = R.id.ic_contact;
                                                                                                                                            ImageView icContact = (ImageView) outgoing.findViewById(R.id.ic_contact);
                                                                                                                                            if (icContact != null) {
                                                                                                                                                id = R.id.ic_hold;
                                                                                                                                                ImageView icHold = (ImageView) outgoing.findViewById(R.id.ic_hold);
                                                                                                                                                if (icHold != null) {
                                                                                                                                                    id = R.id.ic_keypad;
                                                                                                                                                    ImageView icKeypad = (ImageView) outgoing.findViewById(R.id.ic_keypad);
                                                                                                                                                    if (icKeypad != null) {
                                                                                                                                                        id = R.id.ic_mute;
                                                                                                                                                        ImageView icMute = (ImageView) outgoing.findViewById(R.id.ic_mute);
                                                                                                                                                        if (icMute != null) {
                                                                                                                                                            id = R.id.ic_speaker;
                                                                                                                                                            ImageView icSpeaker = (ImageView) outgoing.findViewById(R.id.ic_speaker);
                                                                                                                                                            if (icSpeaker != null) {
                                                                                                                                                                // The same root cast as for incoming: a root that is
                                                                                                                                                                // not a RelativeLayout throws ClassCastException
                                                                                                                                                                // instead of the missing-view exception.
                                                                                                                                                                RelativeLayout outgoingRoot = (RelativeLayout) outgoing;
                                                                                                                                                                id = R.id.linearLayout;
                                                                                                                                                                LinearLayout optionsLayout = (LinearLayout) outgoing.findViewById(R.id.linearLayout);
                                                                                                                                                                if (optionsLayout != null) {
                                                                                                                                                                    id = R.id.loutAddCall;
                                                                                                                                                                    LinearLayout loutAddCall = (LinearLayout) outgoing.findViewById(R.id.loutAddCall);
                                                                                                                                                                    if (loutAddCall != null) {
                                                                                                                                                                        id = R.id.loutContact;
                                                                                                                                                                        LinearLayout loutContact = (LinearLayout) outgoing.findViewById(R.id.loutContact);
                                                                                                                                                                        if (loutContact != null) {
                                                                                                                                                                            id = R.id.loutDecline;
                                                                                                                                                                            LinearLayout loutDecline = (LinearLayout) outgoing.findViewById(R.id.loutDecline);
                                                                                                                                                                            if (loutDecline != null) {
                                                                                                                                                                                id = R.id.loutHash;
                                                                                                                                                                                LinearLayout loutHash = (LinearLayout) outgoing.findViewById(R.id.loutHash);
                                                                                                                                                                                if (loutHash != null) {
                                                                                                                                                                                    id = R.id.loutHold;
                                                                                                                                                                                    LinearLayout loutHold = (LinearLayout) outgoing.findViewById(R.id.loutHold);
                                                                                                                                                                                    if (loutHold != null) {
                                                                                                                                                                                        id = R.id.loutKeypad;
                                                                                                                                                                                        LinearLayout loutKeypad = (LinearLayout) outgoing.findViewById(R.id.loutKeypad);
                                                                                                                                                                                        if (loutKeypad != null) {
                                                                                                                                                                                            id = R.id.loutMerge;
                                                                                                                                                                                            LinearLayout loutMerge = (LinearLayout) outgoing.findViewById(R.id.loutMerge);
                                                                                                                                                                                            if (loutMerge != null) {
                                                                                                                                                                                                id = R.id.loutMute;
                                                                                                                                                                                                LinearLayout loutMute = (LinearLayout) outgoing.findViewById(R.id.loutMute);
                                                                                                                                                                                                if (loutMute != null) {
                                                                                                                                                                                                    // All ten digit containers, 0 to 9, are required,
                                                                                                                                                                                                    // while among the digit text views only txtNum0 and
                                                                                                                                                                                                    // txtNum3 to txtNum9 are looked up below.
                                                                                                                                                                                                    id = R.id.loutNum0;
                                                                                                                                                                                                    LinearLayout loutNum0 = (LinearLayout) outgoing.findViewById(R.id.loutNum0);
                                                                                                                                                                                                    if (loutNum0 != null) {
                                                                                                                                                                                                        id = R.id.loutNum1;
                                                                                                                                                                                                        LinearLayout loutNum1 = (LinearLayout) outgoing.findViewById(R.id.loutNum1);
                                                                                                                                                                                                        if (loutNum1 != null) {
                                                                                                                                                                                                            id = R.id.loutNum2;
                                                                                                                                                                                                            LinearLayout loutNum2 = (LinearLayout) outgoing.findViewById(R.id.loutNum2);
                                                                                                                                                                                                            if (loutNum2 != null) {
                                                                                                                                                                                                                id = R.id.loutNum3;
                                                                                                                                                                                                                LinearLayout loutNum3 = (LinearLayout) outgoing.findViewById(R.id.loutNum3);
                                                                                                                                                                                                                if (loutNum3 != null) {
                                                                                                                                                                                                                    id = R.id.loutNum4;
                                                                                                                                                                                                                    LinearLayout loutNum4 = (LinearLayout) outgoing.findViewById(R.id.loutNum4);
                                                                                                                                                                                                                    if (loutNum4 != null) {
                                                                                                                                                                                                                        id = R.id.loutNum5;
                                                                                                                                                                                                                        LinearLayout loutNum5 = (LinearLayout) outgoing.findViewById(R.id.loutNum5);
                                                                                                                                                                                                                        if (loutNum5 != null) {
                                                                                                                                                                                                                            id = R.id.loutNum6;
                                                                                                                                                                                                                            LinearLayout loutNum6 = (LinearLayout) outgoing.findViewById(R.id.loutNum6);
                                                                                                                                                                                                                            if (loutNum6 != null) {
                                                                                                                                                                                                                                id = R.id.loutNum7;
                                                                                                                                                                                                                                LinearLayout loutNum7 = (LinearLayout) outgoing.findViewById(R.id.loutNum7);
                                                                                                                                                                                                                                if (loutNum7 != null) {
                                                                                                                                                                                                                                    id = R.id.loutNum8;
                                                                                                                                                                                                                                    LinearLayout loutNum8 = (LinearLayout) outgoing.findViewById(R.id.loutNum8);
                                                                                                                                                                                                                                    if (loutNum8 != null) {
                                                                                                                                                                                                                                        id = R.id.loutNum9;
                                                                                                                                                                                                                                        LinearLayout loutNum9 = (LinearLayout) outgoing.findViewById(R.id.loutNum9);
                                                                                                                                                                                                                                        if (loutNum9 != null) {
                                                                                                                                                                                                                                            id = R.id.loutSpeaker;
                                                                                                                                                                                                                                            LinearLayout loutSpeaker = (LinearLayout) outgoing.findViewById(R.id.loutSpeaker);
                                                                                                                                                                                                                                            if (loutSpeaker != null) {
                                                                                                                                                                                                                                                id = R.id.loutStar;
                                                                                                                                                                                                                                                LinearLayout loutStar = (LinearLayout) outgoing.findViewById(R.id.loutStar);
                                                                                                                                                                                                                                                if (loutStar != null) {
                                                                                                                                                                                                                                                    id = R.id.loutSwap;
                                                                                                                                                                                                                                                    LinearLayout loutSwap = (LinearLayout) outgoing.findViewById(R.id.loutSwap);
                                                                                                                                                                                                                                                    if (loutSwap != null) {
                                                                                                                                                                                                                                                        id = R.id.loutVideoCall;
                                                                                                                                                                                                                                                        LinearLayout loutVideoCall = (LinearLayout) outgoing.findViewById(R.id.loutVideoCall);
                                                                                                                                                                                                                                                        if (loutVideoCall != null) {
                                                                                                                                                                                                                                                            id = R.id.top_l;
                                                                                                                                                                                                                                                            LinearLayout topL = (LinearLayout) outgoing.findViewById(R.id.top_l);
                                                                                                                                                                                                                                                            if (topL != null) {
                                                                                                                                                                                                                                                                id = R.id.top_ly;
                                                                                                                                                                                                                                                                LinearLayout topLy = (LinearLayout) outgoing.findViewById(R.id.top_ly);
                                                                                                                                                                                                                                                                if (topLy != null) {
                                                                                                                                                                                                                                                                    id = R.id.txtHideKeypad;
                                                                                                                                                                                                                                                                    TextView txtHideKeypad = (TextView) outgoing.findViewById(R.id.txtHideKeypad);
                                                                                                                                                                                                                                                                    if (txtHideKeypad != null) {
                                                                                                                                                                                                                                                                        id = R.id.txtKeypadDial;
                                                                                                                                                                                                                                                                        TextView txtKeypadDial = (TextView) outgoing.findViewById(R.id.txtKeypadDial);
                                                                                                                                                                                                                                                                        if (txtKeypadDial != null) {
                                                                                                                                                                                                                                                                            id = R.id.txtNum0;
                                                                                                                                                                                                                                                                            MaterialTextView txtNum0 = (MaterialTextView) outgoing.findViewById(R.id.txtNum0);
                                                                                                                                                                                                                                                                            if (txtNum0 != null) {
                                                                                                                                                                                                                                                                                id = R.id.txtNum3;
                                                                                                                                                                                                                                                                                MaterialTextView txtNum3 = (MaterialTextView) outgoing.findViewById(R.id.txtNum3);
                                                                                                                                                                                                                                                                                if (txtNum3 != null) {
                                                                                                                                                                                                                                                                                    id = R.id.txtNum4;
                                                                                                                                                                                                                                                                                    MaterialTextView txtNum4 = (MaterialTextView) outgoing.findViewById(R.id.txtNum4);
                                                                                                                                                                                                                                                                                    if (txtNum4 != null) {
                                                                                                                                                                                                                                                                                        id = R.id.txtNum5;
                                                                                                                                                                                                                                                                                        MaterialTextView txtNum5 = (MaterialTextView) outgoing.findViewById(R.id.txtNum5);
                                                                                                                                                                                                                                                                                        if (txtNum5 != null) {
                                                                                                                                                                                                                                                                                            id = R.id.txtNum6;
                                                                                                                                                                                                                                                                                            MaterialTextView txtNum6 = (MaterialTextView) outgoing.findViewById(R.id.txtNum6);
                                                                                                                                                                                                                                                                                            if (txtNum6 != null) {
                                                                                                                                                                                                                                                                                                id = R.id.txtNum7;
                                                                                                                                                                                                                                                                                                MaterialTextView txtNum7 = (MaterialTextView) outgoing.findViewById(R.id.txtNum7);
                                                                                                                                                                                                                                                                                                if (txtNum7 != null) {
                                                                                                                                                                                                                                                                                                    id = R.id.txtNum8;
                                                                                                                                                                                                                                                                                                    MaterialTextView txtNum8 = (MaterialTextView) outgoing.findViewById(R.id.txtNum8);
                                                                                                                                                                                                                                                                                                    if (txtNum8 != null) {
                                                                                                                                                                                                                                                                                                        id = R.id.txtNum9;
                                                                                                                                                                                                                                                                                                        MaterialTextView txtNum9 = (MaterialTextView) outgoing.findViewById(R.id.txtNum9);
                                                                                                                                                                                                                                                                                                        if (txtNum9 != null) {
                                                                                                                                                                                                                                                                                                            // Constructed once every outgoing view has been
                                                                                                                                                                                                                                                                                                            // found. As with the incoming binding, its root
                                                                                                                                                                                                                                                                                                            // fills two constructor slots.
                                                                                                                                                                                                                                                                                                            ContactRowBinding outgoingLayoutBinding = new ContactRowBinding(outgoingRoot, dialerView1, fullScreenView, outgoingGuidelineFunction, icAdd, icContact, icHold, icKeypad, icMute, icSpeaker, outgoingRoot, optionsLayout, loutAddCall, loutContact, loutDecline, loutHash, loutHold, loutKeypad, loutMerge, loutMute, loutNum0, loutNum1, loutNum2, loutNum3, loutNum4, loutNum5, loutNum6, loutNum7, loutNum8, loutNum9, loutSpeaker, loutStar, loutSwap, loutVideoCall, topL, topLy, txtHideKeypad, txtKeypadDial, txtNum0, txtNum3, txtNum4, txtNum5, txtNum6, txtNum7, txtNum8, txtNum9);
                                                                                                                                                                                                                                                                                                            // From here on, lookups search inflated again and no
                                                                                                                                                                                                                                                                                                            // longer set id first. If one of them fails, the
                                                                                                                                                                                                                                                                                                            // matching else branch further down sets id just
                                                                                                                                                                                                                                                                                                            // before the throw, so the message still names the
                                                                                                                                                                                                                                                                                                            // right view.
                                                                                                                                                                                                                                                                                                            MaterialTextView swapContactName = (MaterialTextView) inflated.findViewById(R.id.swapContactName);
                                                                                                                                                                                                                                                                                                            if (swapContactName != null) {
                                                                                                                                                                                                                                                                                                                ImageView themeBg = (ImageView) inflated.findViewById(R.id.themeBG);
                                                                                                                                                                                                                                                                                                                if (themeBg != null) {
                                                                                                                                                                                                                                                                                                                    LinearLayout topLl = (LinearLayout) inflated.findViewById(R.id.top_ll);
                                                                                                                                                                                                                                                                                                                    if (topLl != null) {
                                                                                                                                                                                                                                                                                                                        TextView tvContactName = (TextView) inflated.findViewById(R.id.tv_contactName);
                                                                                                                                                                                                                                                                                                                        if (tvContactName != null) {
                                                                                                                                                                                                                                                                                                                            TextView tvContactNumber = (TextView) inflated.findViewById(R.id.tv_contactNumber);
                                                                                                                                                                                                                                                                                                                            if (tvContactNumber != null) {
                                                                                                                                                                                                                                                                                                                                MaterialTextView txtHold = (MaterialTextView) inflated.findViewById(R.id.txtHold);
                                                                                                                                                                                                                                                                                                                                if (txtHold != null) {
                                                                                                                                                                                                                                                                                                                                    CircleImageView userImg = (CircleImageView) inflated.findViewById(R.id.user_img);
                                                                                                                                                                                                                                                                                                                                    if (userImg != null) {
                                                                                                                                                                                                                                                                                                                                        // The inflated root must be a ConstraintLayout; this
                                                                                                                                                                                                                                                                                                                                        // cast is the last check before the screen binding
                                                                                                                                                                                                                                                                                                                                        // is assembled.
                                                                                                                                                                                                                                                                                                                                        ConstraintLayout root = (ConstraintLayout) inflated;
                                                                                                                                                                                                                                                                                                                                        // The only assignment of binding. Every listener and
                                                                                                                                                                                                                                                                                                                                        // timer task set up below reaches the views through
                                                                                                                                                                                                                                                                                                                                        // it.
                                                                                                                                                                                                                                                                                                                                        this.binding = new CallLogItemBinding(root, btnConferenceInfo, chronometer, groupHoldDetails, imagePhoneAccount, contactLayoutBinding, outgoingLayoutBinding, swapContactName, themeBg, topLl, tvContactName, tvContactNumber, txtHold, userImg);
                                                                                                                                                                                                                                                                                                                                        // The layout becomes the content view only now,
                                                                                                                                                                                                                                                                                                                                        // after every required view is confirmed, so a
                                                                                                                                                                                                                                                                                                                                        // missing view never leaves a half-wired screen on
                                                                                                                                                                                                                                                                                                                                        // display.
                                                                                                                                                                                                                                                                                                                                        setContentView(root);
                                                                                                                                                                                                                                                                                                                                        // Takes the activity as its context and is created
                                                                                                                                                                                                                                                                                                                                        // before any listener is attached, so the response
                                                                                                                                                                                                                                                                                                                                        // panel can use it from the first tap.
                                                                                                                                                                                                                                                                                                                                        callHelper = new QuickResponseDbHelper(FackCallActivityDialer.this);

                                                                                                                                                                                                                                                                                                                                        // The two conditions reduce to "stored value is not
                                                                                                                                                                                                                                                                                                                                        // 1". So 0, 2 or any other value selects slide mode,
                                                                                                                                                                                                                                                                                                                                        // and only 1 shows the button row. For example,
                                                                                                                                                                                                                                                                                                                                        // changebutton = 1 makes answerButtons visible.
                                                                                                                                                                                                                                                                                                                                        if (AppPrefs.getIntPref("changebutton") == 0 || AppPrefs.getIntPref("changebutton") != 1) {
                                                                                                                                                                                                                                                                                                                                            // Show the slide control, hide the button row
                                                                                                                                                                                                                                                                                                                                            binding.incomingLayout.answerButtons.setVisibility(View.GONE);
                                                                                                                                                                                                                                                                                                                                            binding.incomingLayout.slideToAct.setVisibility(View.VISIBLE);
                                                                                                                                                                                                                                                                                                                                            binding.incomingLayout.declineText.setVisibility(View.VISIBLE);

                                                                                                                                                                                                                                                                                                                                        } else {

                                                                                                                                                                                                                                                                                                                                            // Show the button row, hide the slide control
                                                                                                                                                                                                                                                                                                                                            binding.incomingLayout.answerButtons.setVisibility(View.VISIBLE);
                                                                                                                                                                                                                                                                                                                                            binding.incomingLayout.slideToAct.setVisibility(View.GONE);
                                                                                                                                                                                                                                                                                                                                            binding.incomingLayout.declineText.setVisibility(View.GONE);
                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                        // Answer and hang-up taps on the button row go to
                                                                                                                                                                                                                                                                                                                                        // listener classes that receive this activity, so
                                                                                                                                                                                                                                                                                                                                        // they act on its public fields and its binding.
                                                                                                                                                                                                                                                                                                                                        binding.incomingLayout.answerLayout.setOnClickListener(new StartTimerListener(this));
                                                                                                                                                                                                                                                                                                                                        binding.incomingLayout.hangUpLayout.setOnClickListener(new FakeCallEndListener(this));

                                                                                                                                                                                                                                                                                                                                        // The initial state is the incoming screen: timer
                                                                                                                                                                                                                                                                                                                                        // hidden, incoming panel shown, and the extra
                                                                                                                                                                                                                                                                                                                                        // outgoing panel hidden.
                                                                                                                                                                                                                                                                                                                                        binding.timer.setVisibility(View.GONE);
                                                                                                                                                                                                                                                                                                                                        binding.incomingLayout.rootLayout.setVisibility(View.VISIBLE);
                                                                                                                                                                                                                                                                                                                                        binding.outgoingLayout.extraLayout.setVisibility(View.GONE);
                                                                                                                                                                                                                                                                                                                                        // Disables the AlarmReceiver component with
                                                                                                                                                                                                                                                                                                                                        // DONT_KILL_APP, so the app process is not stopped.
                                                                                                                                                                                                                                                                                                                                        // While the receiver is disabled, the system
                                                                                                                                                                                                                                                                                                                                        // delivers no broadcasts to it.
                                                                                                                                                                                                                                                                                                                                        getPackageManager().setComponentEnabledSetting(new ComponentName(FackCallActivityDialer.this, AlarmReceiver.class), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                                                                                                                                                                                                                                                                                                                                        // Every branch below assigns this variable, which
                                                                                                                                                                                                                                                                                                                                        // the compiler requires before playRingtone reads
                                                                                                                                                                                                                                                                                                                                        // it.
                                                                                                                                                                                                                                                                                                                                        int ringtoneResource;

                                                                                                                                                                                                                                                                                                                                        // Ringtone choice from "rrd", the ringtone list row:
                                                                                                                                                                                                                                                                                                                                        // 1 to 12 map to r10 to r21 as on the ringtone
                                                                                                                                                                                                                                                                                                                                        // screen (for example 4 gives r13). Every other
                                                                                                                                                                                                                                                                                                                                        // value falls back to r10.
                                                                                                                                                                                                                                                                                                                                        if (AppPrefs.getIntPref("rrd") != 0) {
                                                                                                                                                                                                                                                                                                                                            // Each comparison reads the preference again rather
                                                                                                                                                                                                                                                                                                                                            // than reusing one value.
                                                                                                                                                                                                                                                                                                                                            if (AppPrefs.getIntPref("rrd") == 2) {
                                                                                                                                                                                                                                                                                                                                                ringtoneResource = R.raw.r11;
                                                                                                                                                                                                                                                                                                                                            } else if (AppPrefs.getIntPref("rrd") == 3) {
                                                                                                                                                                                                                                                                                                                                                ringtoneResource = R.raw.r12;
                                                                                                                                                                                                                                                                                                                                            } else if (AppPrefs.getIntPref("rrd") == 4) {
                                                                                                                                                                                                                                                                                                                                                ringtoneResource = R.raw.r13;
                                                                                                                                                                                                                                                                                                                                            } else if (AppPrefs.getIntPref("rrd") == 5) {
                                                                                                                                                                                                                                                                                                                                                ringtoneResource = R.raw.r14;
                                                                                                                                                                                                                                                                                                                                            } else if (AppPrefs.getIntPref("rrd") == 6) {
                                                                                                                                                                                                                                                                                                                                                ringtoneResource = R.raw.r15;
                                                                                                                                                                                                                                                                                                                                            } else if (AppPrefs.getIntPref("rrd") == 7) {
                                                                                                                                                                                                                                                                                                                                                ringtoneResource = R.raw.r16;
                                                                                                                                                                                                                                                                                                                                            } else if (AppPrefs.getIntPref("rrd") == 8) {
                                                                                                                                                                                                                                                                                                                                                ringtoneResource = R.raw.r17;
                                                                                                                                                                                                                                                                                                                                            } else if (AppPrefs.getIntPref("rrd") == 9) {
                                                                                                                                                                                                                                                                                                                                                ringtoneResource = R.raw.r18;
                                                                                                                                                                                                                                                                                                                                            } else if (AppPrefs.getIntPref("rrd") == 10) {
                                                                                                                                                                                                                                                                                                                                                ringtoneResource = R.raw.r19;
                                                                                                                                                                                                                                                                                                                                            } else if (AppPrefs.getIntPref("rrd") == 11) {
                                                                                                                                                                                                                                                                                                                                                ringtoneResource = R.raw.r20;
                                                                                                                                                                                                                                                                                                                                            } else if (AppPrefs.getIntPref("rrd") == 12 || AppPrefs.getIntPref("rrd") == 13) {
                                                                                                                                                                                                                                                                                                                                                ringtoneResource = R.raw.r21;
                                                                                                                                                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                                                                                                                                                // Value 1, negative values and anything above 13
                                                                                                                                                                                                                                                                                                                                                // reach this branch and play r10.
                                                                                                                                                                                                                                                                                                                                                ringtoneResource = R.raw.r10;
                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                                                                                                                            // A stored 0 also plays r10, the same as value 1.
                                                                                                                                                                                                                                                                                                                                            ringtoneResource = R.raw.r10;
                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                        // Playback starts at once, before the caller text
                                                                                                                                                                                                                                                                                                                                        // and listeners are set up.
                                                                                                                                                                                                                                                                                                                                        playRingtone(ringtoneResource);

                                                                                                                                                                                                                                                                                                                                        // A java.util.Timer starts its background thread as
                                                                                                                                                                                                                                                                                                                                        // soon as it is constructed, even before any task is
                                                                                                                                                                                                                                                                                                                                        // scheduled.
                                                                                                                                                                                                                                                                                                                                        callTimer = new Timer();
                                                                                                                                                                                                                                                                                                                                        // The isPlaying check stops the player only while it
                                                                                                                                                                                                                                                                                                                                        // is still playing. onPause calls stop again as the
                                                                                                                                                                                                                                                                                                                                        // activity leaves the foreground.
                                                                                                                                                                                                                                                                                                                                        binding.outgoingLayout.endCallButton.setOnClickListener(new View.OnClickListener() {
                                                                                                                                                                                                                                                                                                                                            @Override
                                                                                                                                                                                                                                                                                                                                            public void onClick(View v) {

                                                                                                                                                                                                                                                                                                                                                // Writes an empty string to FcallTime; this class
                                                                                                                                                                                                                                                                                                                                                // never reads that key.
                                                                                                                                                                                                                                                                                                                                                AppPrefs.putStringPref("FcallTime", "");
                                                                                                                                                                                                                                                                                                                                                // numberText shows the disconnected status just
                                                                                                                                                                                                                                                                                                                                                // before the screen is left.
                                                                                                                                                                                                                                                                                                                                                binding.numberText.setText(R.string.status_call_disconnected);

                                                                                                                                                                                                                                                                                                                                                // onBackPressed comes before the ringtone check, so
                                                                                                                                                                                                                                                                                                                                                // the activity is already on its way out when
                                                                                                                                                                                                                                                                                                                                                // playback stops. The actual finishing lifecycle
                                                                                                                                                                                                                                                                                                                                                // runs after this handler returns.
                                                                                                                                                                                                                                                                                                                                                onBackPressed();
                                                                                                                                                                                                                                                                                                                                                if (ringtonePlayer.isPlaying())
                                                                                                                                                                                                                                                                                                                                                    ringtonePlayer.stop();
                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                        });
                                                                                                                                                                                                                                                                                                                                        // declineText is visible only in slide mode. Tapping
                                                                                                                                                                                                                                                                                                                                        // it declines the call exactly as the end-call
                                                                                                                                                                                                                                                                                                                                        // button does.
                                                                                                                                                                                                                                                                                                                                        binding.incomingLayout.declineText.setOnClickListener(new View.OnClickListener() {
                                                                                                                                                                                                                                                                                                                                            @Override
                                                                                                                                                                                                                                                                                                                                            public void onClick(View v) {

                                                                                                                                                                                                                                                                                                                                                // These are the same steps as the end-call handler
                                                                                                                                                                                                                                                                                                                                                // above, so a change to one needs the same change in
                                                                                                                                                                                                                                                                                                                                                // the other.
                                                                                                                                                                                                                                                                                                                                                AppPrefs.putStringPref("FcallTime", "");
                                                                                                                                                                                                                                                                                                                                                binding.numberText.setText(R.string.status_call_disconnected);

                                                                                                                                                                                                                                                                                                                                                onBackPressed();
                                                                                                                                                                                                                                                                                                                                                if (ringtonePlayer.isPlaying())
                                                                                                                                                                                                                                                                                                                                                    ringtonePlayer.stop();
                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                        });
                                                                                                                                                                                                                                                                                                                                        // trim() makes a name of only spaces count as blank,
                                                                                                                                                                                                                                                                                                                                        // so "   " falls back to "Boss", while a non-blank
                                                                                                                                                                                                                                                                                                                                        // name is shown untrimmed, with its spaces.
                                                                                                                                                                                                                                                                                                                                        if (AppPrefs.getStringPref("infoName").trim().length() != 0) {
                                                                                                                                                                                                                                                                                                                                            binding.nameText.setText("" + AppPrefs.getStringPref("infoName"));
                                                                                                                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                                                                                                                            binding.nameText.setText("Boss");
                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                        // The number gets the same blank check: an empty or
                                                                                                                                                                                                                                                                                                                                        // space-only value shows the default 099999999, and
                                                                                                                                                                                                                                                                                                                                        // any other value is shown as stored.
                                                                                                                                                                                                                                                                                                                                        if (AppPrefs.getStringPref("infoNumber").trim().length() != 0) {
                                                                                                                                                                                                                                                                                                                                            binding.numberText.setText("" + AppPrefs.getStringPref("infoNumber"));
                                                                                                                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                                                                                                                            binding.numberText.setText("099999999");
                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                        // A completed slide is routed through
                                                                                                                                                                                                                                                                                                                                        // SlideCompleteListener, which holds this activity.
                                                                                                                                                                                                                                                                                                                                        binding.incomingLayout.slideToAct.setOnSlideCompleteListener(new SlideCompleteListener(this));
                                                                                                                                                                                                                                                                                                                                        // This class never calls toggleQuickResponses
                                                                                                                                                                                                                                                                                                                                        // itself; the method is public so that code holding
                                                                                                                                                                                                                                                                                                                                        // the activity can call it.
                                                                                                                                                                                                                                                                                                                                        binding.incomingLayout.messageButton.setOnClickListener(new FackCallDialerClickListener(this));
                                                                                                                                                                                                                                                                                                                                        // Each option gets its own listener object built
                                                                                                                                                                                                                                                                                                                                        // around this activity; the option flags declared
                                                                                                                                                                                                                                                                                                                                        // above are available to them as shared state.
                                                                                                                                                                                                                                                                                                                                        binding.outgoingLayout.holdOption.setOnClickListener(new HoldToggleListener(this));
                                                                                                                                                                                                                                                                                                                                        binding.outgoingLayout.dialPadOption.setOnClickListener(new DialPadToggleListener(this));
                                                                                                                                                                                                                                                                                                                                        // hideDialPadButton uses PanelResetListener, not the
                                                                                                                                                                                                                                                                                                                                        // dial pad toggle.
                                                                                                                                                                                                                                                                                                                                        binding.outgoingLayout.hideDialPadButton.setOnClickListener(new PanelResetListener(this));

                                                                                                                                                                                                                                                                                                                                        binding.outgoingLayout.speakerOption.setOnClickListener(new SpeakerToggleListener(this));
                                                                                                                                                                                                                                                                                                                                        binding.outgoingLayout.muteOption.setOnClickListener(new MuteToggleListener(this));
                                                                                                                                                                                                                                                                                                                                        binding.outgoingLayout.addCallOption.setOnClickListener(new AddCallToggleListener(this));
                                                                                                                                                                                                                                                                                                                                        binding.outgoingLayout.contactsOption.setOnClickListener(new ContactsToggleListener(this));
                                                                                                                                                                                                                                                                                                                                        // Toggles the remind-me panel. It always closes the
                                                                                                                                                                                                                                                                                                                                        // quick response list first, so the two panels never
                                                                                                                                                                                                                                                                                                                                        // show together.
                                                                                                                                                                                                                                                                                                                                        binding.incomingLayout.remindButton.setOnClickListener(new View.OnClickListener() {
                                                                                                                                                                                                                                                                                                                                            @Override
                                                                                                                                                                                                                                                                                                                                            public void onClick(View v) {
                                                                                                                                                                                                                                                                                                                                                // Taken before responsesShown is reset, because the
                                                                                                                                                                                                                                                                                                                                                // branch below depends only on whether the remind
                                                                                                                                                                                                                                                                                                                                                // panel was open before this tap.
                                                                                                                                                                                                                                                                                                                                                boolean remindWasShown = remindShown;

                                                                                                                                                                                                                                                                                                                                                // The response list closes on every tap, whether the
                                                                                                                                                                                                                                                                                                                                                // remind panel is opening or closing.
                                                                                                                                                                                                                                                                                                                                                binding.incomingLayout.messageLayout.setVisibility(View.GONE);
                                                                                                                                                                                                                                                                                                                                                responsesShown = false;

                                                                                                                                                                                                                                                                                                                                                // For example, the first tap with remindShown false
                                                                                                                                                                                                                                                                                                                                                // opens the panel and sets the flag true, and a
                                                                                                                                                                                                                                                                                                                                                // second tap closes it. Opening the response list in
                                                                                                                                                                                                                                                                                                                                                // between sets remindShown false, so the next remind
                                                                                                                                                                                                                                                                                                                                                // tap opens the panel again.
                                                                                                                                                                                                                                                                                                                                                if (!remindWasShown) {
                                                                                                                                                                                                                                                                                                                                                    remindShown = true;
                                                                                                                                                                                                                                                                                                                                                    binding.incomingLayout.remindLayout.setVisibility(View.VISIBLE);

                                                                                                                                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                                                                                                                                    remindShown = false;
                                                                                                                                                                                                                                                                                                                                                    binding.incomingLayout.remindLayout.setVisibility(View.GONE);

                                                                                                                                                                                                                                                                                                                                                }

                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                        });

                                                                                                                                                                                                                                                                                                                                        // finish() alone closes the screen; onPause then
                                                                                                                                                                                                                                                                                                                                        // stops the ringtone and onDestroy releases it, and
                                                                                                                                                                                                                                                                                                                                        // FcallTime is left as it was.
                                                                                                                                                                                                                                                                                                                                        binding.incomingLayout.hourText.setOnClickListener(new View.OnClickListener() {
                                                                                                                                                                                                                                                                                                                                            @Override
                                                                                                                                                                                                                                                                                                                                            public void onClick(View view) {
                                                                                                                                                                                                                                                                                                                                                finish();
                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                        });
                                                                                                                                                                                                                                                                                                                                        // Same direct close as the "In 1 hour" tap.
                                                                                                                                                                                                                                                                                                                                        binding.incomingLayout.leaveText.setOnClickListener(new View.OnClickListener() {
                                                                                                                                                                                                                                                                                                                                            @Override
                                                                                                                                                                                                                                                                                                                                            public void onClick(View view) {
                                                                                                                                                                                                                                                                                                                                                finish();
                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                        });

                                                                                                                                                                                                                                                                                                                                        // The success path ends here, so the throw below
                                                                                                                                                                                                                                                                                                                                        // runs only after a lookup has returned null.
                                                                                                                                                                                                                                                                                                                                        return;
                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                    // Reached only when user_img was not found. The else
                                                                                                                                                                                                                                                                                                                                    // branches below name the views whose lookups did
                                                                                                                                                                                                                                                                                                                                    // not set id beforehand.
                                                                                                                                                                                                                                                                                                                                    id = R.id.user_img;
                                                                                                                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                                                                                                                    id = R.id.txtHold;
                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                                                                                                                                id = R.id.tv_contactNumber;
                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                                                                                                            id = R.id.tv_contactName;
                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                    } else {
                                                                                                                                                                                                                                                                                                                        id = R.id.top_ll;
                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                                                                                                    id = R.id.themeBG;
                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                                                                                                                id = R.id.swapContactName;
                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a null lookup. getResourceName turns the failing ID into its full
        // resource name, in the form package:id/entry, for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflated.getResources().getResourceName(id)));
    }

    /**
     * Switches a round option icon between two looks. fill true gives a white filled circle with a
     * black icon tint; false gives a white outline with a white tint. This class never calls it,
     * so it serves code holding the activity that needs to mark an option on or off.
     */
    public final void styleCircleButton(ImageView imageView, boolean fill) {
        if (fill) {
            imageView.setBackgroundResource(R.drawable.white_fill_circle);
            imageView.setColorFilter(Color.BLACK);
        } else {
            imageView.setBackgroundResource(R.drawable.white_outline_circle);
            imageView.setColorFilter(Color.WHITE);
        }
    }

    /**
     * MediaPlayer.create returns an already prepared player, so start() can follow directly.
     * create returns null when the resource cannot be played, and start() would then throw.
     */
    public void playRingtone(int res) {

        ringtonePlayer = MediaPlayer.create(this, res);
        ringtonePlayer.start();
    }

    /**
     * Stops the ringtone whenever the screen leaves the foreground, including when the end-call,
     * decline, hour or leave taps close it. It has no null check, so it depends on onCreate having
     * reached playRingtone.
     */
    @Override
    public void onPause() {
        super.onPause();
        ringtonePlayer.stop();
    }

    /**
     * release() frees the player's native resources and is the only release in this class.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before playRingtone assigned the player.
        if (ringtonePlayer != null) {
            ringtonePlayer.release();
        }
    }
}
