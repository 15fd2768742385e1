/*
 * Carries the activity and the phone number that CallClickListener casts its target to and reads
 * when placing a call; the preference is stored but not read there.
 */
package app.calllog.ui;

import android.app.Activity;
import android.preference.Preference;

public final class ContactCallTarget implements CallClickListener.CallTarget {
  public final Activity activity;

  public final String phoneNumber;

  public final Preference preference;

  public ContactCallTarget(Activity activity, String phoneNumber, Preference preference) {
    this.activity = activity;
    this.phoneNumber = phoneNumber;
    this.preference = preference;
  }
}
