package app.calllog.ui;

import android.view.View;

import app.ads.config.AppPrefs;

public final class LightModeClickListener implements View.OnClickListener {
  public final SettingsFragment owner;

  public LightModeClickListener(SettingsFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    SettingsFragment owner = this.owner;
    owner.darkModeCheck.setVisibility(View.GONE);
    owner.lightModeCheck.setVisibility(View.VISIBLE);
    // Applies theme mode 1 and stores dark=2. DarkModeOnClickListener pairs mode 2 with dark=1.
    AppPrefs.applyTheme(owner.g(), 1);
    AppPrefs.putInt("dark", 2);
  }
}
