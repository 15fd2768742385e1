/*
 * Binds CallLogEntry rows into a RecyclerView with swipe-to-reveal delete, per-type icons and name
 * colors, and a relative date label. The "editclick" preference switches rows between swipe mode
 * and an edit mode. Edit mode locks dragging and shows a delete icon in place of the type and
 * profile images. Row clicks go to listener objects built from the holder, or from the position
 * for the delete layout. deleteCallLog removes one row from the system call log by id, then
 * refreshes CallLogFragment.callAdapter from a full repository reload.
 */
package app.calllog;

import android.app.Activity;
import android.graphics.Color;
import android.provider.CallLog;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.zentarel.icontact.contactshandler.R;

import app.ads.config.AppPrefs;
import app.reveal.RevealManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RecentCallsAdapter extends RecyclerView.Adapter<RecentCallsAdapter.CallViewHolder> {



    /**
     * This is a static slot shared by all adapters; RecentCallsFragment.setupCallList stores its
     * callback here, and the most recent setup wins.
     */
    public static OnDataChangedListener dataChangedListener;

    public interface OnDataChangedListener {
        void onDataChanged();
    }

    public Activity activity;
    /**
     * This is the list created in the constructor; updateCalls copies into it rather than keeping
     * the caller's list, so repository reloads do not change it by themselves.
     */
    public List<CallLogEntry> calls;

    public void deleteCallLog(String id) {

        String where = "_ID=?";


        activity.getContentResolver().delete(CallLog.Calls.CONTENT_URI,
                where, new String[]{String.valueOf(id)});
        Toast.makeText(activity, "Delete Successfully", Toast.LENGTH_SHORT).show();

        // The refresh targets CallLogFragment.callAdapter, not necessarily this adapter, and
        // getAllCalls reloads everything, which also rebuilds the shared missedCalls list.
        CallLogRepository repository = CallLogRepository.getInstance(activity);
        CallLogFragment.callAdapter.updateCalls(repository.getAllCalls());
        CallLogFragment.callAdapter.notifyDataSetChanged();


    }

    /**
     * One RevealManager per adapter; exclusiveMode is set on it before each row is bound.
     */
    public final RevealManager viewBinder = new RevealManager();

    public RecentCallsAdapter(Activity activity) {
        this.activity = activity;
        calls = new ArrayList<>();
    }


    @NonNull
    @Override
    public CallViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.recent_list_row, parent, false);
        return new CallViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final CallViewHolder holder, int position) {
        // For a position outside the list, nothing is rebound, so a recycled row keeps its
        // previous contents.
        if (calls != null && position >= 0 && position < calls.size()) {
            // CallLogEntry has no toString, so this key is Object's default
            // class-name-and-identity-hash text; each new entry object, as made by a reload, gets
            // a different key.
            final String rowKey = (String.valueOf(calls.get(position)));
            // In edit mode, only dragging is locked; the reveal binding and the delete-layout
            // listener are not set for this bind.
            if (AppPrefs.getBooleanPref("editclick")) {
                holder.swipeLayout.setLockDrag(true);
            } else {
                holder.swipeLayout.setFocusable(true);
                holder.deleteLayout.setVisibility(View.VISIBLE);

                viewBinder.exclusiveMode = true;
                viewBinder.bindLayout(holder.swipeLayout, rowKey);

                holder.swipeLayout.setClickable(true);

                // The listener captures the position at bind time, so it matches the row only
                // while every list change is followed by a rebind, as notifyDataSetChanged does.
                holder.deleteLayout.setOnClickListener(new ItemMenuClickListener(this, position));
            }

            // Resolves the theme attribute to the name color for incoming and outgoing rows;
            // typedValue.data holds a color only when the attribute resolves to a color value.
            TypedValue typedValue = new TypedValue();
            activity.getTheme().resolveAttribute(R.attr.black, typedValue, true);
            int black = typedValue.data;

            // Missed and blocked rows share one fixed color. Types without a case, such as
            // rejected or voicemail, keep the icon and name color from the row's previous binding.
            switch (Integer.parseInt(calls.get(holder.getAdapterPosition()).type)) {
                case CallLog.Calls.MISSED_TYPE:
                    holder.typeIcon.setImageResource(R.drawable.ic_missed);

                    holder.nameView.setTextColor(Color.parseColor("#FF2F2F"));
                    break;
                case CallLog.Calls.INCOMING_TYPE:
                    holder.typeIcon.setImageResource(R.drawable.ic_incoming);
                    holder.durationView.setText(AppPrefs.formatDuration(calls.get(holder.getAdapterPosition()).duration));
                    holder.nameView.setTextColor(black);
                    break;
                case CallLog.Calls.OUTGOING_TYPE:
                    holder.typeIcon.setImageResource(R.drawable.ic_outgoing);
                    holder.nameView.setTextColor(black);

                    break;
                case CallLog.Calls.BLOCKED_TYPE:
                    holder.typeIcon.setImageResource(R.drawable.ic_block);

                    holder.nameView.setTextColor(Color.parseColor("#FF2F2F"));
                    break;


            }
            // Falls back to the number when the cached name is null or empty.
            if (TextUtils.isEmpty(calls.get(holder.getAdapterPosition()).name)) {
                holder.nameView.setText(calls.get(holder.getAdapterPosition()).number);
            } else {
                holder.nameView.setText(calls.get(holder.getAdapterPosition()).name);
            }
            holder.durationView.setText(AppPrefs.formatDuration(calls.get(holder.getAdapterPosition()).duration));
            holder.numberView.setText(calls.get(holder.getAdapterPosition()).number);


            Date callDayTime = new Date(calls.get(holder.getAdapterPosition()).date);
            long timestamp = System.currentTimeMillis();
            Date now = new Date(timestamp);

            // Days are compared by their dd-MMM-yyyy text in the default time zone and locale, so
            // two times on the same calendar day match whatever the hour.
            String todayText = new SimpleDateFormat("dd-MMM-yyyy").format(now);
            String callDayText = new SimpleDateFormat("dd-MMM-yyyy").format(callDayTime);

            Calendar yesterday = Calendar.getInstance();
            yesterday.add(Calendar.DATE, -1);
            Date yesterdayDate = yesterday.getTime();
            String yesterdayText = new SimpleDateFormat("dd-MMM-yyyy").format(yesterday.getTime());

            Calendar dayBefore = Calendar.getInstance();
            dayBefore.add(Calendar.DATE, -2);
            Date dayBeforeDate = dayBefore.getTime();
            String dayBeforeText = new SimpleDateFormat("dd-MMM-yyyy").format(dayBefore.getTime());

            // A call from earlier today shows its clock time, such as 09:05 PM. One from the
            // previous calendar day shows "Yesterday", and one from two days back shows its
            // weekday name. Anything older, or later than today, shows the full date.
            if (callDayText.equalsIgnoreCase("" + todayText)) {
                SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
                holder.dateView.setText(timeFormat.format(callDayTime));
            } else if (callDayText.equalsIgnoreCase("" + yesterdayText)) {

                holder.dateView.setText("Yesterday");
            } else if (callDayText.equalsIgnoreCase("" + dayBeforeText)) {

                SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEEE");
                holder.dateView.setText(weekdayFormat.format(callDayTime));
            } else {
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
                holder.dateView.setText(dateFormat.format(callDayTime));
            }

            // Every click listener is rebuilt on each bind from the current holder.
            holder.profileImage.setOnClickListener(new ItemClickListener(holder));
            holder.itemView.setOnClickListener(new RowCallClickListener(holder));
            // Visibility is set on both branches, because a recycled row may arrive from the other
            // mode.
            if (AppPrefs.getBooleanPref("editclick")) {
                holder.deleteIcon.setVisibility(View.VISIBLE);
                holder.typeIcon.setVisibility(View.GONE);
                holder.profileImage.setVisibility(View.GONE);

            } else {
                holder.deleteIcon.setVisibility(View.GONE);
                holder.typeIcon.setVisibility(View.VISIBLE);
                holder.profileImage.setVisibility(View.VISIBLE);

            }
            holder.deleteIcon.setOnClickListener(new CallLogDeleteDialogListener(holder));

            holder.frontLayout.setOnClickListener(new FrontLayoutCallClickListener(holder));

        }
    }


    @Override
    public int getItemCount() {
        return calls.size();
    }


    /**
     * This is an inner class, so each holder exposes its adapter through the adapter field.
     */
    public class CallViewHolder extends RecyclerView.ViewHolder {
        public final RecentCallsAdapter adapter = RecentCallsAdapter.this;


        public TextView nameView, numberView, dateView, durationView;
        public ImageView profileImage, typeIcon, deleteIcon;
        public SwipeRevealLayout swipeLayout;
        public ConstraintLayout frontLayout;
        public LinearLayout deleteLayout;

        /**
         * findViewById returns null for an id missing from recent_list_row, and binding that row
         * would then throw a NullPointerException.
         */
        public CallViewHolder(View view) {
            super(view);
            deleteIcon = view.findViewById(R.id.delete);
            typeIcon = view.findViewById(R.id.imageView);
            profileImage = view.findViewById(R.id.imageViewProfile);
            nameView = view.findViewById(R.id.textViewName);
            numberView = view.findViewById(R.id.textViewCallNumber);
            dateView = view.findViewById(R.id.textViewCallDate);
            durationView = view.findViewById(R.id.textViewCallDuration);
            swipeLayout = view.findViewById(R.id.swipe_layout);
            frontLayout = view.findViewById(R.id.front_layout);
            deleteLayout = view.findViewById(R.id.delete_layout);


        }
    }

    public interface OnCallClickListener {
        void onCallSelected(CallLogEntry call);
    }

    /**
     * Set by RecentCallsFragment.setupCallList to a CallClickHandler.
     */
    public OnCallClickListener clickListener;

    /**
     * Copies the rows without notifying; callers follow with notifyDataSetChanged, as
     * deleteCallLog and setupCallList do. A null argument makes addAll throw after the old rows
     * are already cleared.
     */
    public void updateCalls(ArrayList<CallLogEntry> calls) {
        this.calls.clear();
        this.calls.addAll(calls);
    }

}
