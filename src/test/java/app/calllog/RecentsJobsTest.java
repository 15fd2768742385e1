/*
 * Exercises the Recents tab and its detail and history screens under Robolectric, against fake
 * call-log, blocked-number and contacts providers. setUp seeds three calls, and each test opens
 * screens the way a user would. Tests then check list sizes, provider row counts, started intents,
 * toasts and the outgoing calls recorded by the shadow TelecomManager. The helpers share the
 * activity field, and phone() must run after each new screen because the SIM is registered on that
 * screen's own services.
 */
package app.calllog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.zentarel.icontact.contactshandler.myservece.InCallJobsTest.values;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.BlockedNumberContract.BlockedNumbers;
import android.net.Uri;
import android.provider.CallLog.Calls;
import android.provider.ContactsContract;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.fakecall.SpeedDialDbHelper;

import com.zentarel.icontact.contactshandler.FakeProvider;
import com.zentarel.icontact.contactshandler.MainActivityDialer;
import com.zentarel.icontact.contactshandler.R;
import com.zentarel.icontact.contactshandler.recent.FullDetailsActivityDialer;
import com.zentarel.icontact.contactshandler.recent.RecentCallDetailActivityDialer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.shadows.ShadowToast;

/** The Recents tab and its screens. */
@RunWith(RobolectricTestRunner.class)
public class RecentsJobsTest {
    /**
     * One day in milliseconds, 86,400,000, used to age the seeded calls.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    private Application app;
    private TelecomManager telecom;
    private Activity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Resets the static repository instance so that state from an earlier test does not carry
        // over.
        CallLogRepository.instance = null;
        FakeProvider.register("call_log");
        FakeProvider.register("com.android.blockednumber");
        long now = System.currentTimeMillis();
        // The list shows these three calls newest first: a missed and an incoming call from 555,
        // both with a cached name, and an outgoing call to 777 ten days back lasting 3725 s. So
        // All shows 3 rows and Missed shows 1.
        addCall("555", "Ann", Calls.MISSED_TYPE, now, 0);
        addCall("555", "Ann", Calls.INCOMING_TYPE, now - DAY, 65);
        addCall("777", null, Calls.OUTGOING_TYPE, now - 10 * DAY, 3725);
    }

    private void phone() {
        // telecom always refers to the current screen's manager, which the outgoing-call
        // assertions read.
        telecom = oneSim(activity);
    }

    /** One SIM whose account is the default for tel: calls, on the shown screen's own services. */
    public static TelecomManager oneSim(Activity activity) {
        TelecomManager telecom = activity.getSystemService(TelecomManager.class);
        PhoneAccountHandle sim = new PhoneAccountHandle(new ComponentName(activity, "Sim"), "1");
        telecom.registerPhoneAccount(PhoneAccount.builder(sim, "SIM 1")
                .setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER).setIsEnabled(true).build());
        // A default outgoing account for tel: plus one active subscription gives the screens a
        // single SIM to call with.
        shadowOf(telecom).setDefaultOutgoingPhoneAccount("tel", sim);
        shadowOf(activity.getSystemService(SubscriptionManager.class))
                .setActiveSubscriptionInfos(SubscriptionInfoBuilder.newBuilder().setId(1).setDisplayName("SIM 1").buildSubscriptionInfo());
        return telecom;
    }

    private void addCall(String number, String name, int type, long date, long duration) {
        ContentValues call = new ContentValues();
        call.put(Calls.NUMBER, number);
        call.put(Calls.CACHED_NAME, name);
        call.put(Calls.TYPE, type);
        call.put(Calls.DATE, date);
        call.put(Calls.DURATION, duration);
        call.put(Calls.GEOCODED_LOCATION, "");
        app.getContentResolver().insert(Calls.CONTENT_URI, call);
    }

    private int count(android.net.Uri uri) {
        try (Cursor cursor = app.getContentResolver().query(uri, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    private void idle() {
        // Runs the main looper's queued tasks so that posted UI work has happened before the next
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the main screen and taps the Recents tab, as the user does. */
    private void openRecents() {
        activity = Robolectric.setupActivity(MainActivityDialer.class);
        idle();
        phone();
        click(R.id.ll_recent);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private RecyclerView list() {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Measuring and laying out at 1080x1920 makes the RecyclerView bind its rows. Without it,
        // findViewHolderForAdapterPosition finds no holder.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private void confirmSheet() {
        // The newest dialog is the confirmation sheet, and tv_deletes is its confirm button
        // whatever the action.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_deletes).performClick();
        idle();
    }

    /** Opens the screen that the last started intent names, with that intent. */
    private Intent started(Class<? extends Activity> screen) {
        Intent intent;
        do {
            // Intents started for other screens are consumed and skipped. If none matches, the
            // queue yields null and the test fails on getComponent.
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent.getComponent() == null || !intent.getComponent().getClassName().equals(screen.getName()));
        return intent;
    }

    private void openStarted(Class<? extends Activity> screen) {
        // The found screen replaces activity, so the later helpers act on it.
        activity = Robolectric.buildActivity(screen, started(screen)).setup().get();
        idle();
        phone();
    }

    /** Opens the detail screen of the newest missed call through the Missed list. */
    private void openMissedCallDetail() {
        openRecents();
        click(R.id.missed);
        // Position 0 of the Missed list is the newest missed call, and tapping its profile image
        // starts the detail screen.
        list().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageViewProfile).performClick();
        openStarted(RecentCallDetailActivityDialer.class);
    }

    /**
     * Runs without phone(), so no SIM is registered. Clearing while Missed is selected removes
     * only the missed call, which leaves 2 log rows, hides the Clear button and shows 2 rows under
     * All.
     */
    @Test
    public void recentsTabSwitchesAllAndMissedAndClearsInEditMode() throws Exception {
        // No active SIM.
        activity = Robolectric.setupActivity(MainActivityDialer.class);
        idle();
        click(R.id.ll_recent);
        assertEquals(3, list().getAdapter().getItemCount());
        click(R.id.missed);
        assertEquals(1, list().getAdapter().getItemCount());

        click(R.id.tv_edit);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_clear).getVisibility());
        click(R.id.tv_clear);
        confirmSheet();
        // The delete completes outside the looper idle, so this polls up to about 10 s (1000 × 10
        // ms) for the count to fall to 2.
        for (int i = 0; i < 1000 && count(Calls.CONTENT_URI) > 2; i++) {
            Thread.sleep(10);
        }
        idle();
        assertEquals(2, count(Calls.CONTENT_URI));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_clear).getVisibility());
        click(R.id.all);
        assertEquals(2, list().getAdapter().getItemCount());
    }

    /**
     * Rows are newest first: position 0 is the missed 555 call and position 2 is the 777 call.
     */
    @Test
    public void callLogRowCallsBackOpensDetailAndDeletes() {
        openRecents();
        RecyclerView list = list();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.front_layout).performClick();
        // A tap on the row's front layout dials its number through the shadow TelecomManager.
        assertEquals("555", shadowOf(telecom).getLastOutgoingCall().address.getSchemeSpecificPart());

        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.imageViewProfile).performClick();
        idle();
        assertEquals("777", started(RecentCallDetailActivityDialer.class).getStringExtra("number"));

        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.delete_layout).performClick();
        confirmSheet();
        assertEquals("Delete Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(2, count(Calls.CONTENT_URI));
        // The provider and the list both drop to 2, so the list refreshes after a delete.
        assertEquals(2, list().getAdapter().getItemCount());

        // In edit mode a row no longer calls; its delete icon removes it.
        click(R.id.tv_edit);
        View row = list().findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.front_layout).performClick();
        // There is still only one outgoing call, because the tap in edit mode placed none.
        assertEquals(1, shadowOf(telecom).getAllOutgoingCalls().size());
        row.findViewById(R.id.delete).performClick();
        confirmSheet();
        assertEquals(1, count(Calls.CONTENT_URI));
    }

    /**
     * A call logged with an empty number places no call from its row, and Block on its detail
     * screen only shows a toast.
     */
    @Test
    public void emptyNumberIsNotDialledAndCannotBeBlocked() {
        app.getContentResolver().delete(Calls.CONTENT_URI, null, null);
        addCall("", null, Calls.INCOMING_TYPE, System.currentTimeMillis(), 5);
        openRecents();
        View row = list().findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.front_layout).performClick();
        assertTrue(shadowOf(telecom).getAllOutgoingCalls().isEmpty());

        row.findViewById(R.id.imageViewProfile).performClick();
        openStarted(RecentCallDetailActivityDialer.class);
        click(R.id.tv_block);
        assertEquals("Enter Number", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The detail screen of the missed 555 call shows its number, cached name, status and day.
     * Message, share and mobile then start an sms intent, a share text and a call.
     */
    @Test
    public void detailScreenShowsCallAndMessagesSharesCallsAndDeletes() {
        openMissedCallDetail();
        assertEquals("555", text(R.id.textViewNumber));
        assertEquals("Ann", text(R.id.textViewName));
        assertEquals("Missed Call", text(R.id.tv_callDate1));
        assertEquals("Didn't connect", text(R.id.tv_callDate12));
        assertEquals("Today", text(R.id.tv_callDay));

        click(R.id.tv_sendMessage);
        assertEquals("sms:555", shadowOf(activity).getNextStartedActivity().getDataString());
        click(R.id.tv_shareContact);
        assertEquals("555", shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        click(R.id.mobile);
        assertEquals("555", shadowOf(telecom).getLastOutgoingCall().address.getSchemeSpecificPart());

        // With no matching contact, email opens a bare mailto. Once the fake contacts provider
        // maps 555 to contact 7 with an email row, the same button fills in that address.
        click(R.id.email);
        assertEquals("mailto:", shadowOf(activity).getNextStartedActivity().getDataString());
        FakeProvider contacts = FakeProvider.register(ContactsContract.AUTHORITY);
        contacts.insert(Uri.withAppendedPath(ContactsContract.AUTHORITY_URI, "phone_lookup"), values("_id", "7", "number", "555"));
        contacts.insert(ContactsContract.Data.CONTENT_URI, values(ContactsContract.Data.CONTACT_ID, "7",
                ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
                ContactsContract.CommonDataKinds.Email.ADDRESS, "ann@example.com"));
        click(R.id.email);
        assertEquals("mailto:ann@example.com", shadowOf(activity).getNextStartedActivity().getDataString());

        // Deleting from the detail screen removes one log row, leaving 2, and closes the screen.
        click(R.id.tv_Delete);
        confirmSheet();
        assertEquals(2, count(Calls.CONTENT_URI));
        assertTrue(activity.isFinishing());
    }

    /**
     * Only a type extra is given, so with no number the screen finishes during setup.
     */
    @Test
    public void detailScreenWithoutANumberCloses() {
        activity = Robolectric.buildActivity(RecentCallDetailActivityDialer.class,
                new Intent(app, RecentCallDetailActivityDialer.class).putExtra("type", "3")).setup().get();
        assertTrue(activity.isFinishing());
    }

    /**
     * Block and unblock use the same confirm sheet. The button label and the blocked-numbers row
     * count flip together, from 0 to 1 and back.
     */
    @Test
    public void detailScreenBlocksAndUnblocksNumber() {
        openMissedCallDetail();
        assertEquals("Block this Caller", text(R.id.tv_block));
        click(R.id.tv_block);
        confirmSheet();
        assertEquals("UnBlock", text(R.id.tv_block));
        assertEquals(1, count(BlockedNumbers.CONTENT_URI));

        click(R.id.tv_block);
        confirmSheet();
        assertEquals("Block this Caller", text(R.id.tv_block));
        assertEquals(0, count(BlockedNumbers.CONTENT_URI));
    }

    /**
     * No save step is clicked. After the detail screen is reopened the typed note is read back,
     * and the speed-dial database holds exactly one special entry.
     */
    @Test
    public void detailScreenKeepsNoteForNumber() {
        openMissedCallDetail();
        ((EditText) activity.findViewById(R.id.et_notss)).setText("call back after 6");
        openMissedCallDetail();
        assertEquals("call back after 6", text(R.id.et_notss));
        assertEquals(1, new SpeedDialDbHelper(app).getSpecialEntries().size());
    }

    @Test
    public void fullHistoryListsEveryCallOfTheNumber() throws Exception {
        openMissedCallDetail();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_callDate2).getVisibility());
        // tv_callDate2 leads to the number's full call history.
        click(R.id.tv_callDate2);
        openStarted(FullDetailsActivityDialer.class);
        RecyclerView history = activity.findViewById(R.id.rv_history);
        // The history adapter is set only after background work, so this polls up to about 2 s and
        // idles the looper on each pass.
        for (int i = 0; i < 200 && history.getAdapter() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        // There are two rows, the missed and incoming calls of 555, without the 777 call. The
        // header shows the cached name and the number.
        assertEquals(2, history.getAdapter().getItemCount());
        assertEquals("Ann", text(R.id.tv_numberss));
        assertEquals("555", text(R.id.tv_status));
    }
}
