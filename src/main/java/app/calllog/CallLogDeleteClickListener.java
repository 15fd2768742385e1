/*
 * Deletes the call-log row whose id the detail activity received as its "id" extra, shows a
 * confirmation toast, then closes both the activity and the bottom sheet.
 */
package app.calllog;

import android.app.Activity;
import android.content.ContentResolver;
import android.net.Uri;
import android.provider.CallLog;
import android.view.View;
import android.widget.Toast;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class CallLogDeleteClickListener implements View.OnClickListener {
  public final DeleteConfirmListener confirmListener;

  public final BottomSheetDialog dialog;

  public CallLogDeleteClickListener(DeleteConfirmListener confirmListener, BottomSheetDialog dialog) {
    this.confirmListener = confirmListener;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    Activity activity = confirmListener.dialer;
    String id = activity.getIntent().getStringExtra("id");
    ContentResolver contentResolver = activity.getContentResolver();
    Uri uri = CallLog.Calls.CONTENT_URI;
    // The id is bound as a selection argument; String.valueOf turns a missing extra into the text
    // "null".
    contentResolver.delete(uri, "_ID=?", new String[] {String.valueOf(id)});
    Toast.makeText(activity, "Delete Successfully", Toast.LENGTH_SHORT).show();
    activity.finish();
    dialog.dismiss();
  }
}
