/*
 * Stops the ringtone preview for one list row and sets that row's icon back to play. It reads the
 * same previewPlayer and writes the same savedRingtone as the preview and select listeners, so the
 * save listener still applies this row after its preview stops.
 */
package app.fakecall;

import android.view.View;

import com.zentarel.icontact.contactshandler.setting.ChangeRingtoneActivityDialer;

public class RingtoneStopListener implements View.OnClickListener {
    public final ChangeRingtoneActivityDialer.RingtoneAdapter adapter;
    public final int position;
    public final ChangeRingtoneActivityDialer.RingtoneAdapter.RingtoneViewHolder itemHolder;

    public RingtoneStopListener(ChangeRingtoneActivityDialer.RingtoneAdapter ringtoneAdapter, int position, ChangeRingtoneActivityDialer.RingtoneAdapter.RingtoneViewHolder ringtoneViewHolder) {
        this.adapter = ringtoneAdapter;
        this.position = position;
        this.itemHolder = ringtoneViewHolder;
    }

    @Override
    public void onClick(View v) {
        this.adapter.dialer.preferenceLoaded = 1;
        int i = this.position;
        // For position 0 the selection is only recorded. previewPlayer is null once the screen
        // released it on pause.
        if (i != 0) {
            // stop leaves the player allocated. The preview and select listeners release it before
            // they create a new one.
            if (this.adapter.dialer.previewPlayer != null && this.adapter.dialer.previewPlayer.isPlaying()) {
                this.adapter.dialer.previewPlayer.stop();
                this.itemHolder.playIcon.setVisibility(View.VISIBLE);
                this.itemHolder.pauseIcon.setVisibility(View.GONE);
            }
            // The icons are reset even when nothing was playing, so a row still showing pause
            // after its player finished or was released goes back to play.
            this.itemHolder.playIcon.setVisibility(View.VISIBLE);
            this.itemHolder.pauseIcon.setVisibility(View.GONE);
        }
        this.adapter.dialer.savedRingtone = i;
    }
}
