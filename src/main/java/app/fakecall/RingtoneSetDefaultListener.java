/*
 * Sets the bundled tone of one list row as the system default ringtone. The android.resource URI
 * is built from the package name and ringtoneIds[position].
 */
package app.fakecall;

import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;

import com.zentarel.icontact.contactshandler.setting.ChangeRingtoneActivityDialer;

public class RingtoneSetDefaultListener implements View.OnClickListener {
    public final ChangeRingtoneActivityDialer.RingtoneAdapter adapter;
    public final int position;

    public RingtoneSetDefaultListener(ChangeRingtoneActivityDialer.RingtoneAdapter ringtoneAdapter, int position) {
        this.adapter = ringtoneAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Any failure is printed and swallowed, for example a missing write-settings permission or
        // a position outside ringtoneIds. The click then changes nothing visible, and no
        // preference is written in any case.
        try {
            Uri ringtoneUri = Uri.parse("android.resource://" + this.adapter.dialer.getPackageName() + "/" + this.adapter.ringtoneIds[this.position]);
            RingtoneManager.setActualDefaultRingtoneUri(this.adapter.dialer.getApplicationContext(), RingtoneManager.TYPE_RINGTONE, ringtoneUri);
            RingtoneManager.getRingtone(this.adapter.dialer.getApplicationContext(), ringtoneUri);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
