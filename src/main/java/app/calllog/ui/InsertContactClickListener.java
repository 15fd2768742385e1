/*
 * Opens a contact insert screen to save the owning DialpadFragment's number, but only when that
 * fragment's isNewNumber flag is set.
 */
package app.calllog.ui;

import android.content.Intent;
import android.os.Build;
import android.view.View;

public final class InsertContactClickListener implements View.OnClickListener {
  public final DialpadFragment fragment;

  public InsertContactClickListener(DialpadFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    DialpadFragment fragment = this.fragment;
    // Nothing happens unless isNewNumber is set.
    if (fragment.isNewNumber) {
      Intent intent = new Intent("android.intent.action.INSERT");
      intent.setType("vnd.android.cursor.dir/contact");
      // The number reaches the editor under the "phone" extra.
      intent.putExtra("phone", fragment.number);
      // Above API 14, the editor is asked to finish once the contact is saved.
      if (Integer.valueOf(Build.VERSION.SDK).intValue() > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
        intent.putExtra("finishActivityOnSaveCompleted", true);
      }
      fragment.startActivity(intent);
    }
  }
}
