/*
 * Click handler that only closes the bottom sheet dialog given to its constructor, whatever view
 * was clicked.
 */
package app.ads.config;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissDialerClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public DismissDialerClickListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is not used.
        this.dialog.dismiss();
    }
}
