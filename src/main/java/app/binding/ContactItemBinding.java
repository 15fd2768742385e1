package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Field names differ from argument names. This mapping is the only link between a field and the
 * view it holds.
 */
public final class ContactItemBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final FrameLayout firstFrame;
    @NonNull
    public final FrameLayout secondFrame;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final View firstDivider;
    @NonNull
    public final View secondDivider;

    /**
     * appBarLayout is accepted but not stored.
     */
    public ContactItemBinding(@NonNull ConstraintLayout rootLayout,
                               @NonNull ImageView wallpaperImage,
                               @NonNull ConstraintLayout appBarLayout,
                               @NonNull FrameLayout alphabetFrame,
                               @NonNull FrameLayout numberEmptyFrame,
                               @NonNull RecyclerView recyclerView,
                               @NonNull TextView phoneText,
                               @NonNull ConstraintLayout recyclerViewLayout,
                               @NonNull TextView textViewLayout,
                               @NonNull TextView dialerButton,
                               @NonNull View divider,
                               @NonNull View divider2) {
        this.rootLayout = rootLayout;
        // avatarImage holds wallpaperImage, firstFrame holds alphabetFrame, secondFrame holds
        // numberEmptyFrame, titleText holds phoneText, subtitleText holds textViewLayout, and
        // footerText holds dialerButton.
        this.avatarImage = wallpaperImage;
        this.firstFrame = alphabetFrame;
        this.secondFrame = numberEmptyFrame;
        this.recyclerView = recyclerView;
        this.titleText = phoneText;
        this.bottomLayout = recyclerViewLayout;
        this.subtitleText = textViewLayout;
        this.footerText = dialerButton;
        this.firstDivider = divider;
        this.secondDivider = divider2;
    }
}
