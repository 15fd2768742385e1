package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zentarel.icontact.contactshandler.R;

/**
 * Same layout fields as ContactShowBinding, but the arguments behind bannerLayout, menuLayout and
 * contentLayout are shifted by one. The two classes cannot share one mapping.
 */
public final class ContactShowMenuBinding {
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
    public final ImageView logoImage;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    /**
     * Takes 45 views and keeps 17. The nav layouts, the dial, favorite, recents, settings and
     * about layouts, arrowImage and most TextViews are not stored.
     */
    public ContactShowMenuBinding(@NonNull ConstraintLayout rootLayout,
                                   @NonNull ConstraintLayout itemLayout,
                                   @NonNull ConstraintLayout titleLayout,
                                   @NonNull ConstraintLayout buttonLayout,
                                   @NonNull ConstraintLayout clearAllLayout,
                                   @NonNull ConstraintLayout recentItemLayout,
                                   @NonNull ConstraintLayout callItemLayout,
                                   @NonNull ConstraintLayout callClearAllLayout,
                                   @NonNull ConstraintLayout callHeaderLayout,
                                   @NonNull ConstraintLayout bottomNavLayout,
                                   @NonNull ConstraintLayout deleteLayout,
                                   @NonNull ConstraintLayout containerLayout,
                                   @NonNull ConstraintLayout cancelLayout,
                                   @NonNull ImageView noDataImage,
                                   @NonNull ConstraintLayout homeNavLayout,
                                   @NonNull ConstraintLayout contactsNavLayout,
                                   @NonNull ConstraintLayout favoritesNavLayout,
                                   @NonNull ConstraintLayout dialLayout,
                                   @NonNull ImageView searchImage,
                                   @NonNull ConstraintLayout favoriteLayout,
                                   @NonNull ConstraintLayout recentsLayout,
                                   @NonNull ConstraintLayout settingsLayout,
                                   @NonNull ConstraintLayout aboutLayout,
                                   @NonNull TextView numberText,
                                   @NonNull TextView floatingText,
                                   @NonNull TextView searchputText,
                                   @NonNull TextView textCallText,
                                   @NonNull TextView smsText,
                                   @NonNull TextView idText,
                                   @NonNull TextView messageText,
                                   @NonNull TextView deletecallText,
                                   @NonNull TextView callClearText,
                                   @NonNull TextView dialText,
                                   @NonNull TextView contactssNacText,
                                   @NonNull TextView deleteText,
                                   @NonNull TextView callMsgText,
                                   @NonNull TextView viewText,
                                   @NonNull TextView clearText,
                                   @NonNull TextView txtNumberText,
                                   @NonNull ImageView arrowImage,
                                   @NonNull TextView messageTextHistory,
                                   @NonNull TextView contactText,
                                   @NonNull TextView recentsNavText,
                                   @NonNull TextView favoriteNavText,
                                   @NonNull TextView dialerNacText) {
        this.rootLayout = rootLayout;
        // headerLayout holds itemLayout and the itemLayout field holds callHeaderLayout, the same
        // swap as in ContactShowBinding.
        this.headerLayout = itemLayout;
        this.toolbarLayout = titleLayout;
        this.panelLayout = buttonLayout;
        this.listLayout = clearAllLayout;
        this.rowLayout = recentItemLayout;
        this.cardLayout = callItemLayout;
        this.sectionLayout = callClearAllLayout;
        this.itemLayout = callHeaderLayout;
        this.footerLayout = bottomNavLayout;
        // bannerLayout holds deleteLayout, menuLayout holds containerLayout, and contentLayout
        // holds cancelLayout.
        this.bannerLayout = deleteLayout;
        this.menuLayout = containerLayout;
        this.contentLayout = cancelLayout;
        // logoImage holds noDataImage and iconImage holds searchImage. In ContactShowBinding,
        // searchImage goes to logoImage instead.
        this.logoImage = noDataImage;
        this.iconImage = searchImage;
        // titleText holds dialText and subtitleText holds contactssNacText.
        this.titleText = dialText;
        this.subtitleText = contactssNacText;
    }

    /**
     * Inflates fragment_dialpad, which holds only the 17 kept views; the arguments that are not
     * stored get null.
     */
    @NonNull
    public static ContactShowMenuBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.fragment_dialpad, null, false);
        return new ContactShowMenuBinding((ConstraintLayout) root, root.findViewById(R.id.btn0),
                root.findViewById(R.id.btn1), root.findViewById(R.id.btn2), root.findViewById(R.id.btn3),
                root.findViewById(R.id.btn4), root.findViewById(R.id.btn5), root.findViewById(R.id.btn6),
                root.findViewById(R.id.btn7), root.findViewById(R.id.btn8), root.findViewById(R.id.btn9),
                root.findViewById(R.id.btn_hash), root.findViewById(R.id.btn_star),
                root.findViewById(R.id.iv_call), null, null, null, null, root.findViewById(R.id.iv_delete),
                null, null, null, null, null, null, null, null, null, null, null, null, null,
                root.findViewById(R.id.tv_number), root.findViewById(R.id.tv_name),
                null, null, null, null, null, null, null, null, null, null, null);
    }
}
