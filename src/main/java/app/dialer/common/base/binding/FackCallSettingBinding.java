/*
 * Holds typed references to the views of the fake call settings layout. inflate builds the layout
 * with no parent, looks each child up by id and passes them all to the constructor, which stores
 * them in final fields. getRoot returns the top-level ConstraintLayout that holds the rest.
 */
package app.dialer.common.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.zentarel.icontact.contactshandler.R;

/**
 * View references for the fake call settings screen (layout activity_fack_call_setting).
 */
public final class FackCallSettingBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppBarLayout ablBar;
    /**
     * These fields are typed as plain View, so callers get only View methods for cancel, ivBack,
     * text11, tvBack and tvDone.
     */
    @NonNull
    public final View cancel;
    @NonNull
    public final FrameLayout frameBanner;
    @NonNull
    public final View ivBack;
    @NonNull
    public final EditText nameInput;
    @NonNull
    public final FrameLayout nativeAdPEPkms;
    @NonNull
    public final EditText numberInput;
    @NonNull
    public final SeekBar seekbar1;
    @NonNull
    public final View text11;
    @NonNull
    public final View tvBack;
    @NonNull
    public final View tvDone;
    @NonNull
    public final TextView tvDuration;

    /**
     * Stores each argument unchanged. No view is created or looked up here.
     */
    public FackCallSettingBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppBarLayout ablBar,
                                  @NonNull View cancel, @NonNull FrameLayout frameBanner, @NonNull View ivBack,
                                  @NonNull EditText nameInput, @NonNull FrameLayout nativeAdPEPkms, @NonNull EditText numberInput,
                                  @NonNull SeekBar seekbar1, @NonNull View text11, @NonNull View tvBack,
                                  @NonNull View tvDone, @NonNull TextView tvDuration) {
        this.rootLayout = rootLayout;
        this.ablBar = ablBar;
        this.cancel = cancel;
        this.frameBanner = frameBanner;
        this.ivBack = ivBack;
        this.nameInput = nameInput;
        this.nativeAdPEPkms = nativeAdPEPkms;
        this.numberInput = numberInput;
        this.seekbar1 = seekbar1;
        this.text11 = text11;
        this.tvBack = tvBack;
        this.tvDone = tvDone;
        this.tvDuration = tvDuration;
    }

    /**
     * Returns the same object as rootLayout, for callers that need the whole view tree.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FackCallSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root is attached to nothing, and its
        // layout_ attributes are not turned into layout params until a caller adds it somewhere.
        View root = inflater.inflate(R.layout.activity_fack_call_setting, null, false);
        // Lookups must follow the constructor's parameter order. Swapping two lookups of the same
        // type, such as tv_back and tv_done, would assign views wrongly without any error. The
        // root must be a ConstraintLayout for the cast to succeed. findViewById returns null for
        // an id it cannot find, and that null is stored in the @NonNull field without any check.
        return new FackCallSettingBinding((ConstraintLayout) root, root.findViewById(R.id.abl_bar),
                root.findViewById(R.id.cancel), root.findViewById(R.id.frame_banner),
                root.findViewById(R.id.iv_back), root.findViewById(R.id.name_input),
                root.findViewById(R.id.native_ad_PE_pkms), root.findViewById(R.id.number_input),
                root.findViewById(R.id.seekbar1),
                root.findViewById(R.id.text11), root.findViewById(R.id.tv_back),
                root.findViewById(R.id.tv_done), root.findViewById(R.id.tv_duration));
    }
}
