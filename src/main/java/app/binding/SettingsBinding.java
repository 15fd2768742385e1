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
 * View references for the settings screen. Of 21 arguments, 13 are kept. The inner layouts, the
 * sixth and seventh images, both radio groups, titleText and dialogLayout are not stored.
 */
public final class SettingsBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final ImageView thirdImage;
    @NonNull
    public final ImageView fourthImage;
    @NonNull
    public final ImageView fifthImage;
    @NonNull
    public final FrameLayout bottomFrame;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final View divider;

    /**
     * The five ImageViews are positional: first through fifth fill the fields of the same name.
     * Swapping a pair compiles without error, and so does swapping the TextViews.
     */
    public SettingsBinding(@NonNull ConstraintLayout rootLayout,
                            @NonNull AppBarLayout appBar,
                            @NonNull ConstraintLayout headerLayout,
                            @NonNull ConstraintLayout itemLayout,
                            @NonNull FrameLayout contentFrame,
                            @NonNull ImageView firstImage,
                            @NonNull ImageView secondImage,
                            @NonNull ImageView thirdImage,
                            @NonNull ImageView fourthImage,
                            @NonNull ImageView fifthImage,
                            @NonNull ImageView sixthImage,
                            @NonNull ImageView seventhImage,
                            @NonNull FrameLayout bottomFrame,
                            @NonNull RadioGroup firstGroup,
                            @NonNull RadioGroup secondGroup,
                            @NonNull TextView titleText,
                            @NonNull TextView firstText,
                            @NonNull ConstraintLayout dialogLayout,
                            @NonNull TextView secondText,
                            @NonNull TextView thirdText,
                            @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.contentFrame = contentFrame;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
        this.bottomFrame = bottomFrame;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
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
        View root = inflater.inflate(R.layout.activity_change_call_button, null, false);
        return new SettingsBinding((ConstraintLayout) root, root.findViewById(R.id.abl_bar), null,
                null, root.findViewById(R.id.frame_banner), root.findViewById(R.id.iv_back),
                root.findViewById(R.id.iv_check_buttons), root.findViewById(R.id.iv_check_slide),
                root.findViewById(R.id.iv_style_buttons), root.findViewById(R.id.iv_style_slide), null,
                null, root.findViewById(R.id.native_ad_PE_pkms), null, null, null,
                root.findViewById(R.id.text11), null, root.findViewById(R.id.tv_back),
                root.findViewById(R.id.tv_done), root.findViewById(R.id.v));
    }
}
