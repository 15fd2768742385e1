package app.calllog.ui;

import android.view.View;

import app.ads.config.AppPrefs;

public final class DisableRingVibrationClickListener implements View.OnClickListener {
  public final SettingsFragment owner;

  public DisableRingVibrationClickListener(SettingsFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    SettingsFragment owner = this.owner;
    // Stores v23=0 and shows the disabled view. EnableRingVibrationClickListener is the inverse and stores 1.
    AppPrefs.putIntPref("v23", 0);
    owner.switchOffImage.setVisibility(View.VISIBLE);
    owner.switchOnImage.setVisibility(View.GONE);
  }
}
