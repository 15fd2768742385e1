/*
 * Turns dark mode off from the settings screen. It shows the toggle's off image, hides the on
 * image, reapplies the theme on the fragment's activity and records the choice in the "dark" int
 * preference.
 */
package app.calllog.ui;

import android.view.View;

import app.ads.config.AppPrefs;

public final class DisableDarkModeClickListener implements View.OnClickListener {
  public final SettingsFragment owner;

  public DisableDarkModeClickListener(SettingsFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    SettingsFragment owner = this.owner;
    // Only the two images change here. The setting itself is applied and stored by the two
    // AppPrefs calls below.
    owner.switchOffDarkImage.setVisibility(View.VISIBLE);
    owner.switchOnDarkImage.setVisibility(View.GONE);
    // Applies theme mode 2 and stores dark=1. EnableDarkModeClickListener pairs mode 1 with dark=2.
    AppPrefs.recreateWithTheme(owner.getActivity(), 2);
    AppPrefs.putIntPref("dark", 1);
  }
}
