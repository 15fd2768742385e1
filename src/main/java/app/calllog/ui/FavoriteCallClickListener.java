/*
 * Handles a tap on a favourites row. It reads the contact at the holder's current adapter position
 * and calls its phone number through ContactShowActivityDialer.callNumber with the adapter's
 * activity.
 */
package app.calllog.ui;

import android.view.View;

import com.zentarel.icontact.contactshandler.contact.contactshow.ContactShowActivityDialer;

import app.ads.config.AppPrefs;
import app.calllog.ui.FavoritesFragment.FavoritesAdapter;

public class FavoriteCallClickListener implements View.OnClickListener {

    public final FavoritesAdapter.ContactViewHolder holder;

    public FavoriteCallClickListener(FavoritesAdapter.ContactViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // A row tap places a call only outside edit mode, and never for an empty number.
        if (!AppPrefs.getBooleanPref("editclick")) {
            // The position is resolved at click time with getAdapterPosition, so a row that moved
            // after binding dials the contact the adapter holds at that position now.
            String number = holder.adapter.contacts.get(holder.getAdapterPosition()).getPhoneNumber();
            // matches("") rejects only the empty string; any other text, spaces included, is
            // dialled.
            if (!number.matches("")) {
                ContactShowActivityDialer.callNumber(holder.adapter.activity,number);
            }
        }

    }
}
