/*
 * Holds the views of one call screen layout in public final fields so code can reach them without
 * repeated lookups. The constructor takes fourteen views and keeps six; the others, such as
 * conferenceInfoButton, holdDetailsGroup, holdText and userImage, cannot be reached through this
 * object once it is built. No inflate method exists here, so the caller must find every view
 * itself and pass them in order.
 */
package app.binding;

import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.textview.MaterialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for the fake call screen. Its incoming and outgoing sections are exposed as their own
 * bindings, incomingLayout and outgoingLayout, rather than as plain views.
 */
public final class CallLogItemBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Set from the chronometer argument, so the field name and the parameter name differ.
     */
    @NonNull
    public final Chronometer timer;
    /**
     * Typed as ContactLayoutBinding while outgoingLayout below is a ContactRowBinding, so one
     * section's binding cannot be assigned where the other is expected.
     */
    @NonNull
    public final ContactLayoutBinding incomingLayout;
    @NonNull
    public final ContactRowBinding outgoingLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView numberText;

    /**
     * nameText and numberText are adjacent TextView arguments, so passing them the wrong way round
     * compiles and binds each field to the other view.
     */
    public CallLogItemBinding(@NonNull ConstraintLayout rootLayout,
                               @NonNull ImageView conferenceInfoButton,
                               @NonNull Chronometer chronometer,
                               @NonNull Group holdDetailsGroup,
                               @NonNull ImageView phoneAccountImage,
                               @NonNull ContactLayoutBinding incomingLayout,
                               @NonNull ContactRowBinding outgoingLayout,
                               @NonNull MaterialTextView swapContactName,
                               @NonNull ImageView themeBackground,
                               @NonNull LinearLayout topLayout,
                               @NonNull TextView nameText,
                               @NonNull TextView numberText,
                               @NonNull MaterialTextView holdText,
                               @NonNull CircleImageView userImage) {
        this.rootLayout = rootLayout;
        this.timer = chronometer;
        this.incomingLayout = incomingLayout;
        this.outgoingLayout = outgoingLayout;
        this.nameText = nameText;
        this.numberText = numberText;
    }
}
