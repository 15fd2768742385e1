package app.ads.config;

import android.view.View;

import com.zentarel.icontact.contactshandler.MainActivityDialer;

import f.b.c.r;

/**
 * Only dismisses the dialog; unlike FinishDialerClickListener, the hosting activity stays open.
 */
public final class DismissDialerClickListener implements View.OnClickListener {
    public final g.g.b.c.g.d dialog;

    public DismissDialerClickListener(g.g.b.c.g.d dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        r dialog = this.dialog;
        int i = MainActivityDialer.DEFAULT_INDEX;
        dialog.dismiss();
    }
}
