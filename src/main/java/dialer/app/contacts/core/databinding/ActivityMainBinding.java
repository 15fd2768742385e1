/*
 * Inflates activity_main and resolves each tab's container, icon and label by id once, so screen
 * code reads these fields instead of searching the tree again. Instances come only from inflate,
 * since the constructor is private.
 */
package dialer.app.contacts.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zentarel.icontact.contactshandler.R;

/**
 * View references for the main screen (activity_main): the five tab buttons with their icons and
 * labels.
 */
public final class ActivityMainBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView ivFav, ivRecent, ivContact, ivKeypad, ivSetting;
    @NonNull
    public final TextView tvFav, tvRecent, tvContact, tvKeypad, tvSetting;
    @NonNull
    public final LinearLayout llFav, llRecent, llContact, llKeypad, llSetting;

    /**
     * All fifteen lookups search the whole inflated tree from its root, in no required order.
     */
    private ActivityMainBinding(@NonNull View rootView) {
        this.rootView = rootView;
        ivFav = rootView.findViewById(R.id.iv_fav);
        ivRecent = rootView.findViewById(R.id.iv_recent);
        ivContact = rootView.findViewById(R.id.iv_contact);
        ivKeypad = rootView.findViewById(R.id.iv_keypad);
        ivSetting = rootView.findViewById(R.id.iv_setting);
        tvFav = rootView.findViewById(R.id.tv_fav);
        tvRecent = rootView.findViewById(R.id.tv_recent);
        tvContact = rootView.findViewById(R.id.tv_contact);
        tvKeypad = rootView.findViewById(R.id.tv_keypad);
        tvSetting = rootView.findViewById(R.id.tv_setting);
        llFav = rootView.findViewById(R.id.ll_fav);
        llRecent = rootView.findViewById(R.id.ll_recent);
        llContact = rootView.findViewById(R.id.ll_contact);
        llKeypad = rootView.findViewById(R.id.ll_keypad);
        llSetting = rootView.findViewById(R.id.ll_setting);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must put getRoot() on
        // screen itself, for example through setContentView.
        return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false));
    }

    @NonNull
    public View getRoot() {
        // Returns the inflated layout root that every field was looked up from.
        return rootView;
    }
}
