/*
 * Checks the keypad tab of the main screen under Robolectric: typed digits, the contact name
 * looked up for them, deletion, the + long-press, the call button, the add-contact shortcut and
 * speed-dial long-presses. setUp registers an in-memory contacts provider holding one contact
 * before any test opens the activity. open() then creates the screen and keeps the TelecomManager
 * from which later assertions read outgoing calls. Each test presses views by id through press()
 * and reads the number and name fields through text().
 */
package app.calllog.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telecom.TelecomManager;
import android.widget.TextView;

import app.fakecall.SpeedDialDbHelper;

import com.zentarel.icontact.contactshandler.FakeProvider;
import com.zentarel.icontact.contactshandler.MainActivityDialer;
import com.zentarel.icontact.contactshandler.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import app.calllog.RecentsJobsTest;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The keypad tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class KeypadJobsTest {
    private Application app;
    private TelecomManager telecom;
    private MainActivityDialer activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Permissions are granted before the activity exists, so the screen can read contacts and
        // place calls at once.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CONTACTS);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        FakeProvider.register("com.android.contacts");
        ContentValues contact = new ContentValues();
        contact.put(Phone.CONTACT_ID, 1);
        contact.put(Phone.DISPLAY_NAME, "Ann Lee");
        // Stored with a space; the test expects 555123 typed on the keypad to still find this
        // name.
        contact.put(Phone.NUMBER, "555 123");
        app.getContentResolver().insert(Phone.CONTENT_URI, contact);
    }

    private void open() {
        activity = Robolectric.setupActivity(MainActivityDialer.class);
        shadowOf(Looper.getMainLooper()).idle();
        // oneSim takes the activity as its argument, so the activity must be set up first; the
        // returned TelecomManager is kept for call checks.
        telecom = RecentsJobsTest.oneSim(activity);
    }

    private void press(int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String lastCalledNumber() {
        return shadowOf(telecom).getLastOutgoingCall().address.getSchemeSpecificPart();
    }

    private Intent startedWithAction(String action) {
        // Drains started intents in order until one has the action, so any intents passed over are
        // consumed; returns null when none match.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (action.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void typedNumberShowsContactNameDeletesAndCalls() {
        open();
        press(R.id.btn5, R.id.btn5, R.id.btn5, R.id.btn1, R.id.btn2, R.id.btn3);
        assertEquals("555123", text(R.id.tv_number));
        assertEquals("Ann Lee", text(R.id.tv_name));

        // Delete drops the last digit, turning 555123 into 55512, and then * and # are appended.
        // No contact matches, so the name field shows Add Number. A long press on delete clears
        // the whole number.
        press(R.id.iv_delete, R.id.btn_star, R.id.btn_hash);
        assertEquals("55512*#", text(R.id.tv_number));
        assertEquals("Add Number", text(R.id.tv_name));
        activity.findViewById(R.id.iv_delete).performLongClick();
        assertEquals("", text(R.id.tv_number));

        // Long-pressing 0 enters +, then 4 and 0 follow, so the call goes out to +40.
        activity.findViewById(R.id.btn0).performLongClick();
        press(R.id.btn4, R.id.btn0);
        press(R.id.iv_call);
        assertEquals("+40", lastCalledNumber());
    }

    @Test
    public void emptyNumberIsNotCalled() {
        open();
        press(R.id.iv_call);
        // An empty number is refused on both paths: no TelecomManager call and no ACTION_CALL
        // intent.
        assertTrue(shadowOf(telecom).getAllOutgoingCalls().isEmpty());
        assertNull(startedWithAction(Intent.ACTION_CALL));
    }

    @Test
    public void addNumberOpensContactInsertForTypedNumber() {
        open();
        press(R.id.btn9, R.id.btn8);
        // With 98 typed, tapping the name field opens the contacts insert screen with the number
        // in its phone extra.
        press(R.id.tv_name);
        Intent insert = startedWithAction(Intent.ACTION_INSERT);
        assertNotNull(insert);
        assertEquals("vnd.android.cursor.dir/contact", insert.getType());
        assertEquals("98", insert.getStringExtra("phone"));
    }

    @Test
    public void longPressCallsSpeedDialSlotAndRefusesEmptySlot() {
        // The speed-dial settings screen stores nine empty slots, then the picker fills two, slot 1
        // with a contact that has no number.
        SpeedDialDbHelper speedDials = new SpeedDialDbHelper(app);
        for (int i = 0; i < 9; i++) {
            speedDials.addSpeedDial("", "");
        }
        // Slots are keyed "1" to "9": slot 1 gets a name but a null number, and slot 2 gets a full
        // entry.
        speedDials.updateSpeedDial("1", "Cy", null);
        speedDials.updateSpeedDial("2", "Bob", "777");
        open();
        activity.findViewById(R.id.btn2).performLongClick();
        assertEquals("777", lastCalledNumber());

        // Keys 1 (no number), 3 and 9 (still empty) each give the toast, and the reset before each
        // press ensures the assertion sees that key's own toast. Only the slot 2 call is placed in
        // total.
        for (int id : new int[]{R.id.btn1, R.id.btn3, R.id.btn9}) {
            ShadowToast.reset();
            activity.findViewById(id).performLongClick();
            assertEquals("Please enter speed dial number", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(1, shadowOf(telecom).getAllOutgoingCalls().size());
    }
}
