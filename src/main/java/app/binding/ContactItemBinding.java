/*
 * Keeps eleven of the twelve views handed to its constructor as public final fields; appBarLayout
 * is accepted but not stored. No inflate or getRoot method is defined, so the caller looks up the
 * views, passes them in, and reaches the root through rootLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the full call details screen, bound by FullDetailsActivityDialer.
 */
public final class ContactItemBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final FrameLayout bannerFrame;
    @NonNull
    public final FrameLayout nativeAdFrame;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleText;
    /**
     * A separate field from rootLayout although both are ConstraintLayout; each holds only the
     * view passed in its own position.
     */
    @NonNull
    public final ConstraintLayout toolbarLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final View divider;
    /**
     * divider and bottomDivider are both plain Views, so the type gives no hint which is which.
     */
    @NonNull
    public final View bottomDivider;

    /**
     * Three ConstraintLayout arguments (rootLayout, appBarLayout, toolbarLayout) and several
     * TextViews share types, so passing any of them out of order compiles and binds the wrong
     * view.
     */
    public ContactItemBinding(@NonNull ConstraintLayout rootLayout,
                               @NonNull ImageView backImage,
                               @NonNull ConstraintLayout appBarLayout,
                               @NonNull FrameLayout bannerFrame,
                               @NonNull FrameLayout nativeAdFrame,
                               @NonNull RecyclerView recyclerView,
                               @NonNull TextView titleText,
                               @NonNull ConstraintLayout toolbarLayout,
                               @NonNull TextView nameText,
                               @NonNull TextView statusText,
                               @NonNull View divider,
                               @NonNull View bottomDivider) {
        this.rootLayout = rootLayout;
        this.backImage = backImage;
        this.bannerFrame = bannerFrame;
        this.nativeAdFrame = nativeAdFrame;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.toolbarLayout = toolbarLayout;
        this.nameText = nameText;
        this.statusText = statusText;
        this.divider = divider;
        this.bottomDivider = bottomDivider;
    }
}
