/*
 * Places a phone call through a chosen SIM account when a row in a MaterialDialog is tapped.
 * onClick reads the activity and the number from the target and builds a tel: Uri. It attaches the
 * account handle at accountIndex and asks TelecomManager to place the call, but only when both
 * phone permissions are granted. Then it closes the dialog.
 */
package app.calllog.ui;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

public final class CallClickListener implements View.OnClickListener {
  public final CallTarget target;

  public final int accountIndex;

  public final MaterialDialog dialog;

  public CallClickListener(CallClickListener.CallTarget target, int accountIndex, MaterialDialog dialog) {
    this.target = target;
    this.accountIndex = accountIndex;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    // Only a ContactCallTarget works here, because any other CallTarget makes this cast throw.
    ContactCallTarget callTarget = (ContactCallTarget) this.target;
    Activity activity = callTarget.activity;
    String phoneNumber = callTarget.phoneNumber;
    TelecomManager telecomManager = (TelecomManager) activity.getSystemService("telecom");
    if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
      // accountIndex indexes this list, so it must be below the list's size.
      List<PhoneAccountHandle> accounts = telecomManager.getCallCapablePhoneAccounts();
      Uri uri = Uri.fromParts("tel", phoneNumber, "");
      Bundle extras = new Bundle();
      // place the call through the SIM account picked in the dialog
      extras.putParcelable("android.telecom.extra.PHONE_ACCOUNT_HANDLE", accounts.get(this.accountIndex));
      if (ContextCompat.checkSelfPermission(activity, "android.permission.CALL_PHONE") == PackageManager.PERMISSION_GRANTED) {
        telecomManager.placeCall(uri, extras);
      }
    }
    // The dialog closes whether or not the permission checks passed.
    this.dialog.dismiss();
  }

  public interface CallTarget {
  }
}
