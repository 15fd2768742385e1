package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View references for a dialog with top and bottom image frames. bannerLayout and messageLayout
 * are accepted but not stored.
 */
public final class DialogBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FrameLayout topFrame;
    @NonNull
    public final ImageView topImage;
    @NonNull
    public final FrameLayout bottomFrame;
    @NonNull
    public final ImageView bottomImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final View divider;

    /**
     * Two FrameLayout and ImageView pairs follow each other. Swapping top and bottom compiles but
     * binds the wrong views.
     */
    public DialogBinding(@NonNull ConstraintLayout rootLayout,
                          @NonNull ConstraintLayout bannerLayout,
                          @NonNull FrameLayout topFrame,
                          @NonNull ImageView topImage,
                          @NonNull FrameLayout bottomFrame,
                          @NonNull ImageView bottomImage,
                          @NonNull ConstraintLayout messageLayout,
                          @NonNull TextView titleText,
                          @NonNull TextView subtitleText,
                          @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.topFrame = topFrame;
        this.topImage = topImage;
        this.bottomFrame = bottomFrame;
        this.bottomImage = bottomImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }
}
