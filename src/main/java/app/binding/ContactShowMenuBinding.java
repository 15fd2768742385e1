package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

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
}
