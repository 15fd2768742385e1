package app.calllog.ui;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

/**
 * Same unstar flow as UnstarClickListener, reached from DeleteClickListener. Here refreshList runs
 * once, after the item is removed from the adapter.
 */
public final class UnstarDialogListener implements View.OnClickListener {
  public final DeleteClickListener owner;

  public final g.g.b.c.g.d dialog;

  public UnstarDialogListener(DeleteClickListener owner, g.g.b.c.g.d dialog) {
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
    // The contact is read at the holder's position before the lists change, and the update matches
    // it by _id.
    contentResolver.update(uri, values, "_id=" + fragment.favorites.get(holder.p()).getContactId(), null);
    adapter.items.clear();
    adapter.items.addAll(fragment.favorites);
    FavoritesFragment.favoritesAdapter.a_4.b();
    adapter.d(holder.p());
    fragment.refreshList();
    // When nothing is left, only the empty view and add control stay visible.
    if (fragment.favorites.size() == 0) {
      fragment.emptyView.setVisibility(View.VISIBLE);
      fragment.recyclerView.setVisibility(View.GONE);
      fragment.headerView.setVisibility(View.GONE);
      fragment.addView.setVisibility(View.VISIBLE);
      fragment.editView.setVisibility(View.GONE);
    } else {
      fragment.emptyView.setVisibility(View.GONE);
      fragment.recyclerView.setVisibility(View.VISIBLE);
      // A new adapter over the current favourites becomes the shared static adapter.
      FavoritesFragment.favoritesAdapter = fragment.new FavoritesAdapter(fragment.g(), fragment.favorites);
      fragment.recyclerView.setAdapter(FavoritesFragment.favoritesAdapter);
      FavoritesFragment.favoritesAdapter.a_4.b();
    }
    this.dialog.dismiss();
  }
}
