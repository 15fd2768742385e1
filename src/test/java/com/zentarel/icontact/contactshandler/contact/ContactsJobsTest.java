/*
 * Robolectric tests drive the dialer's contact features the way a user would, against fake system
 * services. seedContacts registers a FakeProvider for the contacts authority, builds a contacts
 * table and a data table, and fills both; setUp seeds two contacts before every test. Tests reach
 * screens through tab and list clicks, take the launched intent with nextStarted, and build the
 * next activity from that intent. Shadows of TelecomManager, SubscriptionManager and
 * TelephonyManager stand in for SIMs and calling, set up through registerSim and setSims. Screens
 * post work to the main looper, so the helpers idle it after clicks and before assertions.
 */
package com.zentarel.icontact.contactshandler.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.BlockedNumberContract;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.zentarel.icontact.contactshandler.FakeProvider;
import com.zentarel.icontact.contactshandler.MainActivityDialer;
import com.zentarel.icontact.contactshandler.R;
import com.zentarel.icontact.contactshandler.contact.contactshow.ContactShowActivityDialer;
import com.zentarel.icontact.contactshandler.recent.RecentCallDetailActivityDialer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.shadows.ShadowToast;

import app.calllog.CallLogRepository;
import app.calllog.ui.ContactsFragment;
import app.contacts.picker.ContactsLoader;

/** Contacts tab, contact detail, calling (with the SIM choice), favourite, notes, block. */
@RunWith(RobolectricTestRunner.class)
public class ContactsJobsTest {
    /**
     * Set in setUp from RuntimeEnvironment and used for permission grants, system services and the
     * content resolver.
     */
    private Application app;
    /**
     * Contacts provider seeded in setUp with two unstarred contacts whose ids are 1 and 2.
     */
    private FakeProvider contacts;

    /**
     * Contacts provider with one phone row per contact {id, name, number, starred}. As in the real
     * provider, starring contacts/<id> stars that contact's phone rows.
     */
    public static FakeProvider seedContacts(String[]... rows) {
        // The tables are created without IF NOT EXISTS, so this only works on a provider database
        // that does not already hold them.
        FakeProvider provider = FakeProvider.register(ContactsContract.AUTHORITY);
        provider.db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, starred INTEGER)");
        provider.db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER, starred INTEGER)");
        // The trigger copies a contact's starred value onto all of its data rows. For example,
        // setting contacts/1 to starred=1 makes a phone query with starred='1' return that
        // contact's row, and unstarring clears it again.
        provider.db.execSQL("CREATE TRIGGER star AFTER UPDATE OF starred ON contacts"
                + " BEGIN UPDATE data SET starred = NEW.starred WHERE contact_id = NEW._id; END");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Each row is {id, name, number, starred}, and row[3] goes into both tables so that they
        // start in step.
        for (String[] row : rows) {
            ContentValues contact = new ContentValues();
            contact.put("_id", row[0]);
            contact.put("starred", row[3]);
            // The contact row is inserted first, with its explicit _id, so the phone row's
            // contact_id refers to an existing contact.
            resolver.insert(ContactsContract.Contacts.CONTENT_URI, contact);
            ContentValues phone = new ContentValues();
            phone.put(Phone.CONTACT_ID, row[0]);
            phone.put(Phone.DISPLAY_NAME, row[1]);
            phone.put(Phone.NUMBER, row[2]);
            phone.put(Phone.STARRED, row[3]);
            // The MIMETYPE marks the row as a phone number, and TYPE_MOBILE is the type the detail
            // test expects to see labelled Mobile.
            phone.put(Phone.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
            phone.put(Phone.TYPE, Phone.TYPE_MOBILE);
            phone.putNull(Phone.LABEL);
            // Saved on the phone only, with no account.
            phone.putNull(ContactsContract.RawContacts.ACCOUNT_TYPE);
            // Both photo columns are null, so the screens find no photo for any seeded contact.
            phone.putNull(Phone.PHOTO_URI);
            phone.putNull(Phone.PHOTO_THUMBNAIL_URI);
            resolver.insert(ContactsContract.Data.CONTENT_URI, phone);
        }
        return provider;
    }

    /** The main screen with the given tab opened, as the user taps it. */
    public static MainActivityDialer openTab(int tabId) {
        // setup() runs create, start and resume. The tab click swaps the fragment, and idling the
        // main looper lets that transaction and any posted loading finish before callers read
        // views.
        MainActivityDialer main = Robolectric.buildActivity(MainActivityDialer.class).setup().get();
        main.findViewById(tabId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Drains the activity's queue of started intents until one targets the given class and returns
     * it, or returns null once the queue is empty. Intents taken before the match are consumed, so
     * a second call never returns them.
     */
    public static Intent nextStarted(Activity activity, Class<?> target) {
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            // Matches on the component only, so intents started for other screens are skipped.
            if (new ComponentName(activity, target).equals(intent.getComponent())) return intent;
        }
        return null;
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Offline: the ad layer completes at once, so navigation is immediate.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Every test sees this operator name, and the contacts-tab test expects it in the tab
        // header.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperatorName("Carrier");
        // Gives BlockedNumberContract a provider to query and write during the block tests.
        FakeProvider.register("com.android.blockednumber");
        // Two contacts, one number with a country prefix and one without. Sorted by name, contact
        // 1 is row 0 of the list, which openAnn relies on.
        contacts = seedContacts(new String[]{"1", "Ann Lee", "+915550101", "0"}, new String[]{"2", "Bob", "5550102", "0"});
    }

    /**
     * Opens the contacts tab, taps row 0 (contact 1), and builds the detail activity from the
     * intent that tap started. The detail screen therefore receives the same extras a real tap
     * gives it.
     */
    private ContactShowActivityDialer openAnn() {
        ContactsFragment tab = (ContactsFragment) openTab(R.id.ll_contact).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        // With a null view, performItemClick calls the list's item-click listener directly for
        // position 0.
        tab.contactListView.performItemClick(null, 0, 0);
        Intent intent = nextStarted(tab.getActivity(), ContactShowActivityDialer.class);
        ContactShowActivityDialer detail = Robolectric.buildActivity(ContactShowActivityDialer.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }

    /**
     * Presses the confirm view of the newest dialog, which is the sheet shown by the favourite and
     * block actions. It then idles so the follow-up work runs before the caller asserts.
     */
    private void confirmSheet() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_deletes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void contactsTabListsFiltersAndOpensAContact() throws Exception {
        // Both permissions and the line number set next let the tab header show the device's own
        // number.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("5550100");
        shadowOf(AccountManager.get(app)).addAccount(new Account("me@gmail.com", "com.google"));
        ActivityController<MainActivityDialer> screen = Robolectric.buildActivity(MainActivityDialer.class).setup();
        MainActivityDialer main = screen.get();
        main.findViewById(R.id.ll_contact).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ContactsFragment tab = (ContactsFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        View view = tab.getView();
        // The header shows the line number in tv_pName and the operator name in tv_Name.
        assertEquals("5550100", ((TextView) view.findViewById(R.id.tv_pName)).getText().toString());
        assertEquals("Carrier", ((TextView) view.findViewById(R.id.tv_Name)).getText().toString());
        ListView list = view.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        // Row 0 carries the section letter of the first name, so the list is grouped
        // alphabetically.
        assertEquals("A", ((TextView) first.findViewById(R.id.sectionTextView)).getText().toString());

        EditText search = view.findViewById(R.id.input_search_query);
        // A query with a leading space still narrows the list to exactly one row.
        search(search, list, " bo", 1);
        // Cleared: the filter has run, and the full list is not yet installed.
        search.setText("");
        // Polls the fragment's searchMode flag for at most 100 × 20 ms = 2 s without idling the
        // main looper. Anything posted to the looper therefore has not run yet, and the adapter
        // still holds the one filtered row.
        for (int i = 0; i < 100 && tab.searchMode; i++) Thread.sleep(20);
        assertEquals(1, list.getAdapter().getCount());
        // Row 0 is the filtered contact here, so the tap must open that contact and not the first
        // contact of the full list.
        list.performItemClick(null, 0, 0);
        Intent detail = nextStarted(main, ContactShowActivityDialer.class);
        assertEquals("Bob", detail.getStringExtra("fname"));
        assertEquals("5550102", detail.getStringExtra("fphone"));
        // The femail extra carries the contact id, 2 here, and not an address.
        assertEquals("2", detail.getStringExtra("femail"));
        // Back on the tab during a search it shows the full list, and a tap opens the row tapped.
        search(search, list, "", 2);
        search(search, list, " bo", 1);
        // Pausing and resuming stands for returning to the tab while a query is typed. After it,
        // row 0 must be the first contact of the full list.
        screen.pause().resume();
        list.performItemClick(null, 0, 0);
        assertEquals("Ann Lee", nextStarted(main, ContactShowActivityDialer.class).getStringExtra("fname"));
        // A fresh loader must have closed its cursor by the time loadContacts returns.
        ContactsLoader loader = new ContactsLoader(app);
        loader.loadContacts();
        assertTrue(loader.cursor.isClosed());

        view.findViewById(R.id.add).performClick();
        assertEquals(Intent.ACTION_INSERT, shadowOf(main).getNextStartedActivity().getAction());
    }

    /**
     * Sets the text, then waits at most 100 × 20 ms, idling the main looper each round so that
     * filter results posted back get applied, until the adapter has the expected count. The final
     * assert reports the last count if the wait runs out.
     */
    public static void search(EditText box, ListView list, String text, int rows) throws InterruptedException {
        box.setText(text);
        for (int i = 0; i < 100 && list.getAdapter().getCount() != rows; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(rows, list.getAdapter().getCount());
    }

    @Test
    public void contactDetailShowsNumbersAndStartsMessageShareAndEdit() {
        ContactShowActivityDialer detail = openAnn();
        assertEquals("Ann Lee", ((TextView) detail.findViewById(R.id.tv_pName)).getText().toString());
        RecyclerView numbers = detail.findViewById(R.id.tv_mobile);
        assertEquals(1, numbers.getAdapter().getItemCount());
        assertEquals("Mobile", ((TextView) numbers.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());

        // This email row is inserted after the screen opened, so the mailto assertion passes only
        // if the address is read when the button is clicked.
        ContentValues email = new ContentValues();
        email.put(ContactsContract.Data.CONTACT_ID, "1");
        email.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
        email.put(ContactsContract.CommonDataKinds.Email.ADDRESS, "ann@example.com");
        app.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, email);
        detail.findViewById(R.id.email).performClick();
        assertEquals("mailto:ann@example.com", shadowOf(detail).getNextStartedActivity().getDataString());

        detail.findViewById(R.id.message).performClick();
        // Message and share both pass the stored number unchanged, country prefix included.
        assertEquals("sms:+915550101", shadowOf(detail).getNextStartedActivity().getDataString());
        detail.findViewById(R.id.tv_shareContact).performClick();
        assertEquals("+915550101", shadowOf(detail).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        detail.findViewById(R.id.edit).performClick();
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, edit.getAction());
        // The edit intent targets the contact URI built from contact id 1.
        assertEquals("content://com.android.contacts/contacts/1", edit.getDataString());
    }

    @Test
    public void tappingANumberCallsItOnTheDefaultAccount() {
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE);
        TelecomManager telecom = (TelecomManager) app.getSystemService(Context.TELECOM_SERVICE);
        PhoneAccountHandle sim1 = registerSim(telecom, "sim1");
        // With a default outgoing account for the tel scheme, tapping a number calls at once and
        // shows no SIM choice.
        shadowOf(telecom).setDefaultOutgoingPhoneAccount("tel", sim1);
        setSims(1);
        ContactShowActivityDialer detail = openAnn();

        ((RecyclerView) detail.findViewById(R.id.tv_mobile)).getChildAt(0).findViewById(R.id.tv_numbers).performClick();
        // getOnlyOutgoingCall fails unless exactly one call was placed.
        ShadowTelecomManager.OutgoingCallRecord call = shadowOf(telecom).getOnlyOutgoingCall();
        assertEquals("+915550101", call.address.getSchemeSpecificPart());
        // The account used for the call travels in the call extras under
        // EXTRA_PHONE_ACCOUNT_HANDLE.
        assertEquals(sim1, call.extras.getParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE));
    }

    @Test
    public void withoutADefaultAccountTheCallGoesOnTheSimPicked() {
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE);
        TelecomManager telecom = (TelecomManager) app.getSystemService(Context.TELECOM_SERVICE);
        registerSim(telecom, "sim1");
        // Two registered SIMs and no default account make the app ask which SIM to use.
        PhoneAccountHandle sim2 = registerSim(telecom, "sim2");
        setSims(2);
        ContactShowActivityDialer detail = openAnn();

        // The mobile button first opens a list of the contact's numbers. Tapping its row 0 then
        // opens the sheet of SIM options.
        detail.findViewById(R.id.mobile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_contact_list)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.view.ViewGroup sims = ShadowDialog.getLatestDialog().findViewById(R.id.layout_option);
        // There is one option per active subscription, and setSims(2) installed two.
        assertEquals(2, sims.getChildCount());
        // Option 1 is the second SIM, so the call must carry the second handle.
        sims.getChildAt(1).performClick();
        assertEquals(sim2, shadowOf(telecom).getOnlyOutgoingCall().extras.getParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE));
    }

    @Test
    public void withoutCallPermissionItIsAskedForAndNothingIsDialled() {
        ContactShowActivityDialer detail = openAnn();
        ((RecyclerView) detail.findViewById(R.id.tv_mobile)).getChildAt(0).findViewById(R.id.tv_numbers).performClick();
        // CALL_PHONE is not granted in this test, so the tap requests permission with request code
        // 100 and places no call.
        assertEquals(100, shadowOf(detail).getLastRequestedPermission().requestCode);
        assertTrue(shadowOf((TelecomManager) app.getSystemService(Context.TELECOM_SERVICE)).getAllOutgoingCalls().isEmpty());
    }

    @Test
    public void favouriteOnTheDetailScreenShowsInTheFavouritesTab() {
        ContactShowActivityDialer detail = openAnn();
        // tv_fav and tv_unfav swap visibility after each confirmed change.
        detail.findViewById(R.id.tv_fav).performClick();
        confirmSheet();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_unfav).getVisibility());

        // A new main activity reads the starred state back from the provider, so the favourites
        // list holds the contact starred above.
        RecyclerView favourites = openTab(R.id.ll_fav).findViewById(R.id.rv_fav);
        assertEquals(1, favourites.getAdapter().getItemCount());

        detail.findViewById(R.id.tv_unfav).performClick();
        confirmSheet();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_fav).getVisibility());
        // Unstarring updates the contacts table, and the trigger clears starred on the phone row,
        // so this selection finds no rows.
        Cursor starred = app.getContentResolver().query(Phone.CONTENT_URI, null, "starred='1'", null, null);
        assertEquals(0, starred.getCount());
    }

    @Test
    public void noteWrittenOnTheContactIsReadOnTheRecentCallDetail() {
        ContactShowActivityDialer detail = openAnn();
        ((EditText) detail.findViewById(R.id.et_notss)).setText("Call after six");

        // No call-log provider: its queries return null. The recents list loads the call log
        // before it opens a call's detail screen.
        CallLogRepository.getInstance(app).getAllCalls();
        // The recent-call detail is built directly with the number, name and type extras. The
        // contact screen was never paused, so the note must already be stored once its text is
        // set.
        Intent recent = new Intent(app, RecentCallDetailActivityDialer.class).putExtra("number", "+915550101")
                .putExtra("name", "Ann Lee").putExtra("type", "1");
        Activity recentDetail = Robolectric.buildActivity(RecentCallDetailActivityDialer.class, recent).setup().get();
        assertEquals("Call after six", ((EditText) recentDetail.findViewById(R.id.et_notss)).getText().toString());
    }

    @Test
    public void blockAndUnblockTheContactNumber() {
        ContactShowActivityDialer detail = openAnn();
        TextView block = detail.findViewById(R.id.tv_block);
        assertEquals("Block this Caller", block.getText().toString());
        block.performClick();
        confirmSheet();
        // isBlocked queries the blocked-number provider registered in setUp.
        assertTrue(BlockedNumberContract.isBlocked(app, "+915550101"));
        // The label switches between the block and unblock texts after each confirmed change.
        assertEquals("UnBlock", block.getText().toString());

        block.performClick();
        confirmSheet();
        assertTrue(!BlockedNumberContract.isBlocked(app, "+915550101"));
        assertEquals("Block this Caller", block.getText().toString());

        // Each number row has its own block control, and it acts on the same number as the header
        // button.
        TextView rowBlock = ((RecyclerView) detail.findViewById(R.id.tv_mobile)).getChildAt(0).findViewById(R.id.tv_block);
        rowBlock.performClick();
        confirmSheet();
        assertTrue(BlockedNumberContract.isBlocked(app, "+915550101"));
        assertEquals("UnBlock", rowBlock.getText().toString());
    }

    @Test
    public void blockingWithoutANumberAsksForOne() {
        // The empty fphone extra leaves no number to block, and femail names an id that is not
        // among the seeded contacts.
        ContactShowActivityDialer detail = Robolectric.buildActivity(ContactShowActivityDialer.class,
                new Intent(app, ContactShowActivityDialer.class).putExtra("fname", "Nobody").putExtra("fphone", "")
                        .putExtra("femail", "9").putExtra("ffav", "0").putExtra("edits", "contact")).setup().get();
        detail.findViewById(R.id.tv_block).performClick();
        // The user gets a toast asking for a number, and no confirm sheet is shown.
        assertEquals("Enter Number", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Registers an enabled account that is both a call provider and a SIM subscription, under the
     * main activity's component with the id as both handle id and label. It returns the handle so
     * tests can compare call extras with it.
     */
    public static PhoneAccountHandle registerSim(TelecomManager telecom, String id) {
        Context app = RuntimeEnvironment.getApplication();
        PhoneAccountHandle handle = new PhoneAccountHandle(new ComponentName(app, MainActivityDialer.class), id);
        telecom.registerPhoneAccount(PhoneAccount.builder(handle, id)
                .setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER | PhoneAccount.CAPABILITY_SIM_SUBSCRIPTION).setIsEnabled(true).build());
        return handle;
    }

    /**
     * Installs count active subscriptions with ids 1..count. For example, setSims(2) gives ids 1
     * and 2 named SIM 1 and SIM 2, each with an 8×8 bitmap icon.
     */
    public static void setSims(int count) {
        Context app = RuntimeEnvironment.getApplication();
        SubscriptionInfo[] sims = new SubscriptionInfo[count];
        for (int i = 0; i < count; i++) {
            sims[i] = new SubscriptionInfo.Builder().setId(i + 1).setDisplayName("SIM " + (i + 1))
                    .setIcon(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)).build();
        }
        shadowOf((SubscriptionManager) app.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE)).setActiveSubscriptionInfos(sims);
    }
}
