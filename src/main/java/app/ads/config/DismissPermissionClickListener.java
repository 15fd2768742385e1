package app.ads.config;

import android.view.View;

import com.zentarel.icontact.contactshandler.PermissionActivityDialer;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Only dismisses the dialog; unlike FinishPermissionClickListener, the hosting activity stays
 * open.
 */
public final class DismissPermissionClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public DismissPermissionClickListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AppCompatDialog dialog = this.dialog;
        int i = PermissionActivityDialer.NONE;
        dialog.dismiss();
    }
}
