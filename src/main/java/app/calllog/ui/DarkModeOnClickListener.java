package app.calllog.ui;

import android.view.View;

import app.ads.config.AppPrefs;

public final class DarkModeOnClickListener implements View.OnClickListener {
  public final SettingsFragment owner;

  public DarkModeOnClickListener(SettingsFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    SettingsFragment owner = this.owner;
    owner.darkModeCheck.setVisibility(View.VISIBLE);
    owner.lightModeCheck.setVisibility(View.GONE);
    // Applies theme mode 2 and stores dark=1. LightModeClickListener pairs mode 1 with dark=2.
    AppPrefs.applyTheme(owner.g(), 2);
    AppPrefs.putInt("dark", 1);
  }
}
