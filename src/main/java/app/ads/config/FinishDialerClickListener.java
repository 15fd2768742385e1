package app.ads.config;

import android.app.Activity;
import android.view.View;

import com.zentarel.icontact.contactshandler.MainActivityDialer;

import f.b.c.r;

import java.util.Objects;

/**
 * Dismisses the dialog, then finishAffinity closes this activity and every activity below it in
 * the task that shares its affinity.
 */
public final class FinishDialerClickListener implements View.OnClickListener {
    public final MainActivityDialer activity;
    public final g.g.b.c.g.d dialog;

    public FinishDialerClickListener(MainActivityDialer activity, g.g.b.c.g.d dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        r dialog = this.dialog;
        Objects.requireNonNull(activity);
        dialog.dismiss();
        activity.finishAffinity();
    }
}
