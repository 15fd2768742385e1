/*
 * Inflates the call button style layout and exposes its kept views as public final fields,
 * including four images with ids iv_check_buttons, iv_check_slide, iv_style_buttons and
 * iv_style_slide. inflate looks each up by id and passes null wherever the constructor drops its
 * argument. getRoot returns rootLayout so the caller can attach the screen.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.zentarel.icontact.contactshandler.R;

/**
 * View references for the call button style screen. Of 21 arguments, 13 are kept. The inner
 * layouts, the sixth and seventh images, both radio groups, unusedTitleText and dialogLayout are
 * not stored.
 */
public final class SettingsBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final FrameLayout bannerFrame;
    /**
     * From iv_back; it is the first of seven ImageView arguments in a row, so its place must not
     * move.
     */
    @NonNull
    public final ImageView backImage;
    /**
     * From iv_check_buttons; checkSlideImage below is from iv_check_slide.
     */
    @NonNull
    public final ImageView checkButtonsImage;
    @NonNull
    public final ImageView checkSlideImage;
    /**
     * From iv_style_buttons; styleSlideImage below is from iv_style_slide.
     */
    @NonNull
    public final ImageView styleButtonsImage;
    @NonNull
    public final ImageView styleSlideImage;
    @NonNull
    public final FrameLayout nativeAdFrame;
    /**
     * From id text11, the seventeenth argument; unusedTitleText just before it is another TextView
     * and gets null.
     */
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView backText;
    /**
     * From tv_done, following backText from tv_back.
     */
    @NonNull
    public final TextView doneText;
    @NonNull
    public final View divider;

    /**
     * The five ImageViews after bannerFrame are positional and fill the fields of the same name.
     * Swapping a pair compiles without error, and so does swapping the TextViews.
     */
    public SettingsBinding(@NonNull ConstraintLayout rootLayout,
                            @NonNull AppBarLayout appBar,
                            @NonNull ConstraintLayout headerLayout,
                            @NonNull ConstraintLayout itemLayout,
                            @NonNull FrameLayout bannerFrame,
                            @NonNull ImageView backImage,
                            @NonNull ImageView checkButtonsImage,
                            @NonNull ImageView checkSlideImage,
                            @NonNull ImageView styleButtonsImage,
                            @NonNull ImageView styleSlideImage,
                            @NonNull ImageView sixthImage,
                            @NonNull ImageView seventhImage,
                            @NonNull FrameLayout nativeAdFrame,
                            @NonNull RadioGroup firstGroup,
                            @NonNull RadioGroup secondGroup,
                            @NonNull TextView unusedTitleText,
                            @NonNull TextView titleText,
                            @NonNull ConstraintLayout dialogLayout,
                            @NonNull TextView backText,
                            @NonNull TextView doneText,
                            @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.bannerFrame = bannerFrame;
        this.backImage = backImage;
        this.checkButtonsImage = checkButtonsImage;
        this.checkSlideImage = checkSlideImage;
        this.styleButtonsImage = styleButtonsImage;
        this.styleSlideImage = styleSlideImage;
        this.nativeAdFrame = nativeAdFrame;
        this.titleText = titleText;
        this.backText = backText;
        this.doneText = doneText;
        this.divider = divider;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates activity_change_call_button. Views the constructor does not keep are passed as null.
     */
    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false; the caller attaches the root, which must
        // be a ConstraintLayout for the cast.
        View root = inflater.inflate(R.layout.activity_change_call_button, null, false);
        // Trace of the 21 arguments: root, abl_bar, null, null, frame_banner, iv_back, the four
        // check and style images, null, null, native_ad_PE_pkms, null, null, null, text11, null,
        // tv_back, tv_done, v. Each findViewById result is cast to its parameter type here, so an
        // id naming a view of another class fails at run time, and a missing id yields null.
        return new SettingsBinding((ConstraintLayout) root, root.findViewById(R.id.abl_bar), null,
                null, root.findViewById(R.id.frame_banner), root.findViewById(R.id.iv_back),
                root.findViewById(R.id.iv_check_buttons), root.findViewById(R.id.iv_check_slide),
                root.findViewById(R.id.iv_style_buttons), root.findViewById(R.id.iv_style_slide), null,
                null, root.findViewById(R.id.native_ad_PE_pkms), null, null, null,
                root.findViewById(R.id.text11), null, root.findViewById(R.id.tv_back),
                root.findViewById(R.id.tv_done), root.findViewById(R.id.v));
    }
}
