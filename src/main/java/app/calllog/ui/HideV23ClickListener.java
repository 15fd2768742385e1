package app.calllog.ui;

import android.view.View;

import app.ads.config.AppPrefs;

public final class HideV23ClickListener implements View.OnClickListener {
  public final SettingsFragment owner;

  public HideV23ClickListener(SettingsFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    SettingsFragment owner = this.owner;
    owner.switchOffImage.setVisibility(View.GONE);
    owner.switchOnImage.setVisibility(View.VISIBLE);
    // Stores v23=1 and shows the enabled view, the inverse of ShowV23ClickListener.
    AppPrefs.putIntPref("v23", 1);
  }
}
