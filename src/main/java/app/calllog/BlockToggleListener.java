/*
 * Handles a click on the call detail screen's block control. If the detail intent carries no
 * "number" extra, it shows a toast. Otherwise it opens a cancelable bottom sheet asking to block
 * or unblock that number. The number's current blocked state is read from BlockedNumberContract
 * each time the sheet opens and stored on the dialer's isBlocked field before the Ok listener is
 * attached.
 */
package app.calllog;

import android.provider.BlockedNumberContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zentarel.icontact.contactshandler.R;
import com.zentarel.icontact.contactshandler.recent.RecentCallDetailActivityDialer;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BlockToggleListener implements View.OnClickListener {

    public final RecentCallDetailActivityDialer dialer;


    public BlockToggleListener(RecentCallDetailActivityDialer dialer) {
        this.dialer = dialer;

    }

    @Override
    public void onClick(View v) {

        // TextUtils.isEmpty treats a missing extra (null) and an empty string alike, so no dialog
        // is built in either case.
        if(TextUtils.isEmpty(dialer.getIntent().getStringExtra("number"))){
            Toast.makeText(dialer, "Enter Number", Toast.LENGTH_SHORT).show();
        }else {


            final BottomSheetDialog dialog = new BottomSheetDialog(dialer, R.style.BottomSheetDialog);

            dialog.setContentView(R.layout.delete_dialog_layout);
            dialog.setCancelable(true);

            TextView deleteTV = dialog.findViewById(R.id.tv_deletes);
            TextView cancelTV = dialog.findViewById(R.id.tv_cancels);
            TextView messageText = dialog.findViewById(R.id.tv_texts);

                // This is re-read on every open rather than cached, so the prompt wording follows
                // the state left by any earlier toggle.
                dialer.isBlocked = BlockedNumberContract.isBlocked(
                        dialer, dialer.getIntent().getStringExtra("number"));

                if (dialer.isBlocked) {
                    messageText.setText("You want to UnBlock this number?");
                } else {
                    messageText.setText("You want to Block this number?");
                }

            deleteTV.setText("Ok");


            // The Ok listener receives this instance (and through it the dialer) together with the
            // dialog.
            deleteTV.setOnClickListener(new BlockToggleClickListener(this,dialog));
            cancelTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                }
            });
            dialog.show();
        }

    }
}
