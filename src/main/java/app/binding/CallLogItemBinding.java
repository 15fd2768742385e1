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
 * Row binding for a call log entry. Nested layouts are exposed as their own bindings,
 * contactLayout and contactRow, rather than as plain views.
 */
public final class CallLogItemBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final Chronometer timer;
    @NonNull
    public final ContactLayoutBinding contactLayout;
    @NonNull
    public final ContactRowBinding contactRow;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView numberText;

    /**
     * Two parameters share the contact-layout name. The ContactLayoutBinding becomes the
     * contactLayout field, while the LinearLayout named contactLayout is not stored.
     */
    public CallLogItemBinding(@NonNull ConstraintLayout rootLayout,
                               @NonNull ImageView imageView,
                               @NonNull Chronometer chronometer,
                               @NonNull Group layoutGroup,
                               @NonNull ImageView backgroundImage,
                               @NonNull ContactLayoutBinding contactLayoutBinding,
                               @NonNull ContactRowBinding contactRowBinding,
                               @NonNull MaterialTextView areaText,
                               @NonNull ImageView deleteImage,
                               @NonNull LinearLayout contactLayout,
                               @NonNull TextView nameText,
                               @NonNull TextView numberText,
                               @NonNull MaterialTextView quoteText,
                               @NonNull CircleImageView profileImage) {
        this.rootLayout = rootLayout;
        // The Chronometer is exposed under the name timer.
        this.timer = chronometer;
        this.contactLayout = contactLayoutBinding;
        this.contactRow = contactRowBinding;
        this.nameText = nameText;
        this.numberText = numberText;
    }
}
