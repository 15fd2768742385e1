/*
 * Toggles whether the number on the recent-call detail screen is blocked, using the platform
 * blocked-number provider, then closes the bottom sheet that holds the button.
 */
package app.calllog;

import android.content.ContentValues;
import android.provider.BlockedNumberContract;
import android.view.View;

import com.zentarel.icontact.contactshandler.recent.RecentCallDetailActivityDialer;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BlockToggleClickListener implements View.OnClickListener {
  public final BlockToggleListener blockListener;

  public final BottomSheetDialog dialog;

  public BlockToggleClickListener(BlockToggleListener blockListener, BottomSheetDialog dialog) {
    this.blockListener = blockListener;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    // The state is read from the provider on each click, so the label and the action follow the
    // system's current block list.
    blockListener.dialer.isBlocked = BlockedNumberContract.isBlocked(blockListener.dialer, blockListener.dialer.getIntent().getStringExtra("number"));
    if (blockListener.dialer.isBlocked) {
      blockListener.dialer.blockText.setText("Block this Caller");
      RecentCallDetailActivityDialer recentCallDetailActivityDialer = blockListener.dialer;
      // A blocked number is unblocked, and the label now offers to block it again.
      BlockedNumberContract.unblock(recentCallDetailActivityDialer, recentCallDetailActivityDialer.getIntent().getStringExtra("number"));
    } else {
      blockListener.dialer.blockText.setText("UnBlock");
      ContentValues contentValues = new ContentValues();
      contentValues.put("original_number", blockListener.dialer.getIntent().getStringExtra("number"));
      // An unblocked number is blocked by inserting it under "original_number", and the label now
      // offers to unblock it.
      blockListener.dialer.getContentResolver().insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, contentValues);
    } 
    dialog.dismiss();
  }
}
