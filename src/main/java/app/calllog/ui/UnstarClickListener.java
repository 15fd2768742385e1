package app.calllog.ui;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

/**
 * Confirm action of the unfavourite dialog. It clears the starred flag of the tapped contact in
 * the contacts provider, rebuilds the favourites list and closes the dialog.
 */
public final class UnstarClickListener implements View.OnClickListener {
  public final UnfavouriteClickListener owner;

  public final g.g.b.c.g.d dialog;

  public UnstarClickListener(UnfavouriteClickListener owner, g.g.b.c.g.d dialog) {
    this.owner = owner;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    FavoritesFragment.FavoritesAdapter.ContactViewHolder holder = this.owner.holder;
    FavoritesFragment.FavoritesAdapter adapter = holder.this$1;
    FavoritesFragment fragment = adapter.this$0;
    ContentValues values = new ContentValues();
    values.put("starred", Integer.valueOf(0));
    ContentResolver contentResolver = fragment.g().getContentResolver();
    Uri uri = ContactsContract.Contacts.CONTENT_URI;
    // Reads the contact at the holder's position before the adapter items and lists are rebuilt
    // below. The where clause matches one row by _id.
    contentResolver.update(uri, values, "_id=" + fragment.favorites.get(holder.p()).getContactId(), null);
    adapter.items.clear();
    adapter.items.addAll(fragment.favorites);
    fragment.refreshList();
    FavoritesFragment.favoritesAdapter.a_4.b();
    adapter.d(holder.p());
    fragment.refreshList();
    // An empty list shows the empty view and add control, and hides the list, header and edit
    // controls.
    if (fragment.favorites.size() == 0) {
      fragment.emptyView.setVisibility(View.VISIBLE);
      fragment.recyclerView.setVisibility(View.GONE);
      fragment.headerView.setVisibility(View.GONE);
      fragment.editView.setVisibility(View.GONE);
      fragment.addView.setVisibility(View.VISIBLE);
    } else {
      fragment.emptyView.setVisibility(View.GONE);
      fragment.recyclerView.setVisibility(View.VISIBLE);
      // Replaces the shared static adapter with a fresh one built from the current favourites.
      FavoritesFragment.favoritesAdapter = fragment.new FavoritesAdapter(fragment.g(), fragment.favorites);
      fragment.recyclerView.setAdapter(FavoritesFragment.favoritesAdapter);
      FavoritesFragment.favoritesAdapter.a_4.b();
    }
    this.dialog.dismiss();
  }
}
