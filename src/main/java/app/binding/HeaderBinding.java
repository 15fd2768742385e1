/*
 * Keeps ten of its twelve constructor arguments in public final fields for screen code to use.
 * There is no inflate or getRoot here, so the caller finds the views, passes them in order, and
 * reaches the root through rootLayout.
 */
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
 * View references for the quick responses screen. toolbarTitle and toolbar are accepted but not kept.
 */
public final class HeaderBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final FrameLayout bannerFrame;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final FrameLayout nativeAdFrame;
    /**
     * The only list in this binding; no empty-state text is held, unlike ContactsBinding's
     * noDataText.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView headerText;
    /**
     * addImage sits tenth, after the unstored toolbar, while backImage sits fourth, though both
     * are ImageViews.
     */
    @NonNull
    public final ImageView addImage;
    @NonNull
    public final TextView backText;
    /**
     * divider is the last argument and a plain View, so almost any view passed there compiles.
     */
    @NonNull
    public final View divider;

    /**
     * Arguments are positional and several share a type, so headerText and toolbarTitle can be
     * swapped without a compile error.
     */
    public HeaderBinding(@NonNull ConstraintLayout rootLayout,
                          @NonNull AppBarLayout appBar,
                          @NonNull FrameLayout bannerFrame,
                          @NonNull ImageView backImage,
                          @NonNull FrameLayout nativeAdFrame,
                          @NonNull RecyclerView recyclerView,
                          @NonNull TextView headerText,
                          @NonNull TextView toolbarTitle,
                          @NonNull ConstraintLayout toolbar,
                          @NonNull ImageView addImage,
                          @NonNull TextView backText,
                          @NonNull View divider) {
        // rootLayout and toolbar are both ConstraintLayout and only the first lands in a field, so
        // the root has to be passed first.
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.bannerFrame = bannerFrame;
        this.backImage = backImage;
        this.nativeAdFrame = nativeAdFrame;
        this.recyclerView = recyclerView;
        this.headerText = headerText;
        this.addImage = addImage;
        this.backText = backText;
        this.divider = divider;
    }
}
