/*
 * Applies the ringtone chosen on the ringtone screen. A nonzero savedRingtone, set by the row
 * listeners, picks a bundled tone, whose android.resource URI becomes the system default ringtone.
 * Zero means the picker row: the activity's ringtoneUri is applied if it is set, and otherwise the
 * picker or the write-settings screen opens. The index is stored in the "ringtone" and "rrd" int
 * preferences (0 for the picker row). The screen closes only once a tone has been applied.
 */
package app.fakecall;

import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.ads.config.AppPrefs;

import com.zentarel.icontact.contactshandler.setting.ChangeRingtoneActivityDialer;

public final class RingtoneSaveListener implements View.OnClickListener {
    public final ChangeRingtoneActivityDialer activity;

    public RingtoneSaveListener(ChangeRingtoneActivityDialer changeRingtoneActivityDialer) {
        this.activity = changeRingtoneActivityDialer;
    }

    @Override
    public final void onClick(View view) {
        ChangeRingtoneActivityDialer changeRingtoneActivityDialer = this.activity;
        if (changeRingtoneActivityDialer.savedRingtone != 0) {
            try {
                // If previewPlayer is null, isPlaying throws NullPointerException; the inner try
                // catches it so the save goes on. A player that is not playing is left unreleased.
                try {
                    if (changeRingtoneActivityDialer.previewPlayer.isPlaying()) {
                        changeRingtoneActivityDialer.previewPlayer.release();
                        changeRingtoneActivityDialer.previewPlayer = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Uri ringtoneUri = Uri.parse("android.resource://" + changeRingtoneActivityDialer.getPackageName() + "/" + changeRingtoneActivityDialer.ringtoneRawIds[changeRingtoneActivityDialer.savedRingtone]);
                // Writing the default can throw without the write settings permission, so it sits
                // inside the outer try.
                RingtoneManager.setActualDefaultRingtoneUri(changeRingtoneActivityDialer.getApplicationContext(), RingtoneManager.TYPE_RINGTONE, ringtoneUri);
                RingtoneManager.getRingtone(changeRingtoneActivityDialer.getApplicationContext(), ringtoneUri);
                // Both keys get the same index, and only after the system default was set without
                // an exception.
                AppPrefs.putIntPref("ringtone", changeRingtoneActivityDialer.savedRingtone);
                AppPrefs.putIntPref("rrd", changeRingtoneActivityDialer.savedRingtone);
                Log.d("dasd", "454545546");
                // The screen closes only after every step above succeeds. Any exception leaves it
                // open, logs the message and tells the user.
                changeRingtoneActivityDialer.onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("dasd", "454545546" + e.getMessage());
                Toast.makeText(changeRingtoneActivityDialer, "Ringtone not set", Toast.LENGTH_SHORT).show();
            }
        } else {
            Log.d("dasd", "1111111");
            if (changeRingtoneActivityDialer.ringtoneUri != null) {
                try {
                    // The preview is released only if it is playing, and previewPlayer is not set
                    // to null here. The try catches the case of a null player.
                    if (changeRingtoneActivityDialer.previewPlayer.isPlaying()) {
                        changeRingtoneActivityDialer.previewPlayer.release();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.d("dasd", "1233333333");
                // This write sits in no try, so an exception from it leaves onClick and the screen
                // stays open.
                RingtoneManager.setActualDefaultRingtoneUri(changeRingtoneActivityDialer, RingtoneManager.TYPE_RINGTONE, changeRingtoneActivityDialer.ringtoneUri);
                changeRingtoneActivityDialer.onBackPressed();
            } else {
                // With no tone chosen, the user is told to pick one. On API 23 and up without
                // write-settings access, that screen opens; otherwise the system ringtone picker
                // opens, as in RingtoneSelectListener for row 0.
                Toast.makeText(changeRingtoneActivityDialer, "Select Ringtone", Toast.LENGTH_SHORT).show();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(changeRingtoneActivityDialer.getApplicationContext())) {
                    changeRingtoneActivityDialer.startActivity(new Intent("android.settings.action.MANAGE_WRITE_SETTINGS"));
                } else {
                    Uri currentRingtoneUri = RingtoneManager.getActualDefaultRingtoneUri(changeRingtoneActivityDialer, RingtoneManager.TYPE_RINGTONE);
                    Intent ringtoneIntent = new Intent("android.intent.action.RINGTONE_PICKER");
                    ringtoneIntent.putExtra("android.intent.extra.ringtone.TYPE", RingtoneManager.TYPE_RINGTONE);
                    ringtoneIntent.putExtra("android.intent.extra.ringtone.TITLE", "Select alarm tone:");
                    ringtoneIntent.putExtra("android.intent.extra.ringtone.EXISTING_URI", currentRingtoneUri);
                    ringtoneIntent.putExtra("android.intent.extra.ringtone.SHOW_SILENT", false);
                    ringtoneIntent.putExtra("android.intent.extra.ringtone.SHOW_DEFAULT", true);
                    // The picker's result comes back to the activity under request code 999.
                    changeRingtoneActivityDialer.startActivityForResult(ringtoneIntent, 999);
                }
                changeRingtoneActivityDialer.adapter.notifyDataSetChanged();
            }
            // These run after either sub-branch, so 0 is stored even when only the picker was
            // opened and nothing has been applied yet.
            AppPrefs.putIntPref("ringtone", 0);
            AppPrefs.putIntPref("rrd", 0);
        }
    }
}
