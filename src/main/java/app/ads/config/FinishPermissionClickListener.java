/*
 * Click handler that closes a bottom sheet dialog and then ends the given
 * PermissionActivityDialer. finishAffinity also ends the activities below it in the current task
 * that share its affinity.
 */
package app.ads.config;

import android.app.Activity;
import android.view.View;

import com.zentarel.icontact.contactshandler.PermissionActivityDialer;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Objects;

public final class FinishPermissionClickListener implements View.OnClickListener {
    public final PermissionActivityDialer activity;
    public final BottomSheetDialog dialog;

    public FinishPermissionClickListener(PermissionActivityDialer activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        // Throws NullPointerException before the dialog is touched if the listener was built with
        // a null activity.
        Objects.requireNonNull(activity);
        // The dialog is closed before the activity finishes, so it is not left attached to a
        // finishing activity.
        this.dialog.dismiss();
        activity.finishAffinity();
    }
}
