/*
 * Lists the numbers in the system blocked-number provider in a vertical RecyclerView, showing a
 * saved contact's name in place of a number when the strings match exactly. onCreate loads the
 * contacts into filterRules before it calls loadBlockedNumbers, because the name lookup walks that
 * list. loadBlockedNumbers rebuilds blockedItems, which the adapter shares by reference, and
 * returns a map from each original number to a serialized VIEW intent. Row deletes go to
 * DeleteBlockedNumberListener with the adapter and row position. Back navigation may show an
 * interstitial first, and the app bar reveals the title once it has collapsed 82 pixels.
 */
package com.zentarel.icontact.contactshandler.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BlockedNumberContract;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentarel.icontact.contactshandler.R;
import com.google.android.material.appbar.AppBarLayout;

import app.ads.config.AppPrefs;
import app.ads.interstitial.AdLaunchHelper;
import app.ads.interstitial.AdsUtils;
import app.ads.interstitial.InterstitialManager;
import app.binding.ContactsBinding;
import app.contacts.picker.Contact;
import app.contacts.picker.ContactsLoader;
import app.fakecall.CallBlockCloseListener;
import app.fakecall.DeleteBlockedNumberListener;
import app.model.ContactInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CallBlockActivityDialer extends AppCompatActivity implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Contacts from ContactsLoader, set in onCreate; loadBlockedNumbers matches each blocked
     * number against them and also passes them to the adapter.
     */
    public List<Contact> filterRules;
    public BlockedNumberAdapter adapter;
    /**
     * The adapter holds this same list object, so clearing it at the start of loadBlockedNumbers
     * also empties what the list shows.
     */
    public List<ContactInfo> blockedItems = new ArrayList();
    public ContactsBinding binding;

    /**
     * Reads the id, original and E.164 forms of every blocked row, adds one ContactInfo per row
     * and rebinds the list; the returned map is keyed by original number, so two rows with the
     * same original number keep only the later URI.
     */
    @SuppressLint("Range")
    public Map loadBlockedNumbers() {
        this.blockedItems.clear();
        Map<String, String> blockedNumbers = new HashMap<>();
        Set<Integer> blockedCallIds = new HashSet<>();
        Cursor cursor = getContentResolver().query(BlockedNumberContract.BlockedNumbers.CONTENT_URI, new String[]{"_id", "original_number", "e164_number"}, null, null, null);
        while (cursor.moveToNext()) {
            String blockedId = cursor.getString(cursor.getColumnIndex("_id"));
            Intent viewContactIntent = new Intent("android.intent.action.VIEW");
            // Appends the blocked row's _id to the Phone content URI, and toUri(0) turns the whole
            // intent into a string for the map.
            viewContactIntent.setData(Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, String.valueOf(blockedId)));
            String viewContactUri = viewContactIntent.toUri(0);
            String originalNumber = cursor.getString(cursor.getColumnIndex("original_number"));
            String e164Number = cursor.getString(cursor.getColumnIndex("e164_number"));
            blockedNumbers.put(originalNumber, viewContactUri);
            // Show the saved contact name when the blocked number belongs to a contact
            String displayName = originalNumber;
            // The first contact whose number equals the original number exactly gives the name; no
            // normalisation is done, so "+15551234" and "5551234" do not match, and an empty
            // contact list leaves the number as the name.
            for (int i = 0; i < this.filterRules.size(); i++) {
                if (originalNumber.equals(this.filterRules.get(i).getPhoneNumber())) {
                    displayName = this.filterRules.get(i).getDisplayName();
                    break;
                } else {
                    displayName = originalNumber;
                }
            }
            this.blockedItems.add(new ContactInfo(blockedId, displayName, originalNumber, e164Number));
            // This runs once per row, just after an add, so the list is never empty here and the
            // else branch is taken.
            if (this.blockedItems.size() == 0) {
                binding.noDataText.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
            } else {
                binding.noDataText.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
                // A new adapter is built for each row; the last one, which holds the full list, is
                // the one left attached.
                BlockedNumberAdapter blockedNumberAdapter = new BlockedNumberAdapter(this, this.blockedItems, filterRules);
                this.adapter = blockedNumberAdapter;
                binding.recyclerView.setAdapter(blockedNumberAdapter);
                adapter.notifyDataSetChanged();
            }

        }
        cursor.close();
        return blockedNumbers;
    }

    @Override
    public void onBackPressed() {
        // When the stored start_app_id equals "1111", the real back step waits for the
        // interstitial's completion callback; otherwise it runs at once.
        final SharedPreferences prefs = getSharedPreferences("ads_data", Context.MODE_PRIVATE);
        prefs.edit();
        if (prefs.getString("start_app_id", "").equals("1111")) {
            new AdLaunchHelper().showAd(this, new InterstitialManager.CompletionListener() {
                @Override
                public void onComplete() {
                    // Calls the superclass directly rather than this override, so finishing the ad
                    // does not start another one.
                    CallBlockActivityDialer.super.onBackPressed();
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPrefs.applyTheme(this);
        binding = ContactsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AdsUtils.showNativeAd(this, binding.nativeAdFrame, false);
        AdsUtils.showBannerAd(this, binding.bannerFrame, "native11111111111");
        binding.appBar.addOnOffsetChangedListener(this);
        binding.backText.setOnClickListener(new CallBlockCloseListener(this));
        // Must come before loadBlockedNumbers, which iterates filterRules and would fail on a null
        // list.
        this.filterRules = new ContactsLoader(this).loadContacts();
        binding.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the back image through the overridden onBackPressed so the ad check
                // applies; backText uses CallBlockCloseListener instead.
                CallBlockActivityDialer.this.onBackPressed();
            }
        });
        // The layout manager is set here, and loadBlockedNumbers then attaches the adapter.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        loadBlockedNumbers();
    }

    /**
     * Binds each ContactInfo to a row; items is the activity's blockedItems list itself, as passed
     * in by loadBlockedNumbers.
     */
    public class BlockedNumberAdapter extends RecyclerView.Adapter<BlockedNumberAdapter.BlockedNumberViewHolder> {
        public Activity activity;
        public List<ContactInfo> items;
        public List<Contact> rules;
        public CallBlockActivityDialer dialer = CallBlockActivityDialer.this;

        public class BlockedNumberViewHolder extends RecyclerView.ViewHolder {
            public ImageView deleteButton;
            public TextView nameView;
            public TextView numberView;

            public BlockedNumberViewHolder(View itemView) {
                super(itemView);
                this.nameView = (TextView) itemView.findViewById(R.id.name);
                this.numberView = (TextView) itemView.findViewById(R.id.number);
                this.deleteButton = (ImageView) itemView.findViewById(R.id.iv_delete);
            }
        }

        public BlockedNumberAdapter(Activity activity, List<ContactInfo> items, List<Contact> rules) {
            this.activity = activity;
            this.items = items;
            this.rules = rules;
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public BlockedNumberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BlockedNumberViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.item_call_block_list, parent, false));
        }


        @Override
        public void onBindViewHolder(BlockedNumberViewHolder holder, int position) {
            // Concatenating with "" makes a null name show as the text "null" rather than
            // throwing.
            holder.nameView.setText("" + this.items.get(position).displayName);
            holder.numberView.setText("" + this.items.get(position).phoneNumber);
            // A fresh listener is attached on each bind, so a recycled row carries the position it
            // is currently bound to.
            holder.deleteButton.setOnClickListener(new DeleteBlockedNumberListener(this, position));
        }

    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        Math.abs(verticalOffset);
        appBarLayout.getTotalScrollRange();
        // The offset is negative while collapsing: -90 gives 90, which reaches 82, so the title
        // shows; -40 hides it with INVISIBLE, which keeps its layout space.
        if (Math.abs(verticalOffset) >= 82) {
            binding.titleText.setVisibility(View.VISIBLE);
        } else {
            binding.titleText.setVisibility(View.INVISIBLE);
        }
    }

}
