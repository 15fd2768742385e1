/*
 * Turns ring vibration on from the settings screen. It hides the switch's off image, shows the on
 * image and stores 1 under the "v23" int preference.
 */
package app.calllog.ui;

import android.view.View;

import app.ads.config.AppPrefs;

public final class EnableRingVibrationClickListener implements View.OnClickListener {
  public final SettingsFragment owner;

  public EnableRingVibrationClickListener(SettingsFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    SettingsFragment owner = this.owner;
    // Here the view swap comes before the preference write, the reverse of the order in
    // DisableRingVibrationClickListener.
    owner.switchOffImage.setVisibility(View.GONE);
    owner.switchOnImage.setVisibility(View.VISIBLE);
    // Stores v23=1 and shows the enabled view, the inverse of DisableRingVibrationClickListener.
    AppPrefs.putIntPref("v23", 1);
  }
}
