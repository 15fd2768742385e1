package app.fakecall;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.zentarel.icontact.contactshandler.setting.ChangeRingtoneActivityDialer;

/**
 * Row click handler for the ringtone list. Position 0 stands for a system ringtone; every other
 * position previews a bundled one.
 */
public class RingtoneSelectListener implements View.OnClickListener {
    public final ChangeRingtoneActivityDialer.RingtoneAdapter adapter;
    public final int position;
    public final ChangeRingtoneActivityDialer.RingtoneAdapter.RingtoneViewHolder itemHolder;

    public RingtoneSelectListener(ChangeRingtoneActivityDialer.RingtoneAdapter ringtoneAdapter, int position, ChangeRingtoneActivityDialer.RingtoneAdapter.RingtoneViewHolder ringtoneViewHolder) {
        this.adapter = ringtoneAdapter;
        this.position = position;
        this.itemHolder = ringtoneViewHolder;
    }

    @Override
    public void onClick(View v) {
        this.adapter.dialer.preferenceLoaded = 1;
        int i = this.position;
        // Position 0 opens the system ringtone picker; other positions preview a bundled ringtone
        if (i == 0) {
            // Changing the default ringtone needs the write settings permission (granted at install
            // below API 23). Without it, the settings screen opens instead of the picker.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(this.adapter.dialer.getApplicationContext())) {
                this.adapter.dialer.startActivity(new Intent("android.settings.action.MANAGE_WRITE_SETTINGS"));
            } else {
                // The current default ringtone is passed so the picker opens with it preselected.
                Uri currentRingtoneUri = RingtoneManager.getActualDefaultRingtoneUri(this.adapter.activity, RingtoneManager.TYPE_RINGTONE);
                Intent ringtoneIntent = new Intent("android.intent.action.RINGTONE_PICKER");
                ringtoneIntent.putExtra("android.intent.extra.ringtone.TYPE", RingtoneManager.TYPE_RINGTONE);
                ringtoneIntent.putExtra("android.intent.extra.ringtone.TITLE", "Select alarm tone:");
                ringtoneIntent.putExtra("android.intent.extra.ringtone.EXISTING_URI", currentRingtoneUri);
                ringtoneIntent.putExtra("android.intent.extra.ringtone.SHOW_SILENT", false);
                ringtoneIntent.putExtra("android.intent.extra.ringtone.SHOW_DEFAULT", true);
                // The picked ringtone comes back to the activity's onActivityResult under request
                // code 999.
                this.adapter.dialer.startActivityForResult(ringtoneIntent, 999);
            }
            // Position 0 is recorded even when only the permission screen was opened.
            this.adapter.dialer.savedRingtone = i;
        } else {
            // The selection is recorded before playback, so it is kept even if player creation
            // fails.
            this.adapter.dialer.savedRingtone = i;
            // Any earlier player, playing or idle (stopped, or holding another row's tone), is
            // released, and a new one for this row is created and started.
            if (this.adapter.dialer.previewPlayer != null) {
                this.adapter.dialer.previewPlayer.release();
            }
            this.adapter.dialer.previewPlayer = MediaPlayer.create(this.adapter.activity, this.adapter.ringtoneIds[i]);
            this.adapter.dialer.previewPlayer.start();
            this.itemHolder.playIcon.setVisibility(View.GONE);
            this.itemHolder.pauseIcon.setVisibility(View.VISIBLE);
        }
        this.adapter.notifyDataSetChanged();
    }
}
