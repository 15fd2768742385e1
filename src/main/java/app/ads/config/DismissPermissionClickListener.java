package app.ads.config;

import android.view.View;

import com.zentarel.icontact.contactshandler.PermissionActivityDialer;

import f.b.c.r;

/**
 * Only dismisses the dialog; unlike FinishPermissionClickListener, the hosting activity stays
 * open.
 */
public final class DismissPermissionClickListener implements View.OnClickListener {
    public final g.g.b.c.g.d dialog;

    public DismissPermissionClickListener(g.g.b.c.g.d dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        r dialog = this.dialog;
        int i = PermissionActivityDialer.NONE;
        dialog.dismiss();
    }
}
