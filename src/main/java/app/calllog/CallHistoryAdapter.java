/*
 * Binds a list of call entries into rows that show the kind of call, a day or time label, and
 * either a formatted duration or a note that the call didn't connect. Each bind works out the text
 * for today, yesterday and two days back in dd-MMM-yyyy form and compares the call's own day with
 * them. The labels therefore follow the device clock at the moment the row is bound. Duration text
 * comes from RecentCallDetailActivityDialer.formatDuration.
 */
package app.calllog;

import android.content.Context;
import android.provider.CallLog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentarel.icontact.contactshandler.R;
import com.zentarel.icontact.contactshandler.recent.RecentCallDetailActivityDialer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Shows each entry of calls as a row with a day label, the call type and the duration.
 */
public class CallHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used only to get the inflater for new rows.
     */
    public Context context;

    /**
     * The adapter keeps this list by reference, and both getItemCount and onBindViewHolder read
     * it.
     */
    public ArrayList<CallLogEntry> calls;

    public CallHistoryAdapter(ArrayList<CallLogEntry> calls, Context context) {
        this.calls = calls;
        this.context = context;
    }

    /**
     * The view names don't match their use: number receives the call-type label, time the day
     * label and status the duration.
     */
    public class CallHistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView time;

        public TextView number;

        public TextView status;

        public CallHistoryViewHolder(View itemView) {
            super(itemView);
            this.time = (TextView)itemView.findViewById(R.id.tv_time);
            this.number = (TextView)itemView.findViewById(R.id.tv_number);
            this.status = (TextView)itemView.findViewById(R.id.tv_status);
        }
    }

    @Override
    public int getItemCount() {
        return this.calls.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it to the parent, because RecyclerView attaches
        // the row itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.history_layouts, parent, false);
        return new CallHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int callType;
        // Yesterday and the day before are found by subtracting one and two calendar days. All
        // three are formatted in the same pattern, so only the calendar day is compared, not the
        // time of day.
        Date today = new Date();
        String todayText = new SimpleDateFormat("dd-MMM-yyyy").format(today);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        Date yesterdayDate = yesterday.getTime();
        String yesterdayText = new SimpleDateFormat("dd-MMM-yyyy").format(yesterday.getTime());
        Calendar dayBefore = Calendar.getInstance();
        dayBefore.add(Calendar.DATE, -2);
        Date dayBeforeDate = dayBefore.getTime();
        String dayBeforeText = new SimpleDateFormat("dd-MMM-yyyy").format(dayBefore.getTime());
        long callMillis = calls.get(position).date;
        Date callDate = new Date(callMillis);
        String callDayText = new SimpleDateFormat("dd-MMM-yyyy").format(callDate);
        String type = "";
        // The type is stored as text, and parseInt throws NumberFormatException if it isn't
        // numeric. Codes that don't match one of the four CallLog.Calls constants fall to the
        // default label, "Missed Call " with a trailing space.
        callType = Integer.parseInt(this.calls.get(position).type);
        switch (callType) {
            case CallLog.Calls.INCOMING_TYPE:
                type = "Incoming Call";
                break;
            case CallLog.Calls.OUTGOING_TYPE:
                type = "Outgoing Call";
                break;
            case CallLog.Calls.MISSED_TYPE:
                type = "Missed Call";
                break;
            case CallLog.Calls.BLOCKED_TYPE:
                type = "Blocked";
                break;
            default:
                type = "Missed Call ";
                break;
        }
        // call type
        ((CallHistoryViewHolder)holder).number.setText(type);
        // Matching is by formatted day text. A call at 00:10 viewed at 23:50 on the same day shows
        // "Today". A call at 23:50 viewed twenty minutes later, just after midnight, shows
        // "Yesterday".
        if (callDayText.equalsIgnoreCase("" + todayText)) {
            Date callTime = new Date(callMillis);
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
            ((CallHistoryViewHolder)holder).time.setText("Today");
            // A zero duration shows " Didn't connect" with a leading space. Any other value is
            // turned into its decimal text before it is passed to formatDuration.
            if (calls.get(position).duration!=(0)) {
                Long durationSeconds = calls.get(position).duration;
                String duration = durationSeconds.toString();
                //call duration
                ((CallHistoryViewHolder)holder).status.setText(RecentCallDetailActivityDialer.formatDuration(duration));
            }
            else
                ((CallHistoryViewHolder)holder).status.setText(" Didn't connect");
        } else if (callDayText.equalsIgnoreCase("" + yesterdayText)) {
            ((CallHistoryViewHolder)holder).time.setText("Yesterday");
            // call duration
            if (calls.get(position).duration!=(0)) {
                // The same duration handling as the today branch, with the string built by
                // concatenation.
                String durationText = calls.get(position).duration+"";
                ((CallHistoryViewHolder)holder).status.setText(RecentCallDetailActivityDialer.formatDuration(durationText));
            }
            else {
                ((CallHistoryViewHolder)holder).status.setText(" Didn't connect");
            }
        } else if (callDayText.equalsIgnoreCase("" + dayBeforeText)) {
            // A call from two calendar days back shows the full weekday name in the default
            // locale.
            Date callTime = new Date(callMillis);
            SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
            String weekday = sdf.format(callTime);
            ((CallHistoryViewHolder)holder).time.setText(weekday);
            // call duration
            if (calls.get(position).duration!=(0)) {
                String durationText = calls.get(position).duration+"";
                ((CallHistoryViewHolder)holder).status.setText(RecentCallDetailActivityDialer.formatDuration(durationText));
            }
            else
                ((CallHistoryViewHolder)holder).status.setText(" Didn't connect");
        }
        else{
            // Older calls show the date and a 12-hour time, separated by two spaces.
            Date callTime = new Date(callMillis);
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy  hh:mm a");
            ((CallHistoryViewHolder)holder).time.setText(sdf.format(callTime));
            // call duration
            if (calls.get(position).duration!=(0)) {
                String durationText = calls.get(position).duration+"";
                ((CallHistoryViewHolder)holder).status.setText(RecentCallDetailActivityDialer.formatDuration(durationText));
            }
            else
                ((CallHistoryViewHolder)holder).status.setText(" Didn't connect");
        }
    }
}
