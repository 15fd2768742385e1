/*
 * Groups eight view references for one screen in public final fields. No inflate or getRoot is
 * defined, so the caller finds each view and passes all ten constructor arguments in order.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View references for the full photo view. mainLayout and toolbar are accepted but not stored.
 */
public final class DialogBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FrameLayout bannerFrame;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final FrameLayout nativeAdFrame;
    /**
     * photoImage is an ImageView like backImage; the two are told apart only by their positions,
     * fourth and sixth.
     */
    @NonNull
    public final ImageView photoImage;
    @NonNull
    public final TextView backText;
    /**
     * setWallpaperText directly follows backText and both are TextViews, so swapping them
     * compiles.
     */
    @NonNull
    public final TextView setWallpaperText;
    @NonNull
    public final View divider;

    /**
     * Two FrameLayout and ImageView pairs follow each other. Swapping the pairs compiles but
     * binds the wrong views.
     */
    public DialogBinding(@NonNull ConstraintLayout rootLayout,
                          @NonNull ConstraintLayout mainLayout,
                          @NonNull FrameLayout bannerFrame,
                          @NonNull ImageView backImage,
                          @NonNull FrameLayout nativeAdFrame,
                          @NonNull ImageView photoImage,
                          @NonNull ConstraintLayout toolbar,
                          @NonNull TextView backText,
                          @NonNull TextView setWallpaperText,
                          @NonNull View divider) {
        // Three ConstraintLayout arguments arrive and the one in first position is the one kept,
        // so the root must be passed first.
        this.rootLayout = rootLayout;
        this.bannerFrame = bannerFrame;
        this.backImage = backImage;
        this.nativeAdFrame = nativeAdFrame;
        this.photoImage = photoImage;
        this.backText = backText;
        this.setWallpaperText = setWallpaperText;
        this.divider = divider;
    }
}
