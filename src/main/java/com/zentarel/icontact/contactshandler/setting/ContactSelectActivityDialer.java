/*
 * Lets the user pick a device contact, either to store on a speed-dial key or to star as a
 * favourite, with a live search by name. onCreate loads every contact once into contacts and shows
 * them through a NicknameContactAdapter on the custom list view. Each edit of the search box
 * starts a SearchContactsTask, which filters contacts on a background thread and then, on the main
 * thread, swaps in a new adapter over either the matches or the full list. A row tap reads the
 * launching intent's "intents" and "numKey" extras to decide what to write, then finishes the
 * activity.
 */
package com.zentarel.icontact.contactshandler.setting;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zentarel.icontact.contactshandler.R;
import com.zentarel.icontact.contactshandler.contact.contactlist.ExampleContactListViewDialer;

import app.ads.config.AppPrefs;
import app.ads.interstitial.AdLaunchHelper;
import app.ads.interstitial.AdsUtils;
import app.ads.interstitial.InterstitialManager;
import app.contacts.picker.Contact;
import app.contacts.picker.ContactsLoader;
import app.contacts.picker.NicknameContactAdapter;
import app.fakecall.SpeedDialDbHelper;

import java.util.ArrayList;
import java.util.List;

public class ContactSelectActivityDialer extends AppCompatActivity implements TextWatcher {


    /**
     * Full contact list, loaded once in onCreate; the search task reads it, and the non-search
     * adapter shows it.
     */
    public List<Contact> contacts;
    public ExampleContactListViewDialer contactListView;
    public NicknameContactAdapter adapter;
    /**
     * Monitor held while onPostExecute replaces the adapter; in this file only onPostExecute locks
     * on it.
     */
    public Object lock = new Object();
    /**
     * Matches for the latest query; each task run replaces it with a new list instead of clearing
     * it.
     */
    public List<Contact> filteredContacts;
    /**
     * Set by the background task from whether the query is non-empty, then read by onPostExecute
     * to choose the filtered list or the full list.
     */
    public boolean inSearchMode = false;
    /**
     * Latest search task; afterTextChanged cancels it before starting the next one.
     */
    public SearchContactsTask searchTask = null;
    /**
     * Trimmed, upper-cased query, so it can be compared against upper-cased display names.
     */
    public String query;
    public EditText searchInput;
    public SpeedDialDbHelper speedDialHelper;
    @Override
    public void onBackPressed() {
        // The stored start_app_id, or "" when the key is missing, decides the route. When it
        // equals the compared constant, back navigation runs only from the ad helper's completion
        // callback; otherwise it runs at once.
        SharedPreferences prefs = getSharedPreferences("ads_data",MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String startAppId ="";
        startAppId = prefs.getString("start_app_id","");
        if (startAppId.equals("1111")) {

            AdLaunchHelper adLaunchHelper = new AdLaunchHelper();
            adLaunchHelper.showAd(ContactSelectActivityDialer.this, new InterstitialManager.CompletionListener() {
                @Override
                public void onComplete() {
                    // The qualified super call is needed because this code runs inside an
                    // anonymous listener and must reach the activity's own back handling.
                    ContactSelectActivityDialer.super.onBackPressed();
                }
            });

        } else {

            super.onBackPressed();



        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPrefs.applyTheme(ContactSelectActivityDialer.this);
        setContentView(R.layout.activity_contact_select);
        speedDialHelper = new SpeedDialDbHelper(this);
        filteredContacts = new ArrayList<>();

        AdsUtils.showNativeAd(ContactSelectActivityDialer.this, (FrameLayout) findViewById(R.id.native_ad_PE_pkms), true);
        AdsUtils.showBannerAd(ContactSelectActivityDialer.this, (FrameLayout) findViewById(R.id.frame_banner), "native11111111111");
        ContactsLoader loader = new ContactsLoader(this);
        // Contacts load synchronously here, so the list exists before any search task can read it.
        contacts = loader.loadContacts();
        adapter = new NicknameContactAdapter(this, R.layout.contactlist, contacts);

        contactListView = (ExampleContactListViewDialer) findViewById(R.id.listview);
        contactListView.setFastScrollEnabled(true);
        contactListView.setAdapter(adapter);
        contactListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView parent, View view, int position, long id) {

                // The position indexes the list the adapter shows.
                Contact contact = (Contact) parent.getItemAtPosition(position);

                // Taps inside the image area only show a toast instead of selecting the contact
                float userImageOffsetAbs = contactListView.getScroller().touchX;
                // The image area is a touch x from 0 up to just below 45. For example, touchX 30
                // shows the toast, while 45 or -1 fall through to selection.
                if (userImageOffsetAbs < 45
                        && userImageOffsetAbs > -1) {
                    Toast.makeText(ContactSelectActivityDialer.this, "User image is clicked ( "
                            + contact.getDisplayName() + ")", Toast.LENGTH_SHORT).show();


                } else {
                    String name = contact.getDisplayName();
                    String phoneNumber = contact.getPhoneNumber();
                    String contactId = contact.getContactId();
                    // "speed" stores the contact on the key named by numKey, and "fav" stars it.
                    // With any other value the method returns before finish, so the picker stays
                    // open.
                    if (getIntent().getStringExtra("intents").equals("speed")) {
                        // Each branch passes the same key it compared, so only keys "1" to "9" are
                        // saved; any other numKey returns without saving or finishing.
                        String key = "1";
                        if (getIntent().getStringExtra("numKey").equals("1")) {
                            key = "1";
                            speedDialHelper.updateSpeedDial(key, name, phoneNumber);
                        } else if (getIntent().getStringExtra("numKey").equals("2")) {
                            key = "2";
                            speedDialHelper.updateSpeedDial(key, name, phoneNumber);
                        } else if (getIntent().getStringExtra("numKey").equals("3")) {
                            key = "3";
                            speedDialHelper.updateSpeedDial(key, name, phoneNumber);
                        } else if (getIntent().getStringExtra("numKey").equals("4")) {
                            key = "4";
                            speedDialHelper.updateSpeedDial(key, name, phoneNumber);
                        } else if (getIntent().getStringExtra("numKey").equals("5")) {
                            key = "5";
                            speedDialHelper.updateSpeedDial(key, name, phoneNumber);
                        } else if (getIntent().getStringExtra("numKey").equals("6")) {
                            key = "6";
                            speedDialHelper.updateSpeedDial(key, name, phoneNumber);
                        } else if (getIntent().getStringExtra("numKey").equals("7")) {
                            key = "7";
                            speedDialHelper.updateSpeedDial(key, name, phoneNumber);
                        } else if (getIntent().getStringExtra("numKey").equals("8")) {
                            key = "8";
                            speedDialHelper.updateSpeedDial(key, name, phoneNumber);
                        } else if (getIntent().getStringExtra("numKey").equals("9")) {
                            key = "9";
                            speedDialHelper.updateSpeedDial(key, name, phoneNumber);
                        }else {
                            return;
                        }




                    } else if (getIntent().getStringExtra("intents").equals("fav")) {
                        ContentValues cv = new ContentValues();
                        cv.put(ContactsContract.Contacts.STARRED, 1);
                        // The selection string is built from contactId, so only the row whose _ID
                        // matches gets STARRED set to 1.
                        getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, cv, ContactsContract.Contacts._ID + "=" + contactId, null);
                    } else {
                        return;
                    }

                    // Reached only after a speed-dial save or a star update.
                    finish();

                }
            }
        });

        searchInput = (EditText) findViewById(R.id.input_search_query);
        // The activity is its own TextWatcher, and only afterTextChanged does any work.
        searchInput.addTextChangedListener(this);


    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the whole box rather than the Editable argument. For example, " ann " becomes
        // "ANN".
        query = searchInput.getText().toString().trim().toUpperCase();

        // A task that is still pending or running is cancelled, so its onPostExecute is skipped
        // and only the newest query swaps the adapter. Any exception from cancel is ignored.
        if (searchTask != null && searchTask.getStatus() != AsyncTask.Status.FINISHED) {
            try {
                searchTask.cancel(true);
            } catch (Exception ex) {
            }
        }
        searchTask = new SearchContactsTask();
        searchTask.execute(query);
    }

    /**
     * Filters off the main thread and swaps the adapter on it. The String result carries nothing:
     * doInBackground returns null, and onPostExecute does not read it.
     */
    public class SearchContactsTask extends AsyncTask<String, Void, String> {

        @Override
        public String doInBackground(String... searchStrings) {
            // A new list for every search, so the list the shown adapter holds is not changed
            // off the main thread.
            filteredContacts = new ArrayList<>();
            String searchValue = searchStrings[0];
            // An empty query turns search mode off and leaves filteredContacts empty, so
            // onPostExecute restores the full list.
            inSearchMode = (searchValue.length() > 0);
            if (inSearchMode) {
                for (Contact c : contacts) {
                    // A match is a substring anywhere in the upper-cased name. For example, query
                    // "AN" matches "Joanna", because "JOANNA" contains "AN" at index 3.
                    if (c.getDisplayName().toUpperCase().indexOf(searchValue) > -1) {
                        filteredContacts.add(c);
                    }
                }

            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // A fresh adapter is built on each run. hideSections is true for the filtered list and
            // false for the full list, and the list view's search mode is set to match.
            synchronized (lock) {
                if (inSearchMode) {
                    adapter = new NicknameContactAdapter(ContactSelectActivityDialer.this, R.layout.contactlist, filteredContacts);
                    adapter.hideSections = true;
                    contactListView.setInSearchMode(true);
                    contactListView.setAdapter(adapter);
                } else {
                    adapter = new NicknameContactAdapter(ContactSelectActivityDialer.this, R.layout.contactlist, contacts);
                    adapter.hideSections = false;
                    contactListView.setInSearchMode(false);
                    contactListView.setAdapter(adapter);
                }
            }


        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Focus is captured before dispatch because the touch itself may move focus to another
        // view.
        View focusedBefore = getCurrentFocus();
        boolean ret = super.dispatchTouchEvent(ev);

        if (focusedBefore instanceof EditText) {
            View focused = getCurrentFocus();
            int screenCoords[] = new int[2];
            focused.getLocationOnScreen(screenCoords);
            // These lines convert screen coordinates into the focused view's parent space. For
            // example, a view with left 10 and top 100 drawn at screen (10, 300), touched at raw
            // (200, 50), gives x 200 and y -150.
            float x = ev.getRawX() + focused.getLeft() - screenCoords[0];
            float y = ev.getRawY() + focused.getTop() - screenCoords[1];

            // Only the finger lifting outside the focused view's bounds hides the keyboard. In the
            // example above, y -150 is above top 100, so the keyboard hides.
            if (ev.getAction() == MotionEvent.ACTION_UP && (x < focused.getLeft() || x >= focused.getRight() || y < focused.getTop() || y > focused.getBottom())) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
            }
        }
        // The result of the normal dispatch is passed back unchanged, so hiding the keyboard never
        // consumes the touch.
        return ret;
    }
}
