package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * iconImage is filled from headerImage. toolbarTitle and headerLayout are accepted but not kept.
 */
public final class HeaderBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final FrameLayout emptyFrame;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final View divider;

    /**
     * Arguments are positional and several share a type, so titleText and toolbarTitle can be
     * swapped without a compile error.
     */
    public HeaderBinding(@NonNull ConstraintLayout rootLayout,
                          @NonNull AppBarLayout appBar,
                          @NonNull FrameLayout contentFrame,
                          @NonNull ImageView imageView,
                          @NonNull FrameLayout emptyFrame,
                          @NonNull RecyclerView recyclerView,
                          @NonNull TextView titleText,
                          @NonNull TextView toolbarTitle,
                          @NonNull ConstraintLayout headerLayout,
                          @NonNull ImageView headerImage,
                          @NonNull TextView footerText,
                          @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.contentFrame = contentFrame;
        this.imageView = imageView;
        this.emptyFrame = emptyFrame;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.iconImage = headerImage;
        this.footerText = footerText;
        this.divider = divider;
    }
}
