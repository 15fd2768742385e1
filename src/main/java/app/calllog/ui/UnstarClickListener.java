/*
 * Removes a contact from favourites when a bottom-sheet confirmation is tapped. onClick follows
 * the owning UnfavouriteClickListener to its view holder, then to the holder's adapter and its
 * FavoritesFragment. It clears that contact's starred flag in the contacts provider and refreshes
 * the lists. Then it shows either the empty-state views or a new adapter, and closes the sheet.
 */
package app.calllog.ui;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class UnstarClickListener implements View.OnClickListener {
  public final UnfavouriteClickListener owner;

  public final BottomSheetDialog dialog;

  public UnstarClickListener(UnfavouriteClickListener owner, BottomSheetDialog dialog) {
    this.owner = owner;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    FavoritesFragment.FavoritesAdapter.ContactViewHolder holder = this.owner.holder;
    FavoritesFragment.FavoritesAdapter adapter = holder.adapter;
    FavoritesFragment fragment = adapter.fragment;
    ContentValues values = new ContentValues();
    values.put("starred", Integer.valueOf(0));
    ContentResolver contentResolver = fragment.getActivity().getContentResolver();
    Uri uri = ContactsContract.Contacts.CONTENT_URI;
    // The row is looked up by the holder's adapter position in fragment.contacts, so that position
    // must still be valid; the update targets that contact's _id.
    contentResolver.update(uri, values, "_id=" + fragment.contacts.get(holder.getAdapterPosition()).getContactId(), null);
    adapter.contacts.clear();
    adapter.contacts.addAll(fragment.contacts);
    // loadContacts runs both before and after the removal notice, and the size check below sees
    // the result of the second call.
    fragment.loadContacts();
    FavoritesFragment.adapter.notifyDataSetChanged();
    adapter.notifyItemRemoved(holder.getAdapterPosition());
    fragment.loadContacts();
    if (fragment.contacts.size() == 0) {
      fragment.noDataText.setVisibility(View.VISIBLE);
      fragment.recyclerView.setVisibility(View.GONE);
      fragment.doneText.setVisibility(View.GONE);
      fragment.editText.setVisibility(View.GONE);
      fragment.addImage.setVisibility(View.VISIBLE);
    } else {
      fragment.noDataText.setVisibility(View.GONE);
      fragment.recyclerView.setVisibility(View.VISIBLE);
      // A new adapter replaces the static FavoritesFragment.adapter, so any later code that reads
      // that field gets this one.
      FavoritesFragment.adapter = fragment.new FavoritesAdapter(fragment.getActivity(), fragment.contacts);
      fragment.recyclerView.setAdapter(FavoritesFragment.adapter);
      FavoritesFragment.adapter.notifyDataSetChanged();
    }
    this.dialog.dismiss();
  }
}
