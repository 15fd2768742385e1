/*
 * Opens ContactSelectActivityDialer through AppPrefs.launchWithAd with the extra "intents" set to
 * "fav", using the owning FavoritesFragment for the context and the activity.
 */
package app.calllog.ui;

import android.content.Intent;
import android.view.View;

import app.ads.config.AppPrefs;

import com.zentarel.icontact.contactshandler.setting.ContactSelectActivityDialer;

public final class FavoriteSelectClickListener implements View.OnClickListener {
  public final FavoritesFragment owner;

  public FavoriteSelectClickListener(FavoritesFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    FavoritesFragment owner = this.owner;
    AppPrefs.launchWithAd(
        new Intent(owner.getContext(), ContactSelectActivityDialer.class).putExtra("intents", "fav"), owner.getActivity());
  }
}
