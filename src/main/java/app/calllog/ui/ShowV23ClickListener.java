package app.calllog.ui;

import android.view.View;

import app.ads.config.AppPrefs;

public final class ShowV23ClickListener implements View.OnClickListener {
  public final SettingsFragment owner;

  public ShowV23ClickListener(SettingsFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    SettingsFragment owner = this.owner;
    // Stores v23=0 and shows the disabled view. HideV23ClickListener is the inverse and stores 1.
    AppPrefs.putIntPref("v23", 0);
    owner.switchOffImage.setVisibility(View.VISIBLE);
    owner.switchOnImage.setVisibility(View.GONE);
  }
}
