/*
 * Inflates the call block layout and keeps ten of its thirteen constructor arguments as public
 * final fields. inflate finds each kept view by id and passes null for titleLayout, toolbarTitle
 * and progressLayout; getRoot returns rootLayout for attaching the screen.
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
 * View references for the call block screen. Views passed only to the constructor, such as
 * titleLayout, toolbarTitle and progressLayout, are not kept and cannot be reached through this
 * object.
 */
public final class ContactsBinding {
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
    @NonNull
    public final TextView noDataText;
    /**
     * recyclerView comes from rv_list and noDataText from no_data; in this constructor noDataText
     * precedes recyclerView.
     */
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * From id text11; toolbarTitle, the TextView just before it in the constructor, is not kept.
     */
    @NonNull
    public final TextView titleText;
    /**
     * From id tv_back; backImage comes from iv_back.
     */
    @NonNull
    public final TextView backText;
    @NonNull
    public final View divider;

    /**
     * Positional arguments: toolbarTitle and titleText are adjacent TextViews, so the null in
     * inflate must stay at the ninth position, before text11.
     */
    public ContactsBinding(@NonNull ConstraintLayout rootLayout,
                            @NonNull AppBarLayout appBar,
                            @NonNull LinearLayout titleLayout,
                            @NonNull FrameLayout bannerFrame,
                            @NonNull ImageView backImage,
                            @NonNull FrameLayout nativeAdFrame,
                            @NonNull TextView noDataText,
                            @NonNull RecyclerView recyclerView,
                            @NonNull TextView toolbarTitle,
                            @NonNull TextView titleText,
                            @NonNull ConstraintLayout progressLayout,
                            @NonNull TextView backText,
                            @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.bannerFrame = bannerFrame;
        this.backImage = backImage;
        this.nativeAdFrame = nativeAdFrame;
        this.noDataText = noDataText;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.backText = backText;
        this.divider = divider;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates activity_call_block. Views the constructor does not keep are passed as null.
     */
    @NonNull
    public static ContactsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and attachToRoot false, so the returned root is unattached; a root that is not
        // a ConstraintLayout makes the cast throw.
        View root = inflater.inflate(R.layout.activity_call_block, null, false);
        // Argument order traced: root, abl_bar, null, frame_banner, iv_back, native_ad_PE_pkms,
        // no_data, rv_list, null, text11, null, tv_back, v, thirteen in all to match the
        // constructor. An id not in the layout gives null.
        return new ContactsBinding((ConstraintLayout) root, root.findViewById(R.id.abl_bar), null,
                root.findViewById(R.id.frame_banner), root.findViewById(R.id.iv_back),
                root.findViewById(R.id.native_ad_PE_pkms), root.findViewById(R.id.no_data),
                root.findViewById(R.id.rv_list), null, root.findViewById(R.id.text11), null,
                root.findViewById(R.id.tv_back), root.findViewById(R.id.v));
    }
}
