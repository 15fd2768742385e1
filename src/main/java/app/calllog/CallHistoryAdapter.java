package app.calllog;

import android.content.Context;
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
 * Shows each entry of arList as a row with a day label, the call type and the duration.
 */
public class CallHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;

    public ArrayList<CallLogEntry> arList;

    public CallHistoryAdapter(ArrayList<CallLogEntry> arList1, Context context1) {
        this.arList = arList1;
        this.context = context1;
    }

    public class CallHistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView time;

        public TextView number;

        public TextView status;

        public CallHistoryViewHolder(View param1View) {
            super(param1View);
            this.time = (TextView)param1View.findViewById(R.id.tv_time);
            this.number = (TextView)param1View.findViewById(R.id.tv_number);
            this.status = (TextView)param1View.findViewById(R.id.tv_status);
        }
    }

    @Override
    public int getItemCount() {
        return this.arList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.history_layouts, paramViewGroup, false);
        return new CallHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder paramb0, int paramInt) {
        int call_type;
        // Days are compared as dd-MMM-yyyy strings in the default time zone, so matching is by
        // calendar day. For example, calls at 23:50 yesterday and 00:10 today get different
        // labels.
        Date today = new Date();
        String date = new SimpleDateFormat("dd-MMM-yyyy").format(today);
        Calendar c_yesterdat = Calendar.getInstance();
        c_yesterdat.add(Calendar.DATE, -1);
        Date yesterDAY = c_yesterdat.getTime();
        String previous = new SimpleDateFormat("dd-MMM-yyyy").format(c_yesterdat.getTime());
        Calendar c_day_before = Calendar.getInstance();
        c_day_before.add(Calendar.DATE, -2);
        Date dayBEFORE = c_day_before.getTime();
        String previous_day_before = new SimpleDateFormat("dd-MMM-yyyy").format(c_day_before.getTime());
        long milliSeconds = ((CallLogEntry)arList.get(paramInt)).date;
        Date date1 = new Date(milliSeconds);
        String date_ = new SimpleDateFormat("dd-MMM-yyyy").format(date1);
        String type = "";
        // type holds the numeric code as text. A non-numeric value throws NumberFormatException.
        call_type = Integer.parseInt(((CallLogEntry)this.arList.get(paramInt)).type);
        // Codes 1, 2, 3 and 6 get their own labels. Every other code shows as a missed call with a
        // trailing space.
        switch (call_type) {
            case 1:
                type = "Incoming Call";
                break;
            case 2:
                type = "Outgoing Call";
                break;
            case 3:
                type = "Missed Call";
                break;
            case 6:
                type = "Blocked";
                break;
            default:
                type = "Missed Call ";
                break;
        }
        // call type
        ((CallHistoryViewHolder)paramb0).number.setText((CharSequence)type);
        // Today's calls show the word Today without a time of day.
        if (date_.equalsIgnoreCase("" + date)) {
            Date date2 = new Date(milliSeconds);
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
            ((CallHistoryViewHolder)paramb0).time.setText("Today");
            // A duration of zero shows " Didn't connect". Any other value goes to formatDuration
            // as its decimal text.
            if (((CallLogEntry)arList.get(paramInt)).duration!=(0)) {
                Long milliseconds = ((CallLogEntry)arList.get(paramInt)).duration;
                String duration = milliseconds.toString();
                //call duration
                ((CallHistoryViewHolder)paramb0).status.setText(RecentCallDetailActivityDialer.formatDuration(duration));
            }
            else
                ((CallHistoryViewHolder)paramb0).status.setText(" Didn't connect");
        } else if (date_.equalsIgnoreCase("" + previous)) {
            ((CallHistoryViewHolder)paramb0).time.setText("Yesterday");
            // call duration
            if (((CallLogEntry)arList.get(paramInt)).duration!=(0)) {
                String duration_ = ((CallLogEntry) arList.get(paramInt)).duration+"";
                ((CallHistoryViewHolder)paramb0).status.setText(RecentCallDetailActivityDialer.formatDuration(duration_));
            }
            else {
                ((CallHistoryViewHolder)paramb0).status.setText(" Didn't connect");
            }
        } else if (date_.equalsIgnoreCase("" + previous_day_before)) {
            Date getCalldate = new Date(milliSeconds);
            // Two days ago shows the weekday name. For example, on a Wednesday it shows "Monday".
            SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
            String day_ = sdf.format(getCalldate);
            ((CallHistoryViewHolder)paramb0).time.setText(day_);
            // call duration
            if (((CallLogEntry)arList.get(paramInt)).duration!=(0)) {
                String duration_ = ((CallLogEntry) arList.get(paramInt)).duration+"";
                ((CallHistoryViewHolder)paramb0).status.setText(RecentCallDetailActivityDialer.formatDuration(duration_));
            }
            else
                ((CallHistoryViewHolder)paramb0).status.setText(" Didn't connect");
        }
        else{
            Date getCalldate = new Date(milliSeconds);
            // Older calls show the full date and the 12-hour time, with two spaces between them.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy  hh:mm a");
            ((CallHistoryViewHolder)paramb0).time.setText(sdf.format(getCalldate));
            // call duration
            if (((CallLogEntry)arList.get(paramInt)).duration!=(0)) {
                String duration_ = ((CallLogEntry) arList.get(paramInt)).duration+"";
                ((CallHistoryViewHolder)paramb0).status.setText(RecentCallDetailActivityDialer.formatDuration(duration_));
            }
            else
                ((CallHistoryViewHolder)paramb0).status.setText(" Didn't connect");
        }
    }
}
