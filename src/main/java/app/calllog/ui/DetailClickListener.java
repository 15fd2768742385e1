/*
 * Builds an explicit Intent for ContactShowActivityDialer that carries the tapped row's contact
 * fields as string-keyed extras. It then hands the Intent, with the fragment's host activity, to
 * AppPrefs.launchWithAd.
 */
package app.calllog.ui;

import android.content.Intent;
import android.view.View;

import com.zentarel.icontact.contactshandler.contact.contactshow.ContactShowActivityDialer;

import app.ads.config.AppPrefs;
import app.calllog.ui.FavoritesFragment.FavoritesAdapter;

/**
 * Opens the contact detail screen for this row through AppPrefs.launchWithAd.
 */
public class DetailClickListener implements View.OnClickListener {

    public final FavoritesAdapter.ContactViewHolder holder;

    public DetailClickListener(FavoritesAdapter.ContactViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Each extra reads the contact at getAdapterPosition() at click time, so it follows the
        // row's current place in the list rather than the position it was bound at. The "femail"
        // key carries the contact ID, not an email, and "ff" and "edits" carry fixed values.
        Intent intent = new Intent(holder.adapter.activity, ContactShowActivityDialer.class).putExtra("ff", "fargment1")
                .putExtra("fname", holder.adapter.contacts.get(holder.getAdapterPosition()).getDisplayName())
                .putExtra("fphone", holder.adapter.contacts.get(holder.getAdapterPosition()).getPhoneNumber())
                .putExtra("femail", holder.adapter.contacts.get(holder.getAdapterPosition()).getContactId())
                .putExtra("ffav", holder.adapter.contacts.get(holder.getAdapterPosition()).getStarred())
                .putExtra("edits", "favs")
                .putExtra("photod", holder.adapter.contacts.get(holder.getAdapterPosition()).getPhotoUri());
        // The Intent's context is the adapter's activity, but the launch goes through the
        // fragment's current getActivity(); both are reached from the same holder.
        AppPrefs.launchWithAd(intent, holder.adapter.fragment.getActivity());

    }
}
