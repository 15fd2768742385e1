/*
 * Turns dark mode on from the settings screen. It shows the toggle's on image, hides the off
 * image, reapplies the theme on the fragment's activity and records the choice in the "dark" int
 * preference.
 */
package app.calllog.ui;

import android.view.View;

import app.ads.config.AppPrefs;

public final class EnableDarkModeClickListener implements View.OnClickListener {
  public final SettingsFragment owner;

  public EnableDarkModeClickListener(SettingsFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    SettingsFragment owner = this.owner;
    // Only the two images change here. The setting itself is applied and stored by the two
    // AppPrefs calls below.
    owner.switchOffDarkImage.setVisibility(View.GONE);
    owner.switchOnDarkImage.setVisibility(View.VISIBLE);
    // Applies theme mode 1 and stores dark=2. DisableDarkModeClickListener pairs mode 2 with dark=1.
    AppPrefs.recreateWithTheme(owner.getActivity(), 1);
    AppPrefs.putIntPref("dark", 2);
  }
}
