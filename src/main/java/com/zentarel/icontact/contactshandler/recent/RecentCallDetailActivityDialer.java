/*
 * Detail screen for one call-log entry. It shows the call's day, time, type and duration, the
 * contact name or number, and whether the number is blocked. It also offers actions to dial, text,
 * message through a chat app, email, share, delete and block. onCreate reads the intent extras and
 * loads or creates a note row for the number in the speed-dial database, then saves the note on
 * each edit. It also queries the call log to decide whether the link to the full history appears.
 * The AppBarLayout offset callback swaps between two name views as the header collapses, and
 * dispatchTouchEvent hides the keyboard when a touch ends outside the focused EditText.
 */
package com.zentarel.icontact.contactshandler.recent;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.BlockedNumberContract;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zentarel.icontact.contactshandler.R;
import com.zentarel.icontact.contactshandler.contact.contactshow.ContactShowActivityDialer;
import com.google.android.material.appbar.AppBarLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.config.AppPrefs;
import app.ads.interstitial.AdLaunchHelper;
import app.ads.interstitial.AdsUtils;
import app.ads.interstitial.InterstitialManager;
import app.calllog.BlockToggleListener;
import app.calllog.CallLogEntry;
import app.calllog.CallLogRepository;
import app.calllog.DeleteConfirmListener;
import app.calllog.RecentDetailBackListener;
import app.calllog.FullHistoryOpenListener;
import app.calllog.SendMessageClickListener;
import app.calllog.ShareClickListener;
import app.fakecall.SpeedDialDbHelper;
import app.fakecall.SpeedDialEntry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Detail screen for a single call, driven by the intent extras "number", "name", "type", "dates"
 * and "duration". It also receives AppBarLayout offset callbacks through onOffsetChanged().
 */
public class RecentCallDetailActivityDialer extends AppCompatActivity
        implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Visible only when the number has more than one logged call; clicking it opens the full
     * history screen.
     */
    public TextView multipleCallsButton;
    public ImageView backButton;
    public ConstraintLayout emailLayout;
    public ConstraintLayout messageLayout;
    public ConstraintLayout mobileLayout;
    public ConstraintLayout videoLayout;
    public TextView sendMessageText;
    public TextView shareContactText;
    public TextView deleteText;
    public TextView blockText;
    public TextView durationText;
    public TextView callDayText;
    public TextView timeText;
    public TextView typeText;
    public TextView numberTextView;
    public TextView nameTextView;
    /**
     * Replaced in onCreate with every call for the unmodified number extra.
     */
    public static ArrayList<CallLogEntry> callHistory = new ArrayList<>();
    public static String savedNumber = null;
    /**
     * Hidden together with the block button on API 23 and lower.
     */
    public View blockDivider;
    public AppBarLayout appBarLayout;
    /**
     * Holds two meanings over its life. During note setup it records whether a note row exists for
     * this number. Later in onCreate it is overwritten with the system block state; the note
     * watcher goes by noteId instead.
     */
    public boolean isBlocked = false;
    public TextView backText;
    public TextView headerNameTextView;
    /**
     * When this is null, FullDetailsActivityDialer shows savedNumber in its subtitle instead.
     */
    public static String savedName = null;
    /**
     * Loaded from the database twice in onCreate: once to look for an existing row and once after
     * a possible insert.
     */
    public List<SpeedDialEntry> notes = new ArrayList();
    public EditText noteEditText;
    public SpeedDialDbHelper noteDatabase;
    /**
     * Stays null until a note row matching number is found. The text watcher inserts a new row
     * while it is null and updates this row otherwise.
     */
    public String noteId;
    public String number;
    public CallLogRepository callLogDatabase;

    /**
     * Reads the "start_app_id" preference from "ads_data". When it equals the compared value, the
     * real back action runs only from the interstitial's completion callback; otherwise it runs
     * immediately. A missing key reads as empty and takes the plain path.
     */
    @Override
    public void onBackPressed() {
        SharedPreferences sharedPreferences = getSharedPreferences("ads_data", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        String start_ad = sharedPreferences.getString("start_app_id", "");
        if (start_ad.equals("1111")) {
            new AdLaunchHelper().showAd(this, new InterstitialManager.CompletionListener() {
                @Override
                public void onComplete() {
                    // The qualified super skips the listener's own superclass and reaches the
                    // activity's default back handling.
                    RecentCallDetailActivityDialer.super.onBackPressed();
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Turns a count of seconds, given as a string, into text and leaves out leading zero units.
     * For "3725": 3725/3600 = 1 hr, 125/60 = 2 min and 3725%60 = 5 sec, giving "1 hr 2 min 5 sec".
     * "125" gives "2 min 5 sec" and "45" gives "45 sec". Once hours appear, zero minutes still
     * show: "3600" gives "1 hr 0 min 0 sec". Null, empty, non-numeric or out-of-int-range input
     * returns "0 sec".
     */
    public static String formatDuration(String ndurationInSeconds) {
        if (ndurationInSeconds != null && !"".equalsIgnoreCase(ndurationInSeconds)) {
            try {
                StringBuffer formatDuration = new StringBuffer();
                int nDuration = Integer.parseInt(ndurationInSeconds);
                int nDurationHours = nDuration / 3600;
                int nDurationMins = (nDuration % 3600) / 60;
                int nDurationSecs = nDuration % 60;
                if (nDurationHours > 0) {
                    formatDuration.append(String.format("%d hr %d min %d sec", nDurationHours, nDurationMins, nDurationSecs));
                } else if (nDurationMins > 0) {
                    formatDuration.append(String.format("%d min %d sec", nDurationMins, nDurationSecs));

                } else {
                    formatDuration.append(String.format("%d sec", nDurationSecs));
                }
                return formatDuration.toString();
            } catch (NumberFormatException ne) {
                return "0 sec";
            }
        }
        return "0 sec";
    }


    /**
     * Everything runs in order here: layout, the number check, ads, notes, call-log totals, the
     * date and type text, block state and the click handlers. Each findViewById depends on
     * setContentView having run first.
     */
    @SuppressLint({"WrongThread"})
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppPrefs.applyTheme(this);
        setContentView(R.layout.activity_recent_call_detail);
        // Without the number extra there is no call to show, so the screen closes here.
        if (getIntent().getStringExtra("number") == null) {
            finish();
            return;
        }

        // SHOW NATIVE AD
        AdsUtils.showNativeAd(this, findViewById(R.id.native_ad_PE_pkms), false);

        // SHOW BANNER AD
        AdsUtils.showBannerAd(this, findViewById(R.id.frame_banner), "native11111111111");

        this.blockDivider = findViewById(R.id.v4);
        this.appBarLayout = findViewById(R.id.abl_bar);
        this.appBarLayout.addOnOffsetChangedListener(this);
        this.noteDatabase = new SpeedDialDbHelper(this);


        this.backText = findViewById(R.id.text);
        this.backText.setOnClickListener(new RecentDetailBackListener(this));
        // replace() removes every "+91" in the string, not only a leading one. Only this stripped
        // form is used for note lookups; call-log queries use the raw extra.
        this.number = getIntent().getStringExtra("number").contains("+91") ? getIntent().getStringExtra("number").replace("+91", "") : getIntent().getStringExtra("number");
        this.noteEditText = findViewById(R.id.et_notss);
        // Looks for the first note row whose number equals the stripped number. A match fills the
        // edit box, records the row id and stops the loop. Each row that does not match resets the
        // flag, so after the loop it is true only on a match. With no rows at all it keeps its
        // initial false.
        this.notes = this.noteDatabase.getSpecialEntries();
        for (int i = 0; i < this.notes.size(); i++) {
            if (this.notes.get(i).number.equals(this.number)) {
                this.noteEditText.setText(this.notes.get(i).note);
                this.noteId = this.notes.get(i).id;
                this.isBlocked = true;
                break;
            }
            this.isBlocked = false;
        }
        if (!this.isBlocked) {
            // When no row exists, one is inserted with the edit box's current text. The second
            // scan then finds that row so noteId gets set.
            this.noteDatabase.addSpecialEntry(this.noteEditText.getText().toString(), this.number);
            this.isBlocked = true;
        }
        this.notes = this.noteDatabase.getSpecialEntries();
        for (int i = 0; i < this.notes.size(); i++) {
            if (this.notes.get(i).number.equals(this.number)) {
                this.noteEditText.setText(this.notes.get(i).note);
                this.noteId = this.notes.get(i).id;
                this.isBlocked = true;
                break;
            }
            this.isBlocked = false;
        }
        // The listener is added after the stored note was put into the edit box, so loading a note
        // does not write it back. From here on, each change saves the full current text.
        this.noteEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (RecentCallDetailActivityDialer.this.noteId == null) {
                    RecentCallDetailActivityDialer.this.noteDatabase.addSpecialEntry(RecentCallDetailActivityDialer.this.noteEditText.getText().toString(), RecentCallDetailActivityDialer.this.number);
                    RecentCallDetailActivityDialer.this.isBlocked = true;
                    return;
                }
                RecentCallDetailActivityDialer.this.noteDatabase.updateSpecialEntry(RecentCallDetailActivityDialer.this.noteId, RecentCallDetailActivityDialer.this.noteEditText.getText().toString(), RecentCallDetailActivityDialer.this.number);
            }

        });
        this.nameTextView = (TextView) findViewById(R.id.textViewName);
        this.headerNameTextView = (TextView) findViewById(R.id.text1);
        this.typeText = (TextView) findViewById(R.id.tv_callDate1);
        this.durationText = (TextView) findViewById(R.id.tv_callDate12);
        this.multipleCallsButton = (TextView) findViewById(R.id.tv_callDate2);
        this.numberTextView = (TextView) findViewById(R.id.textViewNumber);
        ImageView contactImage = (ImageView) findViewById(R.id.iv_image);
        this.backButton = (ImageView) findViewById(R.id.back);
        this.messageLayout = (ConstraintLayout) findViewById(R.id.message);
        this.mobileLayout = (ConstraintLayout) findViewById(R.id.mobile);
        this.videoLayout = (ConstraintLayout) findViewById(R.id.video);
        this.emailLayout = (ConstraintLayout) findViewById(R.id.email);
        TextView editBtn = (TextView) findViewById(R.id.edit);
        this.sendMessageText = (TextView) findViewById(R.id.tv_sendMessage);
        this.shareContactText = (TextView) findViewById(R.id.tv_shareContact);
        this.deleteText = (TextView) findViewById(R.id.tv_Delete);
        this.blockText = (TextView) findViewById(R.id.tv_block);
        this.timeText = (TextView) findViewById(R.id.tv_callDate);
        this.callDayText = (TextView) findViewById(R.id.tv_callDay);
        this.callLogDatabase = new CallLogRepository(this);
        // Queried with the raw extra, so a number still carrying "+91" matches call-log rows in
        // that form.
        callHistory = this.callLogDatabase.getCallsForNumber(getIntent().getStringExtra("number"));
        // Example: two calls logged for the number give a size of 2, so the link appears; one call
        // hides it.
        if (callHistory.size() > 1) {
            this.multipleCallsButton.setVisibility(View.VISIBLE);
        } else {
            this.multipleCallsButton.setVisibility(View.GONE);
        }
        this.multipleCallsButton.setOnClickListener(new FullHistoryOpenListener(this));
        String contactName = getIntent().getStringExtra("name");
        String contactNumber = getIntent().getStringExtra("number");

        if (contactNumber == null) {
            finish();
        } else {
            CallLogRepository repository = CallLogRepository.getInstance(getApplicationContext());
            // Index 0 counts matching calls and index 1 sums their durations. Missed calls add
            // to the count but not to the duration. parseInt throws if an entry's type is not
            // numeric.
            long[] allTotals = new long[2];
            for (CallLogEntry call : repository.allCalls) {
                if (contactNumber.equals(call.number)) {
                    allTotals[0] = allTotals[0] + 1;
                    if (Integer.parseInt(call.type) != CallLog.Calls.MISSED_TYPE) {
                        allTotals[1] = allTotals[1] + call.duration;
                    }
                }
            }
            // Unlike the all-calls totals, incoming and outgoing durations are summed without a
            // missed-call check. Two incoming calls of 30 s and 45 s give {2, 75}.
            long[] incomingTotals = new long[2];
            for (CallLogEntry call : repository.incomingCalls) {
                if (contactNumber.equals(call.number)) {
                    incomingTotals[0] = incomingTotals[0] + 1;
                    incomingTotals[1] = incomingTotals[1] + call.duration;
                }
            }
            long[] outgoingTotals = new long[2];
            for (CallLogEntry call : repository.outgoingCalls) {
                if (contactNumber.equals(call.number)) {
                    outgoingTotals[0] = outgoingTotals[0] + 1;
                    outgoingTotals[1] = outgoingTotals[1] + call.duration;
                }
            }
            for (CallLogEntry call : CallLogRepository.missedCalls) {
                contactNumber.equals(call.number);
            }
            this.numberTextView.setText(contactNumber);
            // TextUtils.isEmpty treats null and "" alike, so a nameless entry shows the number in
            // both the body and the header name views.
            this.nameTextView.setText(TextUtils.isEmpty(contactName) ? contactNumber : contactName);
            this.headerNameTextView.setText(!TextUtils.isEmpty(contactName) ? contactName : contactNumber);
        }
        this.sendMessageText.setOnClickListener(new SendMessageClickListener(this));
        this.shareContactText.setOnClickListener(new ShareClickListener(this));
        this.deleteText.setOnClickListener(new DeleteConfirmListener(this));
        this.blockText.setOnClickListener(new BlockToggleListener(this));
        // Today, yesterday and the day before are each formatted as dd-MMM-yyyy strings. Comparing
        // the call's string with these compares calendar days in the default time zone and ignores
        // the time of day. A call at 23:50 yesterday formats to yesterday's string.
        Date currentDate = new Date();
        SimpleDateFormat todayFormat = new SimpleDateFormat("dd-MMM-yyyy");
        String currentDateString = todayFormat.format(currentDate);
        Calendar yesterdayCalendar = Calendar.getInstance();
        // Subtracting days this way rolls correctly across month and year boundaries.
        yesterdayCalendar.add(Calendar.DATE, -1);
        Date yesterdayDate = yesterdayCalendar.getTime();
        SimpleDateFormat yesterdayFormat = new SimpleDateFormat("dd-MMM-yyyy");
        String yesterdayDateString = yesterdayFormat.format(yesterdayCalendar.getTime());
        Calendar dayBeforeCalendar = Calendar.getInstance();
        dayBeforeCalendar.add(Calendar.DATE, -2);
        Date dayBeforeDate = dayBeforeCalendar.getTime();
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd-MMM-yyyy");
        String dayBeforeYesterdayDateString = dayFormat.format(dayBeforeCalendar.getTime());
        // A missing "dates" extra gives 0, which is the epoch date, and normally lands in the
        // full-date branch.
        long callMillis = getIntent().getLongExtra("dates", 0L);
        Date callDate = new Date(callMillis);
        String callDateString = dayFormat.format(callDate);
        String callType = getIntent().getStringExtra("type");
        String callTypeText = null;
        // The "type" extra must be a numeric string; null or non-numeric text makes parseInt
        // throw. Codes not listed fall to the default label.
        switch (Integer.parseInt(callType)) {
            case CallLog.Calls.INCOMING_TYPE:
                callTypeText = "Incoming Call";
                break;
            case CallLog.Calls.OUTGOING_TYPE:
                callTypeText = "Outgoing Call";
                break;
            case CallLog.Calls.MISSED_TYPE:
                callTypeText = "Missed Call";
                break;
            case CallLog.Calls.BLOCKED_TYPE:
                callTypeText = "Blocked";
                break;
            default:
                callTypeText = "Missed Call ";
                break;
        }
        Date callTime;
        SimpleDateFormat timeFormat;
        // The four branches differ only in the day label: "Today", "Yesterday", the weekday name
        // such as "Monday", or the full dd-MMM-yyyy date. Each shows the time in 12-hour "hh:mm a"
        // form.
        if (callDateString.equalsIgnoreCase("" + currentDateString)) {
            this.callDayText.setText("Today");
            callTime = new Date(callMillis);

            timeFormat = new SimpleDateFormat("hh:mm a");

            // A duration of 0, or a missing extra, shows "Didn't connect". Otherwise the seconds
            // go through formatDuration, so 125 shows "2 min 5 sec".
            if (getIntent().getLongExtra("duration", 0L) != 0) {
                this.timeText.setText(timeFormat.format(callTime));
                this.typeText.setText(callTypeText);
                durationText.setText("" + formatDuration(String.valueOf(getIntent().getLongExtra("duration", 0L))));
            } else {
                this.timeText.setText(timeFormat.format(callTime));
                this.typeText.setText(callTypeText);
                durationText.setText("Didn't connect");
            }
        } else if (callDateString.equalsIgnoreCase("" + yesterdayDateString)) {
            this.callDayText.setText("Yesterday");
            callTime = new Date(callMillis);

            timeFormat = new SimpleDateFormat("hh:mm a");

            if (getIntent().getLongExtra("duration", 0L) != 0) {
                this.timeText.setText(timeFormat.format(callTime));
                this.typeText.setText(callTypeText);
                durationText.setText("" + formatDuration(String.valueOf(getIntent().getLongExtra("duration", 0L))));
            } else {
                this.timeText.setText(timeFormat.format(callTime));
                this.typeText.setText(callTypeText);
                durationText.setText("Didn't connect");
            }
        } else if (callDateString.equalsIgnoreCase("" + dayBeforeYesterdayDateString)) {

            Date weekdayDate = new Date(callMillis);
            SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEEE");
            this.callDayText.setText(weekdayFormat.format(weekdayDate));
            callTime = new Date(callMillis);

            timeFormat = new SimpleDateFormat("hh:mm a");

            if (getIntent().getLongExtra("duration", 0L) != 0) {
                this.timeText.setText(timeFormat.format(callTime));
                this.typeText.setText(callTypeText);
                durationText.setText("" + formatDuration(String.valueOf(getIntent().getLongExtra("duration", 0L))));
            } else {
                this.timeText.setText(timeFormat.format(callTime));
                this.typeText.setText(callTypeText);
                durationText.setText("Didn't connect");
            }
        } else {
            Date fullDate = new Date(callMillis);
            SimpleDateFormat fullDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
            this.callDayText.setText(fullDateFormat.format(fullDate));
            callTime = new Date(callMillis);

            timeFormat = new SimpleDateFormat("hh:mm a");

            if (getIntent().getLongExtra("duration", 0L) != 0) {
                this.timeText.setText(timeFormat.format(callTime));
                this.typeText.setText(callTypeText);
                durationText.setText("" + formatDuration(String.valueOf(getIntent().getLongExtra("duration", 0L))));
            } else {
                this.timeText.setText(timeFormat.format(callTime));
                this.typeText.setText(callTypeText);
                durationText.setText("Didn't connect");
            }
        }
        // The check is for versions newer than M, which is API 24 and up. On older versions the
        // block button and its divider are hidden, and isBlocked keeps the value left by note
        // setup.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            this.isBlocked = BlockedNumberContract.isBlocked(this, getIntent().getStringExtra("number"));
            if (this.isBlocked) {
                // The label reflects the current system block state; BlockToggleListener handles
                // the click.
                this.blockText.setText("UnBlock");
            } else {
                this.blockText.setText("Block this Caller");
            }
        } else {
            this.blockText.setVisibility(View.GONE);
            this.blockDivider.setVisibility(View.GONE);
        }
        // Goes through onBackPressed, so the interstitial check applies to the arrow as well.
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecentCallDetailActivityDialer.this.onBackPressed();
            }
        });
        this.messageLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    // Uses whatever number is shown on screen. Any exception, including the case
                    // where no app handles sms:, is caught and ignored.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("sms:" + RecentCallDetailActivityDialer.this.numberTextView.getText().toString()));
                    intent.putExtra("sms_body", "");
                    RecentCallDetailActivityDialer.this.startActivity(intent);
                } catch (Exception e) {
                }
            }
        });
        this.mobileLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Dials the raw extra rather than the shown text. matches("") is true only for an
                // empty string, so an empty number does nothing.
                String dialNumber = RecentCallDetailActivityDialer.this.getIntent().getStringExtra("number");
                if (!dialNumber.matches("")) {
                    ContactShowActivityDialer.callNumber(RecentCallDetailActivityDialer.this, dialNumber);
                }
            }
        });
        this.videoLayout.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                try {
                    // With the package set, only that one app can receive the smsto: intent. If it
                    // is not installed, starting the activity throws and the toast is shown.
                    Uri parse = Uri.parse("smsto:" + RecentCallDetailActivityDialer.this.numberTextView.getText().toString());
                    Intent intent = new Intent("android.intent.action.SENDTO", parse);
                    intent.putExtra("sms_body", "");
                    intent.setPackage("com.whatsapp");
                    RecentCallDetailActivityDialer.this.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(RecentCallDetailActivityDialer.this, "Whats app not installed on your device", Toast.LENGTH_SHORT).show();
                }

            }

        });
        this.emailLayout.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                try {
                    // Writes to the contact that the number belongs to, if any.
                    String calledNumber = RecentCallDetailActivityDialer.this.numberTextView.getText().toString();
                    String contactId = null;
                    if (!TextUtils.isEmpty(calledNumber)) {
                        // PhoneLookup matches the number to a contact, and the first match's _ID
                        // is used. try-with-resources closes the cursor. With no match or an empty
                        // number, contactId stays null when it is passed to findEmail. Only
                        // ActivityNotFoundException is caught.
                        try (Cursor lookup = getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                                Uri.encode(calledNumber)), new String[]{ContactsContract.PhoneLookup._ID}, null, null, null)) {
                            if (lookup != null && lookup.moveToFirst()) {
                                contactId = lookup.getString(0);
                            }
                        }
                    }
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("mailto:"
                            + ContactShowActivityDialer.findEmail(RecentCallDetailActivityDialer.this, contactId)));
                    RecentCallDetailActivityDialer.this.startActivity(intent);
                } catch (ActivityNotFoundException unused) {
                }
            }
        });
    }


    @Override
// android.app.Activity
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Focus is captured before dispatch, so the check runs only when an EditText already had
        // focus at the time of the touch.
        View currentFocus = getCurrentFocus();
        boolean dispatchTouchEvent = super.dispatchTouchEvent(motionEvent);
        if (currentFocus instanceof EditText) {
            View focusedView = getCurrentFocus();
            int[] location = new int[2];
            focusedView.getLocationOnScreen(location);
            // Converts screen coordinates to the parent's coordinates. For a view at screen x 100
            // with left 16, a touch at raw x 90 gives 16 + 90 - 100 = 6, which is below left and
            // so outside the view.
            float rawX = ((float) focusedView.getLeft()) + motionEvent.getRawX() - ((float) location[0]);
            float rawY = ((float) focusedView.getTop()) + motionEvent.getRawY() - ((float) location[1]);
            // The keyboard is hidden only when the finger lifts outside the focused view's bounds.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP && (rawX < ((float) focusedView.getLeft()) || rawX >= ((float) focusedView.getRight()) || rawY < ((float) focusedView.getTop()) || rawY > ((float) focusedView.getBottom()))) {
                ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
            }
        }
        return dispatchTouchEvent;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar home item finishes directly, without the interstitial check in
        // onBackPressed.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 when the bar is expanded and grows negative as it collapses. With a
        // scroll range of 300, an offset of -300 shows the header name and hides the body name,
        // while -150 does the reverse. INVISIBLE keeps each view's layout space, so nothing
        // shifts.
        if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            this.headerNameTextView.setVisibility(View.VISIBLE);
            this.nameTextView.setVisibility(View.INVISIBLE);
            return;
        }
        this.headerNameTextView.setVisibility(View.INVISIBLE);
        this.nameTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }


}
