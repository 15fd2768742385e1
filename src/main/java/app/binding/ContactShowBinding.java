/*
 * Inflates the speed dial layout and wraps its views so an activity can attach listeners to the
 * twelve keys and the back controls. inflate looks up each kept view by id and feeds it into a
 * 47-argument constructor, which stores 18 of them; every other position receives null. Callers
 * use the public final fields, and getRoot returns the same object as rootLayout, for example to
 * pass to setContentView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zentarel.icontact.contactshandler.R;

/**
 * Views of activity_speed_dial: the twelve key buttons, the back controls and the ad frames.
 */
public final class ContactShowBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * button0 to button9 come from ids btn0 to btn9 in matching order, so button5 is the view with
     * id btn5.
     */
    @NonNull
    public final ConstraintLayout button0;
    @NonNull
    public final ConstraintLayout button1;
    @NonNull
    public final ConstraintLayout button2;
    @NonNull
    public final ConstraintLayout button3;
    @NonNull
    public final ConstraintLayout button4;
    @NonNull
    public final ConstraintLayout button5;
    @NonNull
    public final ConstraintLayout button6;
    @NonNull
    public final ConstraintLayout button7;
    @NonNull
    public final ConstraintLayout button8;
    @NonNull
    public final ConstraintLayout button9;
    /**
     * Filled from id btnHash; the dialpad binding uses btn_hash instead, so the ids differ between
     * the two layouts.
     */
    @NonNull
    public final ConstraintLayout buttonHash;
    /**
     * Filled from id btnStar, which follows btnHash in both the constructor and inflate.
     */
    @NonNull
    public final ConstraintLayout buttonStar;
    /**
     * From id frame_banner; nativeAdFrame comes from native_ad_PE_pkms. Both are FrameLayouts, so
     * their positions must not be swapped.
     */
    @NonNull
    public final FrameLayout bannerFrame;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final FrameLayout nativeAdFrame;
    /**
     * From id tv_back; backImage comes from iv_back, so the back control has both an image and a
     * text.
     */
    @NonNull
    public final TextView backText;
    /**
     * From id v, the last argument in inflate.
     */
    @NonNull
    public final View divider;

    /**
     * Positions 14, 18 to 24 and 26 to 46 are the arguments not stored, and inflate passes null
     * there. Inserting or removing a parameter shifts every later position in inflate, and because
     * many neighbours share TextView or ConstraintLayout types the compiler will not catch a
     * shift.
     */
    public ContactShowBinding(@NonNull ConstraintLayout rootLayout,
                               @NonNull ConstraintLayout button0,
                               @NonNull ConstraintLayout button1,
                               @NonNull ConstraintLayout button2,
                               @NonNull ConstraintLayout button3,
                               @NonNull ConstraintLayout button4,
                               @NonNull ConstraintLayout button5,
                               @NonNull ConstraintLayout button6,
                               @NonNull ConstraintLayout button7,
                               @NonNull ConstraintLayout button8,
                               @NonNull ConstraintLayout button9,
                               @NonNull ConstraintLayout buttonHash,
                               @NonNull ConstraintLayout buttonStar,
                               @NonNull ConstraintLayout cancelLayout,
                               @NonNull FrameLayout bannerFrame,
                               @NonNull ImageView backImage,
                               @NonNull FrameLayout nativeAdFrame,
                               @NonNull ConstraintLayout callTextLayout,
                               @NonNull ConstraintLayout contactsNavLayout,
                               @NonNull ConstraintLayout favoritesNavLayout,
                               @NonNull ConstraintLayout clearAllImageLayout,
                               @NonNull TextView clearAllText,
                               @NonNull ConstraintLayout dialerLayout,
                               @NonNull TextView recentsText,
                               @NonNull TextView backText,
                               @NonNull TextView phoneNoText,
                               @NonNull TextView callText,
                               @NonNull TextView smsText,
                               @NonNull TextView idText,
                               @NonNull TextView messageText,
                               @NonNull TextView deletecallText,
                               @NonNull TextView callClearText,
                               @NonNull TextView deleteText,
                               @NonNull TextView callMsgText,
                               @NonNull TextView viewText,
                               @NonNull TextView clearText,
                               @NonNull TextView textCallText,
                               @NonNull TextView messageTextHistory,
                               @NonNull ImageView callImage,
                               @NonNull TextView contactText,
                               @NonNull TextView recentsNavText,
                               @NonNull TextView favoriteNavText,
                               @NonNull TextView numberNacText,
                               @NonNull TextView debugText,
                               @NonNull TextView labelText,
                               @NonNull TextView hintText,
                               @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.button0 = button0;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.button6 = button6;
        this.button7 = button7;
        this.button8 = button8;
        this.button9 = button9;
        this.buttonHash = buttonHash;
        this.buttonStar = buttonStar;
        this.bannerFrame = bannerFrame;
        this.backImage = backImage;
        this.nativeAdFrame = nativeAdFrame;
        this.backText = backText;
        this.divider = divider;
    }

    /**
     * Returns the rootLayout reference itself; the cast in inflate makes it the inflated root.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates activity_speed_dial. Views the constructor does not keep are passed as null.
     */
    @NonNull
    public static ContactShowBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given and attachToRoot is false, so the root comes back unattached and the
        // caller must add it to the window or a parent.
        View root = inflater.inflate(R.layout.activity_speed_dial, null, false);
        // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
        // findViewById is generic, so each result is cast to the parameter type at this call, and
        // a view whose class differs from that type fails here too; an id absent from the layout
        // gives null.
        return new ContactShowBinding((ConstraintLayout) root, root.findViewById(R.id.btn0),
                root.findViewById(R.id.btn1), root.findViewById(R.id.btn2), root.findViewById(R.id.btn3),
                root.findViewById(R.id.btn4), root.findViewById(R.id.btn5), root.findViewById(R.id.btn6),
                root.findViewById(R.id.btn7), root.findViewById(R.id.btn8), root.findViewById(R.id.btn9),
                root.findViewById(R.id.btnHash), root.findViewById(R.id.btnStar), null,
                root.findViewById(R.id.frame_banner), root.findViewById(R.id.iv_back),
                root.findViewById(R.id.native_ad_PE_pkms), null, null, null, null, null, null, null,
                root.findViewById(R.id.tv_back), null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null,
                root.findViewById(R.id.v));
    }
}
