/*
 * Shows the starred phone contacts in a swipeable list, with an edit mode stored in the
 * "editclick" boolean pref. On create and on every resume, the fragment first checks whether the
 * app is the default dialer. If it is not, it asks to become it; if it is, it queries the contacts
 * provider for starred phone rows. loadContacts fills the shared contacts list, and each
 * visibility pass wraps that same list in a fresh FavoritesAdapter kept in a static field. When
 * bound, rows read the pref to choose between a delete icon and a detail icon with swipe, and
 * attach click listeners that act through the holder's adapter and its fragment.
 */
package app.calllog.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telecom.TelecomManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.zentarel.icontact.contactshandler.R;

import app.ads.config.AppPrefs;
import app.ads.interstitial.AdsUtils;
import app.contacts.picker.Contact;
import app.contacts.picker.ContactEntry;
import app.reveal.RevealManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FavoritesFragment extends Fragment {
    public RecyclerView recyclerView;
    public TextView noDataText, editText, doneText;
    public ImageView addImage;
    /**
     * Filled by loadContacts and passed by reference to every FavoritesAdapter built here, so
     * clearing it also empties the current adapter's data.
     */
    public List<Contact> contacts = new ArrayList<>();
    /**
     * Static, so it is shared by every instance of this fragment and holds whichever adapter was
     * built last.
     */
    public static FavoritesAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fav, container, false);

        FrameLayout frameLayout = view.findViewById(R.id.native_ad_PE_pkms);
        AdsUtils.showNativeAd(getActivity(), frameLayout, true);

        recyclerView = view.findViewById(R.id.rv_fav);
        noDataText = view.findViewById(R.id.no_data);
        editText = view.findViewById(R.id.tv_edit);
        doneText = view.findViewById(R.id.tv_done);
        addImage = view.findViewById(R.id.add);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        TelecomManager telecomManager = (TelecomManager) getActivity().getSystemService(Context.TELECOM_SERVICE);
        // Branches by SDK level. From N onward the list loads only when the app already holds the
        // dialer role: on Q and later the check and request go through AppPrefs, while N through P
        // compare getDefaultDialerPackage with this package and otherwise open the system
        // change-default-dialer screen. On M and below, contacts load with no check.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (!AppPrefs.isDefaultDialerOrNone(getActivity())) {
                    AppPrefs.requestDefaultDialer(getActivity());
                } else {
                    loadContacts();
                }
            } else if (!getActivity().getPackageName().equals(telecomManager.getDefaultDialerPackage())) {
                Intent intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER);
                intent.putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, getActivity().getPackageName());
                // Nothing is loaded on this path; onResume repeats the check when the user returns
                // from the system screen, so the list fills once the role is held.
                startActivity(intent);
            } else {
                loadContacts();

            }
        } else {
            loadContacts();
        }
        // Runs even when no load happened; with an empty list it shows the no-data text and hides
        // the Edit and Done labels.
        updateVisibility();

        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doneText.setVisibility(View.VISIBLE);
                editText.setVisibility(View.GONE);
                addImage.setVisibility(View.GONE);
                // Storing the flag lets onBindViewHolder and later onResume calls read it; when
                // the list is not empty, updateVisibility then builds a new adapter so every row
                // rebinds in edit mode.
                AppPrefs.putBooleanPref("editclick", true);
                updateVisibility();
            }
        });
        doneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doneText.setVisibility(View.GONE);
                addImage.setVisibility(View.VISIBLE);
                editText.setVisibility(View.VISIBLE);
                AppPrefs.putBooleanPref("editclick", false);
                updateVisibility();
            }
        });
        addImage.setOnClickListener(new FavoriteSelectClickListener(this));
        // Applied after updateVisibility, so the Edit/Done pair follows the stored flag even where
        // updateVisibility hid both for an empty list; onResume, which runs after this, hides both
        // again when the list is empty.
        if (AppPrefs.getBooleanPref("editclick")) {
            doneText.setVisibility(View.VISIBLE);
            editText.setVisibility(View.GONE);
        } else {
            doneText.setVisibility(View.GONE);
            editText.setVisibility(View.VISIBLE);
        }


        return view;
    }

    /**
     * Rebuilds rather than updates: with a non-empty list it creates a new FavoritesAdapter over
     * the same list, so rows rebind with the current edit flag. The empty branch leaves addImage
     * as it is.
     */
    public final void updateVisibility() {
        if (contacts.size() == 0) {
            noDataText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            editText.setVisibility(View.GONE);

            doneText.setVisibility(View.GONE);
        } else {
            noDataText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter = new FavoritesAdapter(getActivity(), contacts);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds contacts from Phone rows (one per phone number) of starred contacts. Returns a map
     * from display name to an intent URI string for ACTION_VIEW on Phone.CONTENT_URI with the
     * contact ID appended; a later row with the same name overwrites the earlier value in the map.
     */
    @SuppressLint("Range")
    public Map loadContacts() {
        // Clearing first keeps repeated calls (on create, then on every resume) from stacking
        // duplicate entries.
        contacts.clear();
        Map<String, String> contactsMap = new HashMap<>();
        Set<String> contactsSet = new HashSet<>();
        Uri uri = ContactsContract.Contacts.CONTENT_URI;
        // The selection is a literal SQL condition with no arguments, matching rows whose STARRED
        // column is 1.
        Cursor cursor = queryContacts(new String[]{
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI,
                        ContactsContract.CommonDataKinds.Phone.STARRED},
                ContactsContract.CommonDataKinds.Phone.STARRED + "='1'");
        // An empty result skips the loop entirely, so no view is touched here and the callers
        // decide how the empty state looks.
        while (cursor.moveToNext()) {
            // The Range lint check is suppressed for these getColumnIndex calls; every column read
            // here is in the projection, so none resolves to -1.
            String id = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri phoneUri = Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "" + id);
            intent.setData(phoneUri);
            // For a contact ID of 42, this gives the intent's string form, whose data is the Phone
            // content URI ending in /42.
            String contactUri = intent.toUri(0);
            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            String photo_uri = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI));
            String starred = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.STARRED));


            contactsMap.put(name, contactUri);
            // One entry per name as written, so "Ann Lee" and "AnnLee" stay two entries.
            if (!contactsSet.contains(name)) {
                contacts.add(new ContactEntry(id, name, number, photo_uri, starred));
                contactsSet.add(name);
            }

            // This block runs once per row, not after the loop. The first row always adds an
            // entry, so the empty branch cannot run here, and every row builds and sets a new
            // adapter.
            if (contacts.size() == 0) {
                noDataText.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                editText.setVisibility(View.GONE);
                doneText.setVisibility(View.GONE);
                addImage.setVisibility(View.VISIBLE);
            } else {
                noDataText.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

                adapter = new FavoritesAdapter(getActivity(), contacts);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        }
        cursor.close();
        return contactsMap;
    }

    /**
     * Queries Phone.CONTENT_URI with no selection arguments and no sort order, so rows come in the
     * provider's default order. That order decides which duplicate name keeps its list entry and
     * which wins in the map.
     */
    public final Cursor queryContacts(String[] projection, String selection) {
        return getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, selection, null, null);
    }

    /**
     * Repeats the dialer check from onCreateView, so returning from the role request or the system
     * change screen reloads the list. If the check leads to a request again, contacts keeps
     * whatever the last load left in it.
     */
    @Override
    public void onResume() {
        super.onResume();
        TelecomManager telecomManager = (TelecomManager) getActivity().getSystemService(Context.TELECOM_SERVICE);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (!AppPrefs.isDefaultDialerOrNone(getActivity())) {
                    AppPrefs.requestDefaultDialer(getActivity());
                } else {
                    loadContacts();
                }
            } else if (!getActivity().getPackageName().equals(telecomManager.getDefaultDialerPackage())) {
                Intent intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER);
                intent.putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, getActivity().getPackageName());
                startActivity(intent);
            } else {
                loadContacts();

            }
        } else {
            loadContacts();
        }
        // Unlike updateVisibility, the empty branch also shows addImage. The non-empty branch sets
        // only the Edit label from the flag and leaves doneText as the click handlers or
        // onCreateView set it.
        if (contacts.size() == 0) {
            editText.setVisibility(View.GONE);
            doneText.setVisibility(View.GONE);
            noDataText.setVisibility(View.VISIBLE);
            addImage.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            noDataText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            adapter = new FavoritesAdapter(getActivity(), contacts);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // In edit mode the Done label shows in its place.
            editText.setVisibility(AppPrefs.getBooleanPref("editclick") ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Inner (non-static) class, so each adapter is tied to the fragment instance that created it.
     * It stores the list reference it is given rather than a copy.
     */
    public class FavoritesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Activity activity;
        public List<Contact> contacts;
        /**
         * Shared by all rows of this adapter; it is put into exclusive mode before each bind in
         * normal mode.
         */
        public final RevealManager viewBinder = new RevealManager();
        // outer fragment, used by the row click listeners
        public final FavoritesFragment fragment = FavoritesFragment.this;

        public FavoritesAdapter(Activity context, List<Contact> contacts) {
            this.activity = context;
            this.contacts = contacts;
        }

        /**
         * Holds the row views from fav_list; the click listeners take the holder and reach the
         * activity, list and fragment through its adapter field.
         */
        public class ContactViewHolder extends RecyclerView.ViewHolder {
            public TextView numberText, nameText;
            public ImageView detailImage, deleteImage;
            public SwipeRevealLayout swipeLayout;
            public ConstraintLayout frontLayout;
            public LinearLayout deleteLayout;
            // owning adapter, used by the row click listeners
            public final FavoritesAdapter adapter = FavoritesAdapter.this;

            public ContactViewHolder(View view) {
                super(view);
                numberText = view.findViewById(R.id.number);
                nameText = view.findViewById(R.id.name);
                detailImage = view.findViewById(R.id.iv_detail);
                deleteImage = view.findViewById(R.id.iv_delete);
                swipeLayout = view.findViewById(R.id.swipe_layout);
                frontLayout = view.findViewById(R.id.front_layout);
                deleteLayout = view.findViewById(R.id.delete_layout);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(activity).inflate(R.layout.fav_list, parent, false);
            return new ContactViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ContactViewHolder holder = (ContactViewHolder) viewHolder;
            // Leaves the row unbound when the list is missing or the position falls outside it.
            if (contacts == null || position < 0 || position >= contacts.size()) {
                return;
            }
            // The swipe binding key comes from the Contact's string form, so rows are told apart
            // only as far as its toString distinguishes them.
            String rowKey = String.valueOf(contacts.get(position));
            // In edit mode the row shows the delete icon and its drag is locked; otherwise the
            // detail icon shows and the swipe layout is bound to the shared manager under rowKey.
            if (AppPrefs.getBooleanPref("editclick")) {
                holder.deleteImage.setVisibility(View.VISIBLE);
                holder.detailImage.setVisibility(View.GONE);
                holder.swipeLayout.setLockDrag(true);
            } else {
                holder.deleteImage.setVisibility(View.GONE);
                holder.detailImage.setVisibility(View.VISIBLE);
                viewBinder.exclusiveMode = true;
                viewBinder.bindLayout(holder.swipeLayout, rowKey);
            }
            // The delete layout behind the swipe and the edit-mode delete icon show the same
            // confirmation text, through two listener classes.
            holder.deleteLayout.setOnClickListener(new UnfavouriteClickListener(holder));
            // The text reads the contact at getAdapterPosition() rather than at position;
            // appending through the builder turns a null name or number into the text "null".
            holder.nameText.setText(new StringBuilder().append("").
                    append(holder.adapter.contacts.get(holder.getAdapterPosition()).getDisplayName()).toString());
            holder.numberText.setText(new StringBuilder().append("").
                    append(holder.adapter.contacts.get(holder.getAdapterPosition()).getPhoneNumber()).toString());
            holder.detailImage.setOnClickListener(new DetailClickListener(holder));
            // Sets the same icon visibility as the branch above, for both modes.
            holder.deleteImage.setVisibility(AppPrefs.getBooleanPref("editclick") ? View.VISIBLE : View.GONE);
            holder.deleteImage.setOnClickListener(new DeleteClickListener(holder));
            // Tapping the row body goes to FavoriteCallClickListener with this holder.
            holder.frontLayout.setOnClickListener(new FavoriteCallClickListener(holder));

        }


        @Override
        public int getItemCount() {
            // Counts the list this adapter was given, which is the fragment's own list.
            return contacts.size();
        }


    }


}
