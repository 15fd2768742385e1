/*
 * Inflates the ringtone layout and keeps ten of its thirteen constructor arguments as public final
 * fields. inflate finds each kept view by id, passes null for titleLayout, toolbarTitle and
 * progressLayout, and getRoot hands back rootLayout for attaching the screen.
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
 * View references for the ringtone screen. Here recyclerView comes before titleText in the
 * argument list, unlike in ContactsBinding, so a call copied between the two needs reordering.
 */
public final class FavoritesBinding {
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
     * From id rv_list, the same id the call block and wallpaper bindings use.
     */
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * From id text11; toolbarTitle, the TextView right after it, is not kept.
     */
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView backText;
    /**
     * From id tv_done; backText comes from tv_back, and the two are adjacent TextView arguments
     * that compile either way round.
     */
    @NonNull
    public final TextView doneText;
    @NonNull
    public final View divider;

    /**
     * toolbarTitle and progressLayout follow titleText and are never stored, so inflate passes
     * null in positions 9 and 10.
     */
    public FavoritesBinding(@NonNull ConstraintLayout rootLayout,
                             @NonNull AppBarLayout appBar,
                             @NonNull LinearLayout titleLayout,
                             @NonNull FrameLayout bannerFrame,
                             @NonNull ImageView backImage,
                             @NonNull FrameLayout nativeAdFrame,
                             @NonNull RecyclerView recyclerView,
                             @NonNull TextView titleText,
                             @NonNull TextView toolbarTitle,
                             @NonNull ConstraintLayout progressLayout,
                             @NonNull TextView backText,
                             @NonNull TextView doneText,
                             @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.bannerFrame = bannerFrame;
        this.backImage = backImage;
        this.nativeAdFrame = nativeAdFrame;
        this.recyclerView = recyclerView;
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
     * Inflates activity_change_ringtone. Views the constructor does not keep are passed as null.
     */
    @NonNull
    public static FavoritesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the caller attaches the root; the
        // cast requires the layout root to be a ConstraintLayout.
        View root = inflater.inflate(R.layout.activity_change_ringtone, null, false);
        // Trace: root, abl_bar, null, frame_banner, iv_back, native_ad_PE_pkms, rv_list, text11,
        // null, null, tv_back, tv_done, v gives the thirteen arguments. findViewById casts each
        // result to its parameter's type, so a view of another class fails here.
        return new FavoritesBinding((ConstraintLayout) root, root.findViewById(R.id.abl_bar), null,
                root.findViewById(R.id.frame_banner), root.findViewById(R.id.iv_back),
                root.findViewById(R.id.native_ad_PE_pkms), root.findViewById(R.id.rv_list),
                root.findViewById(R.id.text11), null, null, root.findViewById(R.id.tv_back),
                root.findViewById(R.id.tv_done), root.findViewById(R.id.v));
    }
}
