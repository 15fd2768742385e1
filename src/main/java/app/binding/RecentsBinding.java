package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Field names differ from arguments: firstImage holds imageView, secondImage holds deleteImage,
 * and emptyFrame holds editFrame.
 */
public final class RecentsBinding {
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
    public final FrameLayout emptyFrame;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final View divider;

    /**
     * deleteText, titleLayout and progressLayout are not stored, so code holding only this binding
     * cannot reach them.
     */
    public RecentsBinding(@NonNull ConstraintLayout rootLayout,
                           @NonNull AppBarLayout appBar,
                           @NonNull LinearLayout titleLayout,
                           @NonNull FrameLayout contentFrame,
                           @NonNull ImageView imageView,
                           @NonNull ImageView deleteImage,
                           @NonNull FrameLayout editFrame,
                           @NonNull RecyclerView recyclerView,
                           @NonNull TextView deleteText,
                           @NonNull TextView titleText,
                           @NonNull ConstraintLayout progressLayout,
                           @NonNull TextView subtitleText,
                           @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.contentFrame = contentFrame;
        this.firstImage = imageView;
        this.secondImage = deleteImage;
        this.emptyFrame = editFrame;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }
}
