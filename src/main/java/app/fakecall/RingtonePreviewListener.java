/*
 * Plays a preview of the bundled ringtone in one row of the ringtone list. It shares two fields
 * with the other ringtone listeners through the activity: previewPlayer, the single preview
 * player, and savedRingtone, the row index that the save listener later applies.
 */
package app.fakecall;

import android.media.MediaPlayer;
import android.view.View;

import com.zentarel.icontact.contactshandler.setting.ChangeRingtoneActivityDialer;

public class RingtonePreviewListener implements View.OnClickListener {
    public final ChangeRingtoneActivityDialer.RingtoneAdapter adapter;
    public final int position;
    public final ChangeRingtoneActivityDialer.RingtoneAdapter.RingtoneViewHolder itemHolder;

    public RingtonePreviewListener(ChangeRingtoneActivityDialer.RingtoneAdapter ringtoneAdapter, int position, ChangeRingtoneActivityDialer.RingtoneAdapter.RingtoneViewHolder ringtoneViewHolder) {
        this.adapter = ringtoneAdapter;
        this.position = position;
        this.itemHolder = ringtoneViewHolder;
    }

    @Override
    public void onClick(View v) {
        // Set to 1 on each row click, as the select and stop listeners also do.
        this.adapter.dialer.preferenceLoaded = 1;
        int i = this.position;
        // Row 0 plays nothing here and only sets savedRingtone to 0. The save listener treats 0 as
        // the system picker choice.
        if (i != 0) {
            // A playing preview is stopped, and the old player released, before a new player for
            // this row replaces it.
            if (this.adapter.dialer.previewPlayer != null) {
                if (this.adapter.dialer.previewPlayer.isPlaying()) {
                    this.adapter.dialer.previewPlayer.stop();
                }
                this.adapter.dialer.previewPlayer.release();
            }
            this.adapter.dialer.previewPlayer = MediaPlayer.create(this.adapter.activity, this.adapter.ringtoneIds[i]);
            this.adapter.dialer.previewPlayer.start();
            this.itemHolder.playIcon.setVisibility(View.GONE);
            this.itemHolder.pauseIcon.setVisibility(View.VISIBLE);
            this.adapter.notifyDataSetChanged();
        }
        this.adapter.dialer.savedRingtone = i;
    }
}
