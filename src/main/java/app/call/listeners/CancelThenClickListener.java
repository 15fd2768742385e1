/*
 * Adapts a view click listener to a dialog button: on any button press it cancels the dialog, then
 * calls the wrapped listener with a null view.
 */
package app.call.listeners;

import android.content.DialogInterface;
import android.view.View;

public final class CancelThenClickListener implements DialogInterface.OnClickListener {
    public final View.OnClickListener listener;

    public CancelThenClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        this.listener.onClick(null);
    }
}
