/*
 * Shows the device contacts with a live search, plus a header with the user's line number or Gmail
 * account name and the SIM carrier. onCreateView fills the header, loads the contacts into
 * allContacts and binds an adapter, and onResume reloads them each time. Each keystroke reaches
 * afterTextChanged, which cancels any unfinished SearchTask and starts a new one. The task filters
 * allContacts by name in the background, and onPostExecute then swaps in an adapter over either
 * the filtered list or the full list. Phone permissions are requested under code 100, and
 * onRequestPermissionsResult fills in the line number.
 */
package app.calllog.ui;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.ads.config.AppPrefs;
import app.ads.interstitial.AdsUtils;
import app.contacts.picker.Contact;
import app.contacts.picker.ContactEntry;
import app.contacts.picker.ContactsLoader;
import app.contacts.picker.NicknameContactAdapter;

import com.zentarel.icontact.contactshandler.contact.contactlist.ExampleContactListViewDialer;
import com.zentarel.icontact.contactshandler.contact.contactshow.ContactShowActivityDialer;

import java.util.ArrayList;
import java.util.List;

public class ContactsFragment extends Fragment implements TextWatcher {

    /**
     * The adapter is replaced rather than updated: onResume and every search result each build a
     * new one and set it on the list.
     */
    public NicknameContactAdapter contactAdapter;
    public List<Contact> allContacts;
    public ExampleContactListViewDialer contactListView;
    /**
     * Rebuilt as a new list by each search's doInBackground, and left empty when the query is
     * empty.
     */
    public List<Contact> filteredContacts;
    public EditText searchInput;
    /**
     * Holds the latest query, trimmed and upper-cased in afterTextChanged.
     */
    public String searchQuery;
    public Object searchLock = new Object();
    /**
     * Decides which list onPostExecute shows: filteredContacts when true, allContacts otherwise.
     */
    public boolean searchMode = false;
    /**
     * Holds the most recent search, and is null until the first keystroke.
     */
    public SearchTask searchTask = null;

    public ImageView add;
    public TextView ownerText, carrierText;
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View view = inflater.inflate(com.zentarel.icontact.contactshandler.R.layout.fragment_contact, viewGroup, false);

        FrameLayout adFrame = view.findViewById(com.zentarel.icontact.contactshandler.R.id.native_ad_PE_pkms);
        AdsUtils.showNativeAd(getActivity(),adFrame,true);
        add = view.findViewById(com.zentarel.icontact.contactshandler.R.id.add);

        ownerText = view.findViewById(com.zentarel.icontact.contactshandler.R.id.tv_pName);
        AccountManager accountManager = AccountManager.get(this.getContext());

        // All device accounts, scanned below for a Gmail name to use as the fallback owner label.
        Account[] accountArray = accountManager.getAccounts();

        // The line number is read only when both phone permissions are granted. Otherwise both are
        // requested under code 100, which onRequestPermissionsResult handles.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_NUMBERS)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tMgr = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
            String mPhoneNumber = tMgr.getLine1Number();
            ownerText.setText(mPhoneNumber);

        }  else {
            // Runtime permission requests exist from API 23 (M), so below that no request is made.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] permissions = {android.Manifest.permission.READ_PHONE_NUMBERS, android.Manifest.permission.READ_PHONE_STATE};
                requestPermissions(permissions, 100);
            }
        }

        carrierText = view.findViewById(com.zentarel.icontact.contactshandler.R.id.tv_Name);
        // Collects the names that contain "@gmail.com", in the order getAccounts returns them.
        ArrayList gmailAccounts = new ArrayList<>();
        for (Account account : accountArray) {
            String accountName = account.name;
            if (accountName.contains("@gmail.com")) {
                gmailAccounts.add(accountName);
            }
        }
        // With no Gmail account, the label is overwritten even if a line number was set. With one
        // or more, the first one fills the label only when it is still empty. Example: with a line
        // number shown and one Gmail account, the number stays; with a line number and no Gmail
        // account, the label becomes "Account not found ".
        if (gmailAccounts.size() == 0) {
            ownerText.setText("Account not found ");
        } else {
            if (ownerText.getText().toString().equals("")) {
                ownerText.setText((String)gmailAccounts.get(0));
            }
        }
        TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {

        }
        // An empty operator name, as when no SIM is present, shows "No sim".
        String carrierName = telephonyManager.getSimOperatorName();

        if(carrierName.equals("")){
            carrierText.setText("No sim");
        }else{
            carrierText.setText(carrierName);
        }

        this.filteredContacts = new ArrayList();
        // loadContacts returns the list directly, so the load happens here on the calling thread.
        this.allContacts = new ContactsLoader(getActivity()).loadContacts();
        this.contactAdapter = new NicknameContactAdapter(getActivity(), com.zentarel.icontact.contactshandler.R.layout.contactlist, this.allContacts);
        this.contactListView = (ExampleContactListViewDialer) view.findViewById(com.zentarel.icontact.contactshandler.R.id.listview);
        this.contactListView.setFastScrollEnabled(true);
        this.contactListView.setAdapter(this.contactAdapter);
        this.contactListView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions refer to the list the adapter currently shows.
                Contact contact = (Contact) parent.getItemAtPosition(position);
                // a touch in the leftmost strip of the row counts as a tap on the contact image
                float touchX = contactListView.getScroller().touchX;
                // touchX is the last touch position read from the list's scroller. Only values
                // strictly between -1 and 45 count as an image tap: 0 through 44.9 shows the
                // toast, and 45 or more opens the details screen.
                if (touchX < 45.0f && touchX > -1.0f) {
                    Toast.makeText(ContactsFragment.this.getActivity(), "User image is clicked ( " + contact.getDisplayName() + ")", Toast.LENGTH_SHORT).show();
                } else {
                    String name = contact.getDisplayName();
                    String phone = contact.getPhoneNumber();
                    String contactId = contact.getContactId();
                    String isFav = contact.getStarred();
                    String photo=contact.getPhotoUri();
                    Intent intent = new Intent(ContactsFragment.this.getActivity(), ContactShowActivityDialer.class);
                    // The details go to ContactShowActivityDialer as extras, with the contact ID
                    // under the "femail" key and the photo URI under "photod".
                    intent.putExtra("ff", "fargment1").putExtra("edits", "contact").putExtra("fname", name).putExtra("fphone", phone).putExtra("femail", contactId).putExtra("ffav", isFav).putExtra("photod",photo);
                    // The screen is started through AppPrefs.launchWithAd instead of
                    // startActivity.
                    AppPrefs.launchWithAd(intent,getActivity());
                }
            }
        });
        this.searchInput = (EditText) view.findViewById(com.zentarel.icontact.contactshandler.R.id.input_search_query);
        // Only afterTextChanged does any work; the other two TextWatcher callbacks are empty.
        this.searchInput.addTextChangedListener(this);

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_INSERT);
                intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
                // Build.VERSION.SDK is the API level as a string. Above 14 (ICE_CREAM_SANDWICH),
                // the contacts editor is asked to finish once the contact is saved.
                int currentapiVersion = Integer.valueOf(Build.VERSION.SDK).intValue();
                if (currentapiVersion > Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                    intent.putExtra("finishActivityOnSaveCompleted", true);
                ContactsFragment.this.startActivity(intent);
            }
        });


        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Clears the list the current adapter still holds, then loads a new list and binds a new
        // adapter to it, so after a resume the full list is shown.
        allContacts.clear();
        this.allContacts = new ContactsLoader(getActivity()).loadContacts();
        this.contactAdapter = new NicknameContactAdapter(getActivity(), com.zentarel.icontact.contactshandler.R.layout.contactlist, this.allContacts);
        contactListView.setAdapter(this.contactAdapter);
        this.contactAdapter.notifyDataSetChanged();
    }

    public void afterTextChanged(Editable editable) {
        // Trimming and upper-casing make matching ignore case and outer spaces; for example, "
        // ann " becomes "ANN".
        this.searchQuery = this.searchInput.getText().toString().trim().toUpperCase();
        // An unfinished earlier search is cancelled so that its onPostExecute does not run;
        // AsyncTask calls onCancelled instead for a cancelled task.
        if (!(this.searchTask == null || this.searchTask.getStatus() == AsyncTask.Status.FINISHED)) {
            try {
                this.searchTask.cancel(true);
            } catch (Exception ignored) {

            }
        }
        this.searchTask = new SearchTask();
        // The query is passed as the task's single argument, which doInBackground reads as
        // strings[0].
        this.searchTask.execute(new String[]{this.searchQuery});
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public class SearchTask extends AsyncTask<String, Integer, String> {
        public SearchTask() {
        }

        @Override
        public String doInBackground(String... strings) {


            // A new list for every search, including an empty query, which leaves it empty. The
            // list the shown adapter holds is not changed off the main thread.
            filteredContacts = new ArrayList<>();
            String query = strings[0];
            // Set here on the worker thread and read later by onPostExecute to choose which list
            // to show.
            searchMode = query.length() > 0;
            if (searchMode) {

                    // Every element must be a ContactEntry, because the cast below reads its
                    // displayName field directly.
                    for (Contact contactEntry :allContacts) {

                        ContactEntry entry = (ContactEntry) contactEntry;
                        // Matches the query anywhere in the upper-cased name, so "ANN" matches
                        // both "ANNA" and "JOANNA".
                        if (entry.displayName.toUpperCase().indexOf(query) > -1) {
                            filteredContacts.add(contactEntry);
                        }
                    }

            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // The adapter swap runs on the main thread, inside searchLock.
            synchronized (searchLock) {
                if (searchMode) {
                    // Search results are shown without section headers, with the list in search
                    // mode.
                    contactAdapter = new NicknameContactAdapter(getActivity(), com.zentarel.icontact.contactshandler.R.layout.contactlist, filteredContacts);
                    contactAdapter.hideSections = true;
                    contactListView.setInSearchMode(true);
                    contactListView.setAdapter(contactAdapter);
                } else {
                    // An empty query brings back the full list with its sections and takes the
                    // list out of search mode.
                    contactAdapter = new NicknameContactAdapter(getActivity(), com.zentarel.icontact.contactshandler.R.layout.contactlist, allContacts);
                    contactAdapter.hideSections = false;
                    contactListView.setInSearchMode(false);
                    contactListView.setAdapter(contactAdapter);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Only request code 100 is expected, and any other code throws IllegalStateException.
            case 100: {
                TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
                // Returns only when both permissions are denied; with either one granted, the line
                // number is read into the owner label.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                String mPhoneNumber = telephonyManager.getLine1Number();
                ownerText.setText(mPhoneNumber);
                return;
            }
            default:
                throw new IllegalStateException("Unexpected value: " + requestCode);
        }
    }
}
