/*
 * Drives the incoming-call UI inside the dialer activity. The constructor looks up the views and
 * wires listeners for answer, slide, decline, hang-up, leave, quick reply, remind and the hour
 * text, and each listener calls back into this screen. showIncoming must run before any answer or
 * reject action, because it stores the Call those actions use. answerCall, rejectCall and
 * rejectWithMessage each cancel vibration first when the "v23" int preference is 1. The nested
 * QuickReplyAdapter lists reply texts, and tapping a row rejects the call through
 * ReplyClickListener.
 */
package app.call.screen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.telecom.Call;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.config.AppPrefs;
import app.call.listeners.RemindToggleClickListener;
import app.call.listeners.QuickReplyClickListener;
import app.call.listeners.ResetClickListener;
import app.fakecall.NamedValue;
import app.fakecall.QuickResponseDbHelper;

import com.zentarel.icontact.contactshandler.R;
import com.zentarel.icontact.contactshandler.myservece.activitys.ParentCallActivityDialer;
import com.google.android.material.textview.MaterialTextView;
import com.ncorti.slidetoact.SlideToActView;

import java.util.ArrayList;
import java.util.List;

public class IncomingCallScreen {
    public final ParentCallActivityDialer activity;
    /**
     * Null until showIncoming stores a call, and answer and reject actions need it to be set.
     */
    public Call call;

    public RecyclerView replyList;
    public LinearLayout answerLayout, hangUpLayout, messageLayout, remindMeLayout;
    public ConstraintLayout messageContainer, incomingLayout,remindContainer;
    public MaterialTextView declineText;
    public TextView hourText,leaveText;
    public SlideToActView slideToAnswer;

    /**
     * Track whether the message and remind panels are open. Answering or sending a non-empty reply
     * sets messageOpen to false.
     */
    public boolean messageOpen = false, remindOpen = false;


    public QuickReplyAdapter quickReplyAdapter;
    public List<NamedValue> quickReplies = new ArrayList<>();
    public List<NamedValue> savedReplies = new ArrayList<>();
    public QuickResponseDbHelper quickResponseDb;

    public IncomingCallScreen(ParentCallActivityDialer activity) {
        this.activity = activity;
        answerLayout = activity.findViewById(R.id.layAns1);
        hangUpLayout = this.activity.findViewById(R.id.layHangUp1);
        incomingLayout = this.activity.findViewById(R.id.lay_incoming);
        remindMeLayout = this.activity.findViewById(R.id.loutRemindMe);
        messageLayout = this.activity.findViewById(R.id.loutMessage);
        slideToAnswer = this.activity.findViewById(R.id.slide_to_answer);
        declineText = this.activity.findViewById(R.id.txt_decline);
        messageContainer = this.activity.findViewById(R.id.layout_message);
        remindContainer = this.activity.findViewById(R.id.layoutremind);
        TextView titleText = this.activity.findViewById(R.id.tv_tittle);
        hourText = this.activity.findViewById(R.id.tv_hour);
        leaveText = this.activity.findViewById(R.id.tv_leave);
        replyList = this.activity.findViewById(R.id.rv_clist);
        answerLayout.setOnClickListener(new AnswerClickListener(this));
        slideToAnswer.setOnSlideToActAnimationEventListener(new SlideListener(this));
        // Decline, hang-up and leave each get their own ResetClickListener instance with the same
        // behaviour.
        declineText.setOnClickListener(new ResetClickListener(this));
        hangUpLayout.setOnClickListener(new ResetClickListener(this));
        messageLayout.setOnClickListener(new QuickReplyClickListener(this));
        remindMeLayout.setOnClickListener(new RemindToggleClickListener(this));
        leaveText.setOnClickListener(new ResetClickListener(this));
        // The hour text sets a reminder alarm for the caller and then rejects the call.
        hourText.setOnClickListener(new ReminderClickListener(this));
        quickResponseDb = new QuickResponseDbHelper(activity);
    }






    /**
     * Answers with the video state the call already reports, so the call keeps whatever audio or
     * video state it came in with.
     */
    public void answerCall() {
        if (AppPrefs.getIntPref("v23") == 1) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.cancel();
        }
        call.answer(call.getDetails().getVideoState());
    }

    /**
     * Rejects without a text reply, and message is never used.
     */
    public final void rejectCall(String message) {
        if (AppPrefs.getIntPref("v23") == 1) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.cancel();
        }
        call.reject(false, null);
    }

    /**
     * Rejects with msg as the text reply. ReplyClickListener passes null here when the chosen
     * reply is empty.
     */
    public final void rejectWithMessage(String msg) {
        if (AppPrefs.getIntPref("v23") == 1) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.cancel();
        }
        call.reject(true, msg);
    }

    @SuppressLint("WrongConstant")
    public void hideIncoming() {
        incomingLayout.setVisibility(View.GONE);
    }

    @SuppressLint("WrongConstant")
    public void showIncoming(Call call) {
        // resetSlider() runs both before and after the new call is stored.
        slideToAnswer.resetSlider();
        this.call = call;
        slideToAnswer.resetSlider();
        // A 1 ms animation makes the slider's reset and completion effectively instant.
        slideToAnswer.setAnimDuration(1);
        // changebutton 0 shows the slider, while 1 and any other value hide it.
        if (AppPrefs.getIntPref("changebutton") == 1) {
            slideToAnswer.setVisibility(View.GONE);
        } else if (AppPrefs.getIntPref("changebutton") == 0) {
            slideToAnswer.setVisibility(View.VISIBLE);
        } else {
            slideToAnswer.setVisibility(View.GONE);
        }
        incomingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Adapter for the quick-reply rows. As an inner class it holds the enclosing screen, which
     * lets a row click reject the call.
     */
    public class QuickReplyAdapter extends RecyclerView.Adapter<QuickReplyAdapter.ReplyViewHolder> {
        public List<NamedValue> replies;
        public Activity context;
        // Enclosing screen, reached by the reply click listener
        public final IncomingCallScreen screen = IncomingCallScreen.this;

        public QuickReplyAdapter(Activity context, List<NamedValue> replies) {
            this.context = context;
            this.replies = replies;
        }

        @Override
        public int getItemCount() {
            return replies.size();
        }

        @NonNull
        @Override
        public ReplyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_quick_response_list12, viewGroup, false);
            return new ReplyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ReplyViewHolder holder, int position) {
            holder.nameText.setTextColor(R.attr.white);
            // Appending to an empty string turns the reply's value into text, so a null value
            // shows as "null".
            holder.nameText.setText(new StringBuilder().append("").append(replies.get(position).value).toString());
            holder.nameText.setTextColor(Color.WHITE);
            // These rows are only for picking a reply, so the delete icon is hidden.
            holder.deleteButton.setVisibility(View.GONE);
            // A new listener is set on every bind, and it reads the holder's text at click time,
            // so a recycled row sends its current text.
            holder.itemView.setOnClickListener(new ReplyClickListener(this, holder));
        }

        public class ReplyViewHolder extends RecyclerView.ViewHolder {
            public TextView nameText;
            public ImageView deleteButton;

            public ReplyViewHolder(@NonNull View v) {
                super(v);
                nameText = v.findViewById(R.id.name);
                deleteButton = v.findViewById(R.id.iv_delete);
            }
        }
    }
}
