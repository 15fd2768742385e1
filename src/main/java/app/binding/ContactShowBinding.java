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
 * Field names do not match argument names. The assignments below are the only link between them.
 */
public final class ContactShowBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ConstraintLayout toolbarLayout;
    @NonNull
    public final ConstraintLayout panelLayout;
    @NonNull
    public final ConstraintLayout listLayout;
    @NonNull
    public final ConstraintLayout rowLayout;
    @NonNull
    public final ConstraintLayout cardLayout;
    @NonNull
    public final ConstraintLayout sectionLayout;
    @NonNull
    public final ConstraintLayout itemLayout;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final ConstraintLayout bannerLayout;
    @NonNull
    public final ConstraintLayout menuLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final FrameLayout topFrame;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final FrameLayout bottomFrame;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View divider;

    /**
     * Takes 47 views and keeps 18. Any argument not assigned below, including cancelLayout, the
     * nav layouts and most TextViews, cannot be reached later.
     */
    public ContactShowBinding(@NonNull ConstraintLayout rootLayout,
                               @NonNull ConstraintLayout itemLayout,
                               @NonNull ConstraintLayout callsTitleLayout,
                               @NonNull ConstraintLayout buttonLayout,
                               @NonNull ConstraintLayout clearAllLayout,
                               @NonNull ConstraintLayout recentItemLayout,
                               @NonNull ConstraintLayout callItemLayout,
                               @NonNull ConstraintLayout callClearAllLayout,
                               @NonNull ConstraintLayout callHeaderLayout,
                               @NonNull ConstraintLayout bottomNavLayout,
                               @NonNull ConstraintLayout topLayout,
                               @NonNull ConstraintLayout deleteLayout,
                               @NonNull ConstraintLayout containerLayout,
                               @NonNull ConstraintLayout cancelLayout,
                               @NonNull FrameLayout searchFrame,
                               @NonNull ImageView searchImage,
                               @NonNull FrameLayout voiceSearchFrame,
                               @NonNull ConstraintLayout callTextLayout,
                               @NonNull ConstraintLayout contactsNavLayout,
                               @NonNull ConstraintLayout favoritesNavLayout,
                               @NonNull ConstraintLayout clearAllImageLayout,
                               @NonNull TextView clearAllText,
                               @NonNull ConstraintLayout dialerLayout,
                               @NonNull TextView recentsText,
                               @NonNull TextView callsText,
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
                               @NonNull View navigationView) {
        this.rootLayout = rootLayout;
        // headerLayout takes itemLayout, while the itemLayout field takes callHeaderLayout. The
        // two names are swapped relative to the arguments.
        this.headerLayout = itemLayout;
        // toolbarLayout through footerLayout follow the arguments in order: callsTitleLayout,
        // buttonLayout, clearAllLayout, recentItemLayout, callItemLayout, callClearAllLayout,
        // callHeaderLayout, bottomNavLayout.
        this.toolbarLayout = callsTitleLayout;
        this.panelLayout = buttonLayout;
        this.listLayout = clearAllLayout;
        this.rowLayout = recentItemLayout;
        this.cardLayout = callItemLayout;
        this.sectionLayout = callClearAllLayout;
        this.itemLayout = callHeaderLayout;
        this.footerLayout = bottomNavLayout;
        // bannerLayout holds topLayout and menuLayout holds deleteLayout.
        this.bannerLayout = topLayout;
        this.menuLayout = deleteLayout;
        this.contentLayout = containerLayout;
        // searchFrame, searchImage and voiceSearchFrame become topFrame, logoImage and
        // bottomFrame.
        this.topFrame = searchFrame;
        this.logoImage = searchImage;
        this.bottomFrame = voiceSearchFrame;
        // titleText holds callsText, not recentsText, and divider holds navigationView.
        this.titleText = callsText;
        this.divider = navigationView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates activity_speed_dial. Views the constructor does not keep are passed as null.
     */
    @NonNull
    public static ContactShowBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_speed_dial, null, false);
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
