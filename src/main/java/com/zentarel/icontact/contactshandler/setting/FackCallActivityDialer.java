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
 * Activity that shows a simulated incoming call screen. It builds its view binding by hand from
 * activity_fack_call, shows the caller name and number from AppPrefs, and starts a ringtone chosen
 * by the "rrd" preference. It also wires the answer, decline, quick response and in-call buttons.
 * The listener classes get this instance and read or change its public fields directly, so
 * renaming these fields or making them private affects those classes.
 */
public class FackCallActivityDialer extends AppCompatActivity {
    /**
     * Assigned near the end of onCreate, and only after every required view has been found. It is
     * null before that, and stays null if onCreate throws.
     */
    public CallLogItemBinding binding;
    /**
     * Per-call toggle states. They are all false on a new instance because nothing in this class
     * sets them.
     */
    public boolean dialPadActive, speakerActive, holdActive, muteActive, addCallActive, contactsActive;
    /**
     * A new Timer for each activity instance, created in onCreate. No task is scheduled on it in
     * this class.
     */
    public Timer callTimer;
    /**
     * Elapsed call time, read and advanced by CallTimerTask on the UI thread. seconds reaches 60
     * only within a tick, before the carry. minutes is never wrapped, so hours is computed from it
     * rather than counted on its own.
     */
    public int seconds = 0, minutes = 0, hours = 0;

    /**
     * Set by playRingtone. onPause and both decline handlers use it without a null check, so
     * onCreate must have assigned it first.
     */
    public MediaPlayer ringtonePlayer;

    /**
     * Track which of the two panels under the incoming layout is open. toggleQuickResponses and
     * the footer click handler each hide the other panel and clear its flag. Through these two
     * paths, listLayout and searchLayout are never visible at the same time.
     */
    public boolean responsesShown = false, keypadShown = false;
    /**
     * Backing list for responseAdapter. It is replaced by a fresh list from callHelper each time
     * the quick response panel opens.
     */
    public List<NamedValue> quickResponses = new ArrayList<>();
    /**
     * Created in onCreate after setContentView. toggleQuickResponses dereferences it, so it must
     * not run before that.
     */
    public QuickResponseDbHelper callHelper;
    /**
     * Appended to on every opening of the panel, with copies of the entries whose value is
     * non-null.
     */
    public List<NamedValue> addedResponses = new ArrayList<>();
    /**
     * Rebuilt each time the panel opens. Between openings it still refers to the list loaded last.
     */
    public QuickResponseAdapter responseAdapter;

    /**
     * Opens or closes the quick response panel. Opening hides the keypad panel and reloads the
     * responses from callHelper. It then shows the list, or hides the RecyclerView when there are
     * no responses. Closing only hides listLayout and keeps the loaded data.
     */
    public void toggleQuickResponses(View listView) {
        if (!responsesShown) {
            binding.contactLayout.contactOption.setVisibility(View.VISIBLE);
            binding.contactLayout.contactSearch.setVisibility(View.GONE);
            keypadShown = false;
            responsesShown = true;

            if (quickResponses != null) {
                // The previous adapter holds this same list object, so clearing it first empties
                // that adapter before it is replaced below.
                quickResponses.clear();
                // From here on, quickResponses points at the list returned by callHelper, not the
                // one just cleared.
                quickResponses = callHelper.getQuickResponses();

                // Only entries with a non-null value are copied, as new NamedValue objects with
                // the same key and value.
                for (int i = 0; i < quickResponses.size(); i++) {
                    if (quickResponses.get(i).value != null) {
                        NamedValue namedValue = new NamedValue(quickResponses.get(i).key, quickResponses.get(i).value);
                        addedResponses.add(namedValue);
                    }
                }
            }


            // With no responses, only the RecyclerView is hidden; listLayout itself stays visible.
            if (quickResponses.size() != 0) {
                binding.contactLayout.recyclerView.setVisibility(View.VISIBLE);
            } else {
                binding.contactLayout.recyclerView.setVisibility(View.GONE);

            }

            // The adapter keeps a reference to quickResponses, not a copy. Entries with a null
            // value are included here, unlike in addedResponses.
            responseAdapter = new QuickResponseAdapter(FackCallActivityDialer.this, quickResponses);
            binding.contactLayout.recyclerView.setLayoutManager(new LinearLayoutManager(FackCallActivityDialer.this, 1, false));
            binding.contactLayout.recyclerView.setAdapter(responseAdapter);

        } else {
            // Closing does not touch keypadShown or searchLayout.
            binding.contactLayout.contactOption.setVisibility(View.GONE);
            responsesShown = false;
        }
    }

    /**
     * List of quick response texts for the incoming call screen. Rows are shown without their
     * delete icon, and every row click goes to CloseClickListener.
     */
    public class QuickResponseAdapter extends RecyclerView.Adapter<QuickResponseAdapter.ResponseViewHolder> {
        public List<NamedValue> items;
        public Activity activity;
        public FackCallActivityDialer dialer = FackCallActivityDialer.this;

        /**
         * activity is used only as the inflation context. items is stored by reference, so changes
         * to the caller's list are the adapter's data.
         */
        public QuickResponseAdapter(Activity activity, List<NamedValue> items) {
            this.activity = activity;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public ResponseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated against the parent with attachToRoot false. The RecyclerView attaches the
            // row itself, and the layout params still come from the parent type.
            return new ResponseViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.item_quick_response_list12, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(ResponseViewHolder viewHolder, int i) {
            viewHolder.nameText.setTextColor(R.attr.white);
            // String concatenation turns a null value into the text "null" instead of throwing.
            viewHolder.nameText.setText("" + items.get(i).value);
            // This later call sets the colour that shows: opaque white.
            viewHolder.nameText.setTextColor(Color.parseColor("#FFFFFF"));
            // Rows here offer no delete option.
            viewHolder.deleteIcon.setVisibility(View.GONE);
            // The listener gets the adapter, not the bound position.
            viewHolder.itemView.setOnClickListener(new CloseClickListener(this));

        }

        public class ResponseViewHolder extends RecyclerView.ViewHolder {

            public TextView nameText;
            public ImageView deleteIcon;

            /**
             * Both ids must exist in item_quick_response_list12. A missing one leaves its field
             * null, and onBindViewHolder then throws on it.
             */
            public ResponseViewHolder(View view) {
                super(view);
                nameText = (TextView) view.findViewById(R.id.name);
                deleteIcon = (ImageView) view.findViewById(R.id.iv_delete);
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any AppPrefs read in this method.
        AppPrefs.applyTheme(this);
        getWindow().setStatusBarColor(R.attr.bg);
        // Inflated without a parent. The root is later cast to ConstraintLayout and passed to
        // setContentView, which supplies its layout params.
        View inflate1 = this.getLayoutInflater().inflate(R.layout.activity_fack_call, null, false);
        // Starts at the first view checked, and every later step overwrites it.
        int id = R.id.btnConferenceInfo;
        ImageView f_button = (ImageView) inflate1.findViewById(R.id.btnConferenceInfo);
        if (f_button != null) {
            id = R.id.chronometer;
            Chronometer chronometer = (Chronometer) inflate1.findViewById(R.id.chronometer);
            if (chronometer != null) {
                id = R.id.groupHoldDetails;
                Group group = (Group) inflate1.findViewById(R.id.groupHoldDetails);
                if (group != null) {
                    id = R.id.image_phone_account;
                    ImageView imageView = (ImageView) inflate1.findViewById(R.id.image_phone_account);
                    if (imageView != null) {
                        id = R.id.incoming;
                        // Root of the incoming call section. The lookups from here through vv_2
                        // search only inside it.
                        View g_button = inflate1.findViewById(R.id.incoming);
                        if (g_button != null) {
                            id = R.id.button_1;
                            ConstraintLayout constraintLayout = (ConstraintLayout) g_button.findViewById(R.id.button_1);
                            if (constraintLayout != null) {
                                id = R.id.guidelineCenterVertical;
                                // guidelineFunction is looked up again in the outgoing section
                                // below. Scoping each search to its own section root keeps the two
                                // guidelines apart even though they share one id.
                                Guideline guideline = (Guideline) g_button.findViewById(R.id.guidelineCenterVertical);
                                if (guideline != null) {
                                    id = R.id.guidelineFunction;
                                    Guideline guideline2 = (Guideline) g_button.findViewById(R.id.guidelineFunction);
                                    if (guideline2 != null) {
                                        id = R.id.imgAns1;
                                        ImageView imageView2 = (ImageView) g_button.findViewById(R.id.imgAns1);
                                        if (imageView2 != null) {
                                            id = R.id.imgHangUp1;
                                            ImageView imageView3 = (ImageView) g_button.findViewById(R.id.imgHangUp1);
                                            if (imageView3 != null) {
                                                id = R.id.layAns1;
                                                LinearLayout linearLayout4 = (LinearLayout) g_button.findViewById(R.id.layAns1);
                                                if (linearLayout4 != null) {
                                                    id = R.id.layHangUp1;
                                                    LinearLayout linearLayout = (LinearLayout) g_button.findViewById(R.id.layHangUp1);
                                                    if (linearLayout != null) {
                                                        // The incoming section root must be a
                                                        // ConstraintLayout, or this cast throws
                                                        // ClassCastException. It is passed twice to
                                                        // ContactLayoutBinding: once as the root and once as
                                                        // a named field.
                                                        ConstraintLayout constraintLayout6 = (ConstraintLayout) g_button;
                                                        id = R.id.layout_message;
                                                        ConstraintLayout constraintLayout2 = (ConstraintLayout) g_button.findViewById(R.id.layout_message);
                                                        if (constraintLayout2 != null) {
                                                            id = R.id.layoutremind;
                                                            ConstraintLayout constraintLayout3 = (ConstraintLayout) g_button.findViewById(R.id.layoutremind);
                                                            if (constraintLayout3 != null) {
                                                                id = R.id.loutMessage;
                                                                LinearLayout linearLayout6 = (LinearLayout) g_button.findViewById(R.id.loutMessage);
                                                                if (linearLayout6 != null) {
                                                                    id = R.id.loutRemindMe;
                                                                    LinearLayout linearLayout2 = (LinearLayout) g_button.findViewById(R.id.loutRemindMe);
                                                                    if (linearLayout2 != null) {
                                                                        id = R.id.rv_clist;
                                                                        RecyclerView v_list = (RecyclerView) g_button.findViewById(R.id.rv_clist);
                                                                        if (v_list != null) {
                                                                            id = R.id.slide_to_answer;
                                                                            SlideToActView slideToActView = (SlideToActView) g_button.findViewById(R.id.slide_to_answer);
                                                                            if (slideToActView != null) {
                                                                                id = R.id.title;
                                                                                TextView textView = (TextView) g_button.findViewById(R.id.title);
                                                                                if (textView != null) {
                                                                                    id = R.id.tv_Accept;
                                                                                    TextView textView3 = (TextView) g_button.findViewById(R.id.tv_Accept);
                                                                                    if (textView3 != null) {
                                                                                        id = R.id.tv_Decline;
                                                                                        TextView textView4 = (TextView) g_button.findViewById(R.id.tv_Decline);
                                                                                        if (textView4 != null) {
                                                                                            id = R.id.tv_hour;
                                                                                            TextView textView5 = (TextView) g_button.findViewById(R.id.tv_hour);
                                                                                            if (textView5 != null) {
                                                                                                id = R.id.tv_leave;
                                                                                                TextView textView6 = (TextView) g_button.findViewById(R.id.tv_leave);
                                                                                                if (textView6 != null) {
                                                                                                    id = R.id.tv_tittle;
                                                                                                    TextView textView7 = (TextView) g_button.findViewById(R.id.tv_tittle);
                                                                                                    if (textView7 != null) {
                                                                                                        id = R.id.txt_decline;
                                                                                                        MaterialTextView materialTextView = (MaterialTextView) g_button.findViewById(R.id.txt_decline);
                                                                                                        if (materialTextView != null) {
                                                                                                            id = R.id.v;
                                                                                                            View findViewById = g_button.findViewById(R.id.v);
                                                                                                            if (findViewById != null) {
                                                                                                                id = R.id.vv;
                                                                                                                View findViewById2 = g_button.findViewById(R.id.vv);
                                                                                                                if (findViewById2 != null) {
                                                                                                                    id = R.id.vv_2;
                                                                                                                    View findViewById3 = g_button.findViewById(R.id.vv_2);
                                                                                                                    if (findViewById3 != null) {
                                                                                                                        // Argument order must match the ContactLayoutBinding
                                                                                                                        // constructor. Many arguments share a type, so
                                                                                                                        // swapping two of them still compiles but binds the
                                                                                                                        // wrong views.
                                                                                                                        ContactLayoutBinding contactLayoutBinding = new ContactLayoutBinding(constraintLayout6, constraintLayout, guideline, guideline2, imageView2, imageView3, linearLayout4, linearLayout, constraintLayout6, constraintLayout2, constraintLayout3, linearLayout6, linearLayout2, v_list, slideToActView, textView, textView3, textView4, textView5, textView6, textView7, materialTextView, findViewById, findViewById2, findViewById3);
                                                                                                                        id = R.id.outgoing;
                                                                                                                        // Root of the outgoing, in-call section. The lookups
                                                                                                                        // through txtNum9 search only inside it.
                                                                                                                        View findViewById4 = inflate1.findViewById(R.id.outgoing);
                                                                                                                        if (findViewById4 != null) {
                                                                                                                            id = R.id.dialerView1;
                                                                                                                            LinearLayout linearLayout7 = (LinearLayout) findViewById4.findViewById(R.id.dialerView1);
                                                                                                                            if (linearLayout7 != null) {
                                                                                                                                id = R.id.full_screen_view;
                                                                                                                                RelativeLayout relativeLayout = (RelativeLayout) findViewById4.findViewById(R.id.full_screen_view);
                                                                                                                                if (relativeLayout != null) {
                                                                                                                                    id = R.id.guidelineFunction;
                                                                                                                                    Guideline guideline3 = (Guideline) findViewById4.findViewById(R.id.guidelineFunction);
                                                                                                                                    if (guideline3 != null) {
                                                                                                                                        id = R.id.ic_add;
                                                                                                                                        ImageView imageView5 = (ImageView) findViewById4.findViewById(R.id.ic_add);
                                                                                                                                        if (imageView5 != null) {
                                                                                                                                            id = R.id.ic_contact;
                                                                                                                                            ImageView imageView6 = (ImageView) findViewById4.findViewById(R.id.ic_contact);
                                                                                                                                            if (imageView6 != null) {
                                                                                                                                                id = R.id.ic_hold;
                                                                                                                                                ImageView imageView7 = (ImageView) findViewById4.findViewById(R.id.ic_hold);
                                                                                                                                                if (imageView7 != null) {
                                                                                                                                                    id = R.id.ic_keypad;
                                                                                                                                                    ImageView imageView8 = (ImageView) findViewById4.findViewById(R.id.ic_keypad);
                                                                                                                                                    if (imageView8 != null) {
                                                                                                                                                        id = R.id.ic_mute;
                                                                                                                                                        ImageView toggle_mute = (ImageView) findViewById4.findViewById(R.id.ic_mute);
                                                                                                                                                        if (toggle_mute != null) {
                                                                                                                                                            id = R.id.ic_speaker;
                                                                                                                                                            ImageView imageView9 = (ImageView) findViewById4.findViewById(R.id.ic_speaker);
                                                                                                                                                            if (imageView9 != null) {
                                                                                                                                                                // The outgoing section root must be a
                                                                                                                                                                // RelativeLayout. Like the incoming root, it is
                                                                                                                                                                // passed to the binding twice.
                                                                                                                                                                RelativeLayout relativeLayout2 = (RelativeLayout) findViewById4;
                                                                                                                                                                id = R.id.linearLayout;
                                                                                                                                                                LinearLayout linearLayout8 = (LinearLayout) findViewById4.findViewById(R.id.linearLayout);
                                                                                                                                                                if (linearLayout8 != null) {
                                                                                                                                                                    id = R.id.loutAddCall;
                                                                                                                                                                    LinearLayout linearLayout9 = (LinearLayout) findViewById4.findViewById(R.id.loutAddCall);
                                                                                                                                                                    if (linearLayout9 != null) {
                                                                                                                                                                        id = R.id.loutContact;
                                                                                                                                                                        LinearLayout linearLayout10 = (LinearLayout) findViewById4.findViewById(R.id.loutContact);
                                                                                                                                                                        if (linearLayout10 != null) {
                                                                                                                                                                            id = R.id.loutDecline;
                                                                                                                                                                            LinearLayout linearLayout11 = (LinearLayout) findViewById4.findViewById(R.id.loutDecline);
                                                                                                                                                                            if (linearLayout11 != null) {
                                                                                                                                                                                id = R.id.loutHash;
                                                                                                                                                                                LinearLayout linearLayout12 = (LinearLayout) findViewById4.findViewById(R.id.loutHash);
                                                                                                                                                                                if (linearLayout12 != null) {
                                                                                                                                                                                    id = R.id.loutHold;
                                                                                                                                                                                    LinearLayout linearLayout13 = (LinearLayout) findViewById4.findViewById(R.id.loutHold);
                                                                                                                                                                                    if (linearLayout13 != null) {
                                                                                                                                                                                        id = R.id.loutKeypad;
                                                                                                                                                                                        LinearLayout linearLayout14 = (LinearLayout) findViewById4.findViewById(R.id.loutKeypad);
                                                                                                                                                                                        if (linearLayout14 != null) {
                                                                                                                                                                                            id = R.id.loutMerge;
                                                                                                                                                                                            LinearLayout linearLayout15 = (LinearLayout) findViewById4.findViewById(R.id.loutMerge);
                                                                                                                                                                                            if (linearLayout15 != null) {
                                                                                                                                                                                                id = R.id.loutMute;
                                                                                                                                                                                                LinearLayout linearLayout16 = (LinearLayout) findViewById4.findViewById(R.id.loutMute);
                                                                                                                                                                                                if (linearLayout16 != null) {
                                                                                                                                                                                                    id = R.id.loutNum0;
                                                                                                                                                                                                    LinearLayout linearLayout17 = (LinearLayout) findViewById4.findViewById(R.id.loutNum0);
                                                                                                                                                                                                    if (linearLayout17 != null) {
                                                                                                                                                                                                        id = R.id.loutNum1;
                                                                                                                                                                                                        LinearLayout linearLayout232 = (LinearLayout) findViewById4.findViewById(R.id.loutNum1);
                                                                                                                                                                                                        if (linearLayout232 != null) {
                                                                                                                                                                                                            id = R.id.loutNum2;
                                                                                                                                                                                                            LinearLayout linearLayout19 = (LinearLayout) findViewById4.findViewById(R.id.loutNum2);
                                                                                                                                                                                                            if (linearLayout19 != null) {
                                                                                                                                                                                                                id = R.id.loutNum3;
                                                                                                                                                                                                                LinearLayout linearLayout20 = (LinearLayout) findViewById4.findViewById(R.id.loutNum3);
                                                                                                                                                                                                                if (linearLayout20 != null) {
                                                                                                                                                                                                                    id = R.id.loutNum4;
                                                                                                                                                                                                                    LinearLayout linearLayout21 = (LinearLayout) findViewById4.findViewById(R.id.loutNum4);
                                                                                                                                                                                                                    if (linearLayout21 != null) {
                                                                                                                                                                                                                        id = R.id.loutNum5;
                                                                                                                                                                                                                        LinearLayout linearLayout22 = (LinearLayout) findViewById4.findViewById(R.id.loutNum5);
                                                                                                                                                                                                                        if (linearLayout22 != null) {
                                                                                                                                                                                                                            id = R.id.loutNum6;
                                                                                                                                                                                                                            LinearLayout linearLayout23 = (LinearLayout) findViewById4.findViewById(R.id.loutNum6);
                                                                                                                                                                                                                            if (linearLayout23 != null) {
                                                                                                                                                                                                                                id = R.id.loutNum7;
                                                                                                                                                                                                                                LinearLayout linearLayout24 = (LinearLayout) findViewById4.findViewById(R.id.loutNum7);
                                                                                                                                                                                                                                if (linearLayout24 != null) {
                                                                                                                                                                                                                                    id = R.id.loutNum8;
                                                                                                                                                                                                                                    LinearLayout linearLayout25 = (LinearLayout) findViewById4.findViewById(R.id.loutNum8);
                                                                                                                                                                                                                                    if (linearLayout25 != null) {
                                                                                                                                                                                                                                        id = R.id.loutNum9;
                                                                                                                                                                                                                                        LinearLayout linearLayout26 = (LinearLayout) findViewById4.findViewById(R.id.loutNum9);
                                                                                                                                                                                                                                        if (linearLayout26 != null) {
                                                                                                                                                                                                                                            id = R.id.loutSpeaker;
                                                                                                                                                                                                                                            LinearLayout linearLayout27 = (LinearLayout) findViewById4.findViewById(R.id.loutSpeaker);
                                                                                                                                                                                                                                            if (linearLayout27 != null) {
                                                                                                                                                                                                                                                id = R.id.loutStar;
                                                                                                                                                                                                                                                LinearLayout linearLayout28 = (LinearLayout) findViewById4.findViewById(R.id.loutStar);
                                                                                                                                                                                                                                                if (linearLayout28 != null) {
                                                                                                                                                                                                                                                    id = R.id.loutSwap;
                                                                                                                                                                                                                                                    LinearLayout linearLayout29 = (LinearLayout) findViewById4.findViewById(R.id.loutSwap);
                                                                                                                                                                                                                                                    if (linearLayout29 != null) {
                                                                                                                                                                                                                                                        id = R.id.loutVideoCall;
                                                                                                                                                                                                                                                        LinearLayout linearLayout30 = (LinearLayout) findViewById4.findViewById(R.id.loutVideoCall);
                                                                                                                                                                                                                                                        if (linearLayout30 != null) {
                                                                                                                                                                                                                                                            id = R.id.top_l;
                                                                                                                                                                                                                                                            LinearLayout linearLayout31 = (LinearLayout) findViewById4.findViewById(R.id.top_l);
                                                                                                                                                                                                                                                            if (linearLayout31 != null) {
                                                                                                                                                                                                                                                                id = R.id.top_ly;
                                                                                                                                                                                                                                                                LinearLayout linearLayout32 = (LinearLayout) findViewById4.findViewById(R.id.top_ly);
                                                                                                                                                                                                                                                                if (linearLayout32 != null) {
                                                                                                                                                                                                                                                                    id = R.id.txtHideKeypad;
                                                                                                                                                                                                                                                                    TextView textView8 = (TextView) findViewById4.findViewById(R.id.txtHideKeypad);
                                                                                                                                                                                                                                                                    if (textView8 != null) {
                                                                                                                                                                                                                                                                        id = R.id.txtKeypadDial;
                                                                                                                                                                                                                                                                        TextView textView9 = (TextView) findViewById4.findViewById(R.id.txtKeypadDial);
                                                                                                                                                                                                                                                                        if (textView9 != null) {
                                                                                                                                                                                                                                                                            id = R.id.txtNum0;
                                                                                                                                                                                                                                                                            MaterialTextView materialTextView2 = (MaterialTextView) findViewById4.findViewById(R.id.txtNum0);
                                                                                                                                                                                                                                                                            if (materialTextView2 != null) {
                                                                                                                                                                                                                                                                                id = R.id.txtNum3;
                                                                                                                                                                                                                                                                                MaterialTextView materialTextView3 = (MaterialTextView) findViewById4.findViewById(R.id.txtNum3);
                                                                                                                                                                                                                                                                                if (materialTextView3 != null) {
                                                                                                                                                                                                                                                                                    id = R.id.txtNum4;
                                                                                                                                                                                                                                                                                    MaterialTextView materialTextView4 = (MaterialTextView) findViewById4.findViewById(R.id.txtNum4);
                                                                                                                                                                                                                                                                                    if (materialTextView4 != null) {
                                                                                                                                                                                                                                                                                        id = R.id.txtNum5;
                                                                                                                                                                                                                                                                                        MaterialTextView materialTextView5 = (MaterialTextView) findViewById4.findViewById(R.id.txtNum5);
                                                                                                                                                                                                                                                                                        if (materialTextView5 != null) {
                                                                                                                                                                                                                                                                                            id = R.id.txtNum6;
                                                                                                                                                                                                                                                                                            MaterialTextView materialTextView6 = (MaterialTextView) findViewById4.findViewById(R.id.txtNum6);
                                                                                                                                                                                                                                                                                            if (materialTextView6 != null) {
                                                                                                                                                                                                                                                                                                id = R.id.txtNum7;
                                                                                                                                                                                                                                                                                                MaterialTextView materialTextView7 = (MaterialTextView) findViewById4.findViewById(R.id.txtNum7);
                                                                                                                                                                                                                                                                                                if (materialTextView7 != null) {
                                                                                                                                                                                                                                                                                                    id = R.id.txtNum8;
                                                                                                                                                                                                                                                                                                    MaterialTextView materialTextView8 = (MaterialTextView) findViewById4.findViewById(R.id.txtNum8);
                                                                                                                                                                                                                                                                                                    if (materialTextView8 != null) {
                                                                                                                                                                                                                                                                                                        id = R.id.txtNum9;
                                                                                                                                                                                                                                                                                                        MaterialTextView materialTextView9 = (MaterialTextView) findViewById4.findViewById(R.id.txtNum9);
                                                                                                                                                                                                                                                                                                        if (materialTextView9 != null) {
                                                                                                                                                                                                                                                                                                            // Same ordering rule as ContactLayoutBinding:
                                                                                                                                                                                                                                                                                                            // positions follow the constructor, and repeated
                                                                                                                                                                                                                                                                                                            // types hide swaps from the compiler.
                                                                                                                                                                                                                                                                                                            ContactRowBinding outgoingLayoutBinding = new ContactRowBinding(relativeLayout2, linearLayout7, relativeLayout, guideline3, imageView5, imageView6, imageView7, imageView8, toggle_mute, imageView9, relativeLayout2, linearLayout8, linearLayout9, linearLayout10, linearLayout11, linearLayout12, linearLayout13, linearLayout14, linearLayout15, linearLayout16, linearLayout17, linearLayout232, linearLayout19, linearLayout20, linearLayout21, linearLayout22, linearLayout23, linearLayout24, linearLayout25, linearLayout26, linearLayout27, linearLayout28, linearLayout29, linearLayout30, linearLayout31, linearLayout32, textView8, textView9, materialTextView2, materialTextView3, materialTextView4, materialTextView5, materialTextView6, materialTextView7, materialTextView8, materialTextView9);
                                                                                                                                                                                                                                                                                                            // From this lookup on, id is not set beforehand.
                                                                                                                                                                                                                                                                                                            // Each else branch below sets it after the miss, so
                                                                                                                                                                                                                                                                                                            // the final exception still names the view that was
                                                                                                                                                                                                                                                                                                            // missing.
                                                                                                                                                                                                                                                                                                            MaterialTextView contact_name = (MaterialTextView) inflate1.findViewById(R.id.swapContactName);
                                                                                                                                                                                                                                                                                                            if (contact_name != null) {
                                                                                                                                                                                                                                                                                                                ImageView imageView14 = (ImageView) inflate1.findViewById(R.id.themeBG);
                                                                                                                                                                                                                                                                                                                if (imageView14 != null) {
                                                                                                                                                                                                                                                                                                                    LinearLayout linearLayout34 = (LinearLayout) inflate1.findViewById(R.id.top_ll);
                                                                                                                                                                                                                                                                                                                    if (linearLayout34 != null) {
                                                                                                                                                                                                                                                                                                                        TextView cf_name_tv = (TextView) inflate1.findViewById(R.id.tv_contactName);
                                                                                                                                                                                                                                                                                                                        if (cf_name_tv != null) {
                                                                                                                                                                                                                                                                                                                            TextView cf_mobilenumber_tv = (TextView) inflate1.findViewById(R.id.tv_contactNumber);
                                                                                                                                                                                                                                                                                                                            if (cf_mobilenumber_tv != null) {
                                                                                                                                                                                                                                                                                                                                MaterialTextView textView12 = (MaterialTextView) inflate1.findViewById(R.id.txtHold);
                                                                                                                                                                                                                                                                                                                                if (textView12 != null) {
                                                                                                                                                                                                                                                                                                                                    CircleImageView user_image = (CircleImageView) inflate1.findViewById(R.id.user_img);
                                                                                                                                                                                                                                                                                                                                    if (user_image != null) {
                                                                                                                                                                                                                                                                                                                                        // The activity layout root must be a
                                                                                                                                                                                                                                                                                                                                        // ConstraintLayout, or this cast throws.
                                                                                                                                                                                                                                                                                                                                        ConstraintLayout constraintLayout4 = (ConstraintLayout) inflate1;
                                                                                                                                                                                                                                                                                                                                        // binding becomes non-null only here, after every
                                                                                                                                                                                                                                                                                                                                        // lookup above has succeeded.
                                                                                                                                                                                                                                                                                                                                        this.binding = new CallLogItemBinding(constraintLayout4, f_button, chronometer, group, imageView, contactLayoutBinding, outgoingLayoutBinding, contact_name, imageView14, linearLayout34, cf_name_tv, cf_mobilenumber_tv, textView12, user_image);
                                                                                                                                                                                                                                                                                                                                        // The content view is the same root the bindings
                                                                                                                                                                                                                                                                                                                                        // were built from, so binding fields refer to the
                                                                                                                                                                                                                                                                                                                                        // views on screen.
                                                                                                                                                                                                                                                                                                                                        setContentView(constraintLayout4);
                                                                                                                                                                                                                                                                                                                                        // Created after setContentView. toggleQuickResponses
                                                                                                                                                                                                                                                                                                                                        // needs it whenever the quick response panel opens.
                                                                                                                                                                                                                                                                                                                                        callHelper = new QuickResponseDbHelper(FackCallActivityDialer.this);

                                                                                                                                                                                                                                                                                                                                        // The condition reduces to "changebutton" not equal
                                                                                                                                                                                                                                                                                                                                        // to 1. A value of 1 selects the button row; every
                                                                                                                                                                                                                                                                                                                                        // other value, including 0, selects the slide
                                                                                                                                                                                                                                                                                                                                        // control and its title.
                                                                                                                                                                                                                                                                                                                                        if (AppPrefs.getIntPref("changebutton") == 0 || AppPrefs.getIntPref("changebutton") != 1) {
                                                                                                                                                                                                                                                                                                                                            // Show the slide control, hide the button row
                                                                                                                                                                                                                                                                                                                                            binding.contactLayout.actionBar.setVisibility(View.GONE);
                                                                                                                                                                                                                                                                                                                                            binding.contactLayout.slideToAct.setVisibility(View.VISIBLE);
                                                                                                                                                                                                                                                                                                                                            binding.contactLayout.tvTitle.setVisibility(View.VISIBLE);

                                                                                                                                                                                                                                                                                                                                        } else {

                                                                                                                                                                                                                                                                                                                                            // Show the button row, hide the slide control
                                                                                                                                                                                                                                                                                                                                            binding.contactLayout.actionBar.setVisibility(View.VISIBLE);
                                                                                                                                                                                                                                                                                                                                            binding.contactLayout.slideToAct.setVisibility(View.GONE);
                                                                                                                                                                                                                                                                                                                                            binding.contactLayout.tvTitle.setVisibility(View.GONE);
                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                        // Answer and decline actions for the button row.
                                                                                                                                                                                                                                                                                                                                        // Each listener gets this activity.
                                                                                                                                                                                                                                                                                                                                        binding.contactLayout.contactDetail.setOnClickListener(new StartTimerListener(this));
                                                                                                                                                                                                                                                                                                                                        binding.contactLayout.contactExit.setOnClickListener(new FakeCallEndListener(this));

                                                                                                                                                                                                                                                                                                                                        // Starting visibility of the screen. Other handlers
                                                                                                                                                                                                                                                                                                                                        // change these states later.
                                                                                                                                                                                                                                                                                                                                        binding.timer.setVisibility(View.GONE);
                                                                                                                                                                                                                                                                                                                                        binding.contactLayout.contactList.setVisibility(View.VISIBLE);
                                                                                                                                                                                                                                                                                                                                        binding.contactRow.extraLayout.setVisibility(View.GONE);
                                                                                                                                                                                                                                                                                                                                        // Disables the AlarmReceiver component, so the
                                                                                                                                                                                                                                                                                                                                        // package manager stops delivering broadcasts to it
                                                                                                                                                                                                                                                                                                                                        // until it is enabled again. The setting persists
                                                                                                                                                                                                                                                                                                                                        // across restarts. DONT_KILL_APP keeps this process
                                                                                                                                                                                                                                                                                                                                        // running while the component state changes.
                                                                                                                                                                                                                                                                                                                                        getPackageManager().setComponentEnabledSetting(new ComponentName(FackCallActivityDialer.this, AlarmReceiver.class), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                                                                                                                                                                                                                                                                                                                                        int ringtoneResource;

                                                                                                                                                                                                                                                                                                                                        // Ringtone choice from "rrd", the ringtone list row:
                                                                                                                                                                                                                                                                                                                                        // 1 to 12 map to r10 to r21 as on the ringtone
                                                                                                                                                                                                                                                                                                                                        // screen (for example 4 gives r13). Every other
                                                                                                                                                                                                                                                                                                                                        // value falls back to r10.
                                                                                                                                                                                                                                                                                                                                        if (AppPrefs.getIntPref("rrd") != 0) {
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
                                                                                                                                                                                                                                                                                                                                                ringtoneResource = R.raw.r10;
                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                                                                                                                            ringtoneResource = R.raw.r10;
                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                        // Plays once, without looping. The decline handlers
                                                                                                                                                                                                                                                                                                                                        // and onPause stop it.
                                                                                                                                                                                                                                                                                                                                        playRingtone(ringtoneResource);

                                                                                                                                                                                                                                                                                                                                        // A new Timer per activity instance. Nothing is
                                                                                                                                                                                                                                                                                                                                        // scheduled on it in this method.
                                                                                                                                                                                                                                                                                                                                        callTimer = new Timer();
                                                                                                                                                                                                                                                                                                                                        // Ends the call from the in-call screen.
                                                                                                                                                                                                                                                                                                                                        binding.contactRow.endCallButton.setOnClickListener(new View.OnClickListener() {
                                                                                                                                                                                                                                                                                                                                            @Override
                                                                                                                                                                                                                                                                                                                                            public void onClick(View v) {

                                                                                                                                                                                                                                                                                                                                                // Empties the stored FcallTime value before the
                                                                                                                                                                                                                                                                                                                                                // screen closes.
                                                                                                                                                                                                                                                                                                                                                AppPrefs.putStringPref("FcallTime", "");
                                                                                                                                                                                                                                                                                                                                                // The status text replaces the number just before
                                                                                                                                                                                                                                                                                                                                                // the activity goes back.
                                                                                                                                                                                                                                                                                                                                                binding.numberText.setText(R.string.status_call_disconnected);

                                                                                                                                                                                                                                                                                                                                                // isPlaying is false once the ringtone has played to
                                                                                                                                                                                                                                                                                                                                                // its end, and stop is skipped then. onPause stops
                                                                                                                                                                                                                                                                                                                                                // it again as the activity leaves.
                                                                                                                                                                                                                                                                                                                                                onBackPressed();
                                                                                                                                                                                                                                                                                                                                                if (ringtonePlayer.isPlaying())
                                                                                                                                                                                                                                                                                                                                                    ringtonePlayer.stop();
                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                        });
                                                                                                                                                                                                                                                                                                                                        // titleText is visible only in slide mode. Tapping
                                                                                                                                                                                                                                                                                                                                        // it declines the call exactly as the end-call
                                                                                                                                                                                                                                                                                                                                        // button does.
                                                                                                                                                                                                                                                                                                                                        binding.contactLayout.tvTitle.setOnClickListener(new View.OnClickListener() {
                                                                                                                                                                                                                                                                                                                                            @Override
                                                                                                                                                                                                                                                                                                                                            public void onClick(View v) {

                                                                                                                                                                                                                                                                                                                                                AppPrefs.putStringPref("FcallTime", "");
                                                                                                                                                                                                                                                                                                                                                binding.numberText.setText(R.string.status_call_disconnected);

                                                                                                                                                                                                                                                                                                                                                onBackPressed();
                                                                                                                                                                                                                                                                                                                                                if (ringtonePlayer.isPlaying())
                                                                                                                                                                                                                                                                                                                                                    ringtonePlayer.stop();
                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                        });
                                                                                                                                                                                                                                                                                                                                        // Whitespace-only values count as empty. For
                                                                                                                                                                                                                                                                                                                                        // example, "  " shows the default name "Boss".
                                                                                                                                                                                                                                                                                                                                        if (AppPrefs.getStringPref("infoName").trim().length() != 0) {
                                                                                                                                                                                                                                                                                                                                            binding.nameText.setText("" + AppPrefs.getStringPref("infoName"));
                                                                                                                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                                                                                                                            binding.nameText.setText("Boss");
                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                        // Same rule for the number: a blank value shows
                                                                                                                                                                                                                                                                                                                                        // "099999999".
                                                                                                                                                                                                                                                                                                                                        if (AppPrefs.getStringPref("infoNumber").trim().length() != 0) {
                                                                                                                                                                                                                                                                                                                                            binding.numberText.setText("" + AppPrefs.getStringPref("infoNumber"));
                                                                                                                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                                                                                                                            binding.numberText.setText("099999999");
                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                        // Slide completion is handled by
                                                                                                                                                                                                                                                                                                                                        // SlideCompleteListener, which gets this activity.
                                                                                                                                                                                                                                                                                                                                        binding.contactLayout.slideToAct.setOnSlideCompleteListener(new SlideCompleteListener(this));
                                                                                                                                                                                                                                                                                                                                        // Button-row tap target handled by
                                                                                                                                                                                                                                                                                                                                        // FackCallDialerClickListener, which gets this
                                                                                                                                                                                                                                                                                                                                        // activity.
                                                                                                                                                                                                                                                                                                                                        binding.contactLayout.contacts.setOnClickListener(new FackCallDialerClickListener(this));
                                                                                                                                                                                                                                                                                                                                        binding.contactRow.holdOption.setOnClickListener(new HoldToggleListener(this));
                                                                                                                                                                                                                                                                                                                                        binding.contactRow.dialPadOption.setOnClickListener(new DialPadToggleListener(this));
                                                                                                                                                                                                                                                                                                                                        binding.contactRow.hideDialPadButton.setOnClickListener(new PanelResetListener(this));

                                                                                                                                                                                                                                                                                                                                        // In-call controls. Each listener gets this activity
                                                                                                                                                                                                                                                                                                                                        // and can read and change its toggle fields.
                                                                                                                                                                                                                                                                                                                                        binding.contactRow.speakerOption.setOnClickListener(new SpeakerToggleListener(this));
                                                                                                                                                                                                                                                                                                                                        binding.contactRow.muteOption.setOnClickListener(new MuteToggleListener(this));
                                                                                                                                                                                                                                                                                                                                        binding.contactRow.addCallOption.setOnClickListener(new AddCallToggleListener(this));
                                                                                                                                                                                                                                                                                                                                        binding.contactRow.contactsOption.setOnClickListener(new ContactsToggleListener(this));
                                                                                                                                                                                                                                                                                                                                        // Toggles the keypad panel. It always closes the
                                                                                                                                                                                                                                                                                                                                        // quick response list first, so the two panels never
                                                                                                                                                                                                                                                                                                                                        // show together.
                                                                                                                                                                                                                                                                                                                                        binding.contactLayout.dialPad.setOnClickListener(new View.OnClickListener() {
                                                                                                                                                                                                                                                                                                                                            @Override
                                                                                                                                                                                                                                                                                                                                            public void onClick(View v) {
                                                                                                                                                                                                                                                                                                                                                // Read before any state changes, so the toggle
                                                                                                                                                                                                                                                                                                                                                // follows the state at the moment of the click.
                                                                                                                                                                                                                                                                                                                                                boolean keypadWasShown = keypadShown;

                                                                                                                                                                                                                                                                                                                                                binding.contactLayout.contactOption.setVisibility(View.GONE);
                                                                                                                                                                                                                                                                                                                                                responsesShown = false;

                                                                                                                                                                                                                                                                                                                                                if (!keypadWasShown) {
                                                                                                                                                                                                                                                                                                                                                    keypadShown = true;
                                                                                                                                                                                                                                                                                                                                                    binding.contactLayout.contactSearch.setVisibility(View.VISIBLE);

                                                                                                                                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                                                                                                                                    keypadShown = false;
                                                                                                                                                                                                                                                                                                                                                    binding.contactLayout.contactSearch.setVisibility(View.GONE);

                                                                                                                                                                                                                                                                                                                                                }

                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                        });

                                                                                                                                                                                                                                                                                                                                        // Closes the activity directly, without emptying
                                                                                                                                                                                                                                                                                                                                        // FcallTime or showing the disconnected status as
                                                                                                                                                                                                                                                                                                                                        // the decline handlers do.
                                                                                                                                                                                                                                                                                                                                        binding.contactLayout.textView.setOnClickListener(new View.OnClickListener() {
                                                                                                                                                                                                                                                                                                                                            @Override
                                                                                                                                                                                                                                                                                                                                            public void onClick(View view) {
                                                                                                                                                                                                                                                                                                                                                finish();
                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                        });
                                                                                                                                                                                                                                                                                                                                        // Same direct close as the contact name tap.
                                                                                                                                                                                                                                                                                                                                        binding.contactLayout.tvContact.setOnClickListener(new View.OnClickListener() {
                                                                                                                                                                                                                                                                                                                                            @Override
                                                                                                                                                                                                                                                                                                                                            public void onClick(View view) {
                                                                                                                                                                                                                                                                                                                                                finish();
                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                        });

                                                                                                                                                                                                                                                                                                                                        // The only normal exit. Reaching the throw below
                                                                                                                                                                                                                                                                                                                                        // means some required view was missing.
                                                                                                                                                                                                                                                                                                                                        return;
                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                    // Reached when user_img was not found. In these else
                                                                                                                                                                                                                                                                                                                                    // branches, id is set after the miss.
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
        // The message names the first missing view in package:type/name form, for example the
        // chronometer id when only that lookup fails.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate1.getResources().getResourceName(id)));
    }

    /**
     * Two looks for round buttons. A filled white circle gets a black icon; a white outline gets a
     * white icon. Either way the icon contrasts with its background.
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
     * Each call creates a new player and starts it at once. res must be a playable raw resource.
     */
    public void playRingtone(int res) {

        ringtonePlayer = MediaPlayer.create(this, res);
        ringtonePlayer.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the ringtone whenever the screen leaves the foreground, and nothing in this class
        // restarts it. Relies on onCreate having set ringtonePlayer.
        ringtonePlayer.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ringtonePlayer != null) {
            ringtonePlayer.release();
        }
    }
}
