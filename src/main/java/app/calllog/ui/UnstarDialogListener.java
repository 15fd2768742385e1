/*
 * Clears the starred flag of the contact behind a tapped favourite row, then rebuilds the
 * favourites view. The holder comes from the owning DeleteClickListener, and from it come the
 * adapter and the FavoritesFragment whose lists and views are updated. The bottom sheet is
 * dismissed last.
 */
package app.calllog.ui;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Same unstar flow as UnstarClickListener, reached from DeleteClickListener. Here loadContacts runs
 * once, after the item is removed from the adapter.
 */
public final class UnstarDialogListener implements View.OnClickListener {
  public final DeleteClickListener owner;

  public final BottomSheetDialog dialog;

  public UnstarDialogListener(DeleteClickListener owner, BottomSheetDialog dialog) {
    this.owner = owner;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    FavoritesFragment.FavoritesAdapter.ContactViewHolder holder = this.owner.holder;
    FavoritesFragment.FavoritesAdapter adapter = holder.adapter;
    FavoritesFragment fragment = adapter.fragment;
    ContentValues values = new ContentValues();
    // A starred value of 0 unmarks the contact in the contacts provider.
    values.put("starred", Integer.valueOf(0));
    ContentResolver contentResolver = fragment.getActivity().getContentResolver();
    Uri uri = ContactsContract.Contacts.CONTENT_URI;
    // The contact is taken from fragment.contacts at the holder's adapter position and matched on
    // its _id.
    contentResolver.update(uri, values, "_id=" + fragment.contacts.get(holder.getAdapterPosition()).getContactId(), null);
    // The adapter's list becomes a copy of the fragment's list before that list is reloaded.
    adapter.contacts.clear();
    adapter.contacts.addAll(fragment.contacts);
    FavoritesFragment.adapter.notifyDataSetChanged();
    adapter.notifyItemRemoved(holder.getAdapterPosition());
    fragment.loadContacts();
    // After the reload, an empty list shows the no-data text and the add image and hides the list,
    // the done text and the edit text. Otherwise a new adapter goes into the static field and onto
    // the list.
    if (fragment.contacts.size() == 0) {
      fragment.noDataText.setVisibility(View.VISIBLE);
      fragment.recyclerView.setVisibility(View.GONE);
      fragment.doneText.setVisibility(View.GONE);
      fragment.addImage.setVisibility(View.VISIBLE);
      fragment.editText.setVisibility(View.GONE);
    } else {
      fragment.noDataText.setVisibility(View.GONE);
      fragment.recyclerView.setVisibility(View.VISIBLE);
      FavoritesFragment.adapter = fragment.new FavoritesAdapter(fragment.getActivity(), fragment.contacts);
      fragment.recyclerView.setAdapter(FavoritesFragment.adapter);
      FavoritesFragment.adapter.notifyDataSetChanged();
    }
    this.dialog.dismiss();
  }
}
