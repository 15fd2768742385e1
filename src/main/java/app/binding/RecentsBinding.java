/*
 * Inflates the wallpaper layout and keeps ten of its thirteen constructor arguments. inflate finds
 * each kept view by id and passes null for titleLayout, deleteText and progressLayout; getRoot
 * returns rootLayout so the caller can attach the screen.
 */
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
 * View references for the wallpaper screen: the add and back images, the ad frames, the list
 * and the title and apply texts.
 */
public final class RecentsBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final FrameLayout bannerFrame;
    /**
     * From id iv_add; it is the fifth argument, just before backImage from iv_back, and both are
     * ImageViews, so a swap compiles.
     */
    @NonNull
    public final ImageView addImage;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final FrameLayout nativeAdFrame;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * From id text11. deleteText, the TextView just before it, is passed null and not kept.
     */
    @NonNull
    public final TextView titleText;
    /**
     * From id tv_apply, the twelfth argument.
     */
    @NonNull
    public final TextView applyText;
    @NonNull
    public final View divider;

    /**
     * Unlike ContactsBinding, an extra ImageView, addImage, sits between bannerFrame and
     * backImage, so argument lists copied from the other bindings need an extra slot.
     */
    public RecentsBinding(@NonNull ConstraintLayout rootLayout,
                           @NonNull AppBarLayout appBar,
                           @NonNull LinearLayout titleLayout,
                           @NonNull FrameLayout bannerFrame,
                           @NonNull ImageView addImage,
                           @NonNull ImageView backImage,
                           @NonNull FrameLayout nativeAdFrame,
                           @NonNull RecyclerView recyclerView,
                           @NonNull TextView deleteText,
                           @NonNull TextView titleText,
                           @NonNull ConstraintLayout progressLayout,
                           @NonNull TextView applyText,
                           @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.bannerFrame = bannerFrame;
        this.addImage = addImage;
        this.backImage = backImage;
        this.nativeAdFrame = nativeAdFrame;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.applyText = applyText;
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
        // No parent and attachToRoot false, so the root is returned unattached; it must be a
        // ConstraintLayout for the cast to pass.
        View root = inflater.inflate(R.layout.activity_change_wallpaper, null, false);
        // Trace: root, abl_bar, null, frame_banner, iv_add, iv_back, native_ad_PE_pkms, rv_list,
        // null, text11, null, tv_apply, v is thirteen arguments in constructor order. A missing id
        // gives null and a view of another class fails the cast at this call.
        return new RecentsBinding((ConstraintLayout) root, root.findViewById(R.id.abl_bar), null,
                root.findViewById(R.id.frame_banner), root.findViewById(R.id.iv_add),
                root.findViewById(R.id.iv_back), root.findViewById(R.id.native_ad_PE_pkms),
                root.findViewById(R.id.rv_list), null, root.findViewById(R.id.text11), null,
                root.findViewById(R.id.tv_apply), root.findViewById(R.id.v));
    }
}
