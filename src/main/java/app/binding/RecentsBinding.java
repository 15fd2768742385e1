package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zentarel.icontact.contactshandler.R;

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

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates activity_change_wallpaper. Views the constructor does not keep are passed as null.
     */
    @NonNull
    public static RecentsBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_change_wallpaper, null, false);
        return new RecentsBinding((ConstraintLayout) root, root.findViewById(R.id.abl_bar), null,
                root.findViewById(R.id.frame_banner), root.findViewById(R.id.iv_add),
                root.findViewById(R.id.iv_back), root.findViewById(R.id.native_ad_PE_pkms),
                root.findViewById(R.id.rv_list), null, root.findViewById(R.id.text11), null,
                root.findViewById(R.id.tv_apply), root.findViewById(R.id.v));
    }
}
