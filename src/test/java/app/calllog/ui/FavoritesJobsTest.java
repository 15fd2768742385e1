/*
 * Drives the favourites tab of the main dialer screen and the contact picker under Robolectric,
 * with seeded contacts and no active network. The tab tests open the screen through
 * openFavouritesWithOneSim and tap row controls. Each deletion is confirmed through the latest
 * dialog, and the test then checks both the list and the starred rows counted in the contacts
 * provider. The picker tests open the picker with an intent extra that chooses its job, narrow its
 * list to Bob by searching "bo", tap the first row and check what was stored. Main-looper work is
 * run with idle() before assertions that depend on posted UI updates.
 */
package app.calllog.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telecom.TelecomManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.zentarel.icontact.contactshandler.MainActivityDialer;
import com.zentarel.icontact.contactshandler.R;
import com.zentarel.icontact.contactshandler.contact.contactshow.ContactShowActivityDialer;
import com.zentarel.icontact.contactshandler.setting.ContactSelectActivityDialer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.fakecall.SpeedDialDbHelper;
import app.fakecall.SpeedDialEntry;

import static com.zentarel.icontact.contactshandler.contact.ContactsJobsTest.nextStarted;
import static com.zentarel.icontact.contactshandler.contact.ContactsJobsTest.openTab;
import static com.zentarel.icontact.contactshandler.contact.ContactsJobsTest.registerSim;
import static com.zentarel.icontact.contactshandler.contact.ContactsJobsTest.search;
import static com.zentarel.icontact.contactshandler.contact.ContactsJobsTest.seedContacts;
import static com.zentarel.icontact.contactshandler.contact.ContactsJobsTest.setSims;

/** The favourites tab and the contact picker. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesJobsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Clears the active network so that every screen in these tests runs offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Four contacts: two names that differ only by a space, and Cy, whose number field is
        // empty; the tests expect two of them on the favourites tab at the start.
        seedContacts(new String[]{"1", "Ann Lee", "5550101", "1"}, new String[]{"2", "Bob", "5550102", "0"},
                new String[]{"3", "Cy", "", "1"}, new String[]{"4", "AnnLee", "5550104", "0"});
    }

    /**
     * Counts phone rows, not contacts, whose starred column is '1', so the provider's state is
     * checked and not just what the list shows.
     */
    private int starredRows() {
        Cursor starred = app.getContentResolver().query(Phone.CONTENT_URI, null, "starred='1'", null, null);
        int count = starred.getCount();
        starred.close();
        return count;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Grants the call permissions and makes one registered SIM the default outgoing account before
     * the tab opens, so a tap on a favourite can be checked as an outgoing call on the
     * TelecomManager shadow.
     */
    private MainActivityDialer openFavouritesWithOneSim(TelecomManager telecom) {
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE);
        shadowOf(telecom).setDefaultOutgoingPhoneAccount("tel", registerSim(telecom, "sim1"));
        setSims(1);
        return openTab(R.id.ll_fav);
    }

    @Test
    public void favouritesTabCallsOpensAddsAndUnfavourites() {
        TelecomManager telecom = (TelecomManager) app.getSystemService(Context.TELECOM_SERVICE);
        MainActivityDialer main = openFavouritesWithOneSim(telecom);
        RecyclerView list = main.findViewById(R.id.rv_fav);
        // Two favourites at the start, with Ann Lee as the first row.
        assertEquals(2, list.getAdapter().getItemCount());
        View ann = list.getChildAt(0);
        assertEquals("Ann Lee", ((TextView) ann.findViewById(R.id.name)).getText().toString());

        // Tapping the row's front layout dials Ann Lee's number, 5550101, through the one SIM.
        ann.findViewById(R.id.front_layout).performClick();
        assertEquals("5550101", shadowOf(telecom).getOnlyOutgoingCall().address.getSchemeSpecificPart());
        ann.findViewById(R.id.iv_detail).performClick();
        // nextStarted picks the started activity of the given class; the extras "edits"="favs" and
        // "intents"="fav" are what the detail and picker screens receive from this tab.
        Intent detail = nextStarted(main, ContactShowActivityDialer.class);
        assertEquals("favs", detail.getStringExtra("edits"));
        assertEquals("Ann Lee", detail.getStringExtra("fname"));
        main.findViewById(R.id.add).performClick();
        assertEquals("fav", nextStarted(main, ContactSelectActivityDialer.class).getStringExtra("intents"));

        // After the delete is confirmed, one starred row and one list item remain.
        ann.findViewById(R.id.delete_layout).performClick();
        confirmSheet();
        assertEquals(1, starredRows());
        assertEquals(1, list.getAdapter().getItemCount());

        // Edit mode shows a delete icon on each row, and idle() lets the list rebind before that
        // icon's visibility is read. Removing the last favourite leaves no starred rows and shows
        // the empty view.
        main.findViewById(R.id.tv_edit).performClick();
        idle();
        View delete = list.getChildAt(0).findViewById(R.id.iv_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        confirmSheet();
        assertEquals(0, starredRows());
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_data).getVisibility());
    }

    /**
     * Taps the confirm button of the most recent dialog, then runs the main looper so the
     * deletion's posted list update is done before the caller asserts.
     */
    private void confirmSheet() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_deletes).performClick();
        idle();
    }

    @Test
    public void favouritesWhoseNamesDifferBySpacesBothShowAndOneWithoutANumberIsNotDialled() {
        // Stars contact 4, AnnLee, whose name differs from Ann Lee only by the space, so three
        // favourites are expected.
        ContentValues star = new ContentValues();
        star.put(ContactsContract.Contacts.STARRED, 1);
        app.getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, star, "_id=4", null);
        TelecomManager telecom = (TelecomManager) app.getSystemService(Context.TELECOM_SERVICE);
        MainActivityDialer main = openFavouritesWithOneSim(telecom);
        RecyclerView list = main.findViewById(R.id.rv_fav);
        assertEquals(3, list.getAdapter().getItemCount());
        // Tapping the second row is expected to place no call at all.
        list.getChildAt(1).findViewById(R.id.front_layout).performClick();
        assertTrue(shadowOf(telecom).getAllOutgoingCalls().isEmpty());
    }

    /**
     * Opens the picker with the given job extras and searches "bo", which must leave exactly one
     * row, Bob. With clearBeforeTap, the box is cleared and the loop waits up to 100 × 20 ms,
     * about 2 s, for inSearchMode to drop. The count must still be 1 so that position 0 is still
     * Bob when it is tapped. The tap at position 0 is what makes the picker store its choice and
     * finish.
     */
    private ContactSelectActivityDialer openPicker(Intent intent, boolean clearBeforeTap) throws InterruptedException {
        ContactSelectActivityDialer picker = Robolectric.buildActivity(ContactSelectActivityDialer.class,
                intent.setClass(app, ContactSelectActivityDialer.class)).setup().get();
        ListView list = picker.findViewById(R.id.listview);
        EditText box = picker.findViewById(R.id.input_search_query);
        search(box, list, "bo", 1);
        if (clearBeforeTap) {
            // The filter has run, and the full list is not yet installed.
            box.setText("");
            for (int i = 0; i < 100 && picker.inSearchMode; i++) Thread.sleep(20);
            assertEquals(1, list.getAdapter().getCount());
        }
        list.performItemClick(null, 0, 0);
        return picker;
    }

    @Test
    public void pickerStarsTheContactPickedForFavourites() throws Exception {
        // Bob becomes the third starred row (two seeded plus him), and the picker closes.
        ContactSelectActivityDialer picker = openPicker(new Intent().putExtra("intents", "fav"), true);
        assertTrue(picker.isFinishing());
        assertEquals(3, starredRows());
    }

    @Test
    public void pickerStoresTheContactPickedForASpeedDialKey() throws Exception {
        SpeedDialDbHelper speedDial = new SpeedDialDbHelper(app);
        // Nine empty slots are created first because the picker fills an existing slot; key "3"
        // maps to the third slot, index 2 of the list.
        for (int i = 0; i < 9; i++) speedDial.addSpeedDial("", "");
        ContactSelectActivityDialer picker = openPicker(new Intent().putExtra("intents", "speed").putExtra("numKey", "3"), false);
        assertTrue(picker.isFinishing());
        List<SpeedDialEntry> dials = speedDial.getSpeedDials();
        assertEquals("Bob", dials.get(2).name);
        assertEquals("5550102", dials.get(2).number);
    }

    @Test
    public void pickerIgnoresAKeyOutsideOneToNine() throws Exception {
        SpeedDialDbHelper speedDial = new SpeedDialDbHelper(app);
        speedDial.addSpeedDial("", "");
        // Key "0" is outside 1 to 9, so the picker stays open and the only slot keeps its empty
        // name.
        ContactSelectActivityDialer picker = openPicker(new Intent().putExtra("intents", "speed").putExtra("numKey", "0"), false);
        assertTrue(!picker.isFinishing());
        assertEquals("", speedDial.getSpeedDials().get(0).name);
    }
}
