/*
 * Inflates the dialpad layout and wraps its views so a caller can handle key presses and read or
 * show the typed number and matched name. inflate finds 16 views by id, casts the root, and passes
 * them into a 45-argument constructor that stores 17 references; the other 28 positions get null.
 * Unlike ContactShowBinding there is no getRoot method, so the root is reached through rootLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zentarel.icontact.contactshandler.R;

/**
 * Views of fragment_dialpad: the twelve key buttons, the call and delete images and the number
 * and name texts. The argument list differs from ContactShowBinding's, so the two cannot share one
 * mapping.
 */
public final class ContactShowMenuBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * button0 to button9 come from btn0 to btn9 in matching order.
     */
    @NonNull
    public final ConstraintLayout button0;
    @NonNull
    public final ConstraintLayout button1;
    @NonNull
    public final ConstraintLayout button2;
    @NonNull
    public final ConstraintLayout button3;
    @NonNull
    public final ConstraintLayout button4;
    @NonNull
    public final ConstraintLayout button5;
    @NonNull
    public final ConstraintLayout button6;
    @NonNull
    public final ConstraintLayout button7;
    @NonNull
    public final ConstraintLayout button8;
    @NonNull
    public final ConstraintLayout button9;
    /**
     * From id btn_hash, and buttonStar from btn_star, with underscores, while the speed dial
     * layout uses btnHash and btnStar; copy ids between the two bindings with care.
     */
    @NonNull
    public final ConstraintLayout buttonHash;
    @NonNull
    public final ConstraintLayout buttonStar;
    /**
     * callImage from iv_call and deleteImage from iv_delete are both ImageViews, but they sit at
     * positions 14 and 19 of the constructor, with four unstored ConstraintLayout positions
     * between them.
     */
    @NonNull
    public final ImageView callImage;
    @NonNull
    public final ImageView deleteImage;
    /**
     * From id tv_number; nameText below comes from tv_name. They are arguments 33 and 34, next to
     * each other and both TextViews, so swapping them compiles.
     */
    @NonNull
    public final TextView numberText;
    @NonNull
    public final TextView nameText;

    /**
     * The long runs of TextView and ConstraintLayout parameters mean a null or view passed one
     * slot too early or late still compiles, so after editing this list recount the positions in
     * inflate, in particular the four nulls before iv_delete and the thirteen before tv_number.
     */
    public ContactShowMenuBinding(@NonNull ConstraintLayout rootLayout,
                                   @NonNull ConstraintLayout button0,
                                   @NonNull ConstraintLayout button1,
                                   @NonNull ConstraintLayout button2,
                                   @NonNull ConstraintLayout button3,
                                   @NonNull ConstraintLayout button4,
                                   @NonNull ConstraintLayout button5,
                                   @NonNull ConstraintLayout button6,
                                   @NonNull ConstraintLayout button7,
                                   @NonNull ConstraintLayout button8,
                                   @NonNull ConstraintLayout button9,
                                   @NonNull ConstraintLayout buttonHash,
                                   @NonNull ConstraintLayout buttonStar,
                                   @NonNull ImageView callImage,
                                   @NonNull ConstraintLayout homeNavLayout,
                                   @NonNull ConstraintLayout contactsNavLayout,
                                   @NonNull ConstraintLayout favoritesNavLayout,
                                   @NonNull ConstraintLayout dialLayout,
                                   @NonNull ImageView deleteImage,
                                   @NonNull ConstraintLayout favoriteLayout,
                                   @NonNull ConstraintLayout recentsLayout,
                                   @NonNull ConstraintLayout settingsLayout,
                                   @NonNull ConstraintLayout aboutLayout,
                                   @NonNull TextView otherNumberText,
                                   @NonNull TextView floatingText,
                                   @NonNull TextView searchputText,
                                   @NonNull TextView textCallText,
                                   @NonNull TextView smsText,
                                   @NonNull TextView idText,
                                   @NonNull TextView messageText,
                                   @NonNull TextView deletecallText,
                                   @NonNull TextView callClearText,
                                   @NonNull TextView numberText,
                                   @NonNull TextView nameText,
                                   @NonNull TextView deleteText,
                                   @NonNull TextView callMsgText,
                                   @NonNull TextView viewText,
                                   @NonNull TextView clearText,
                                   @NonNull TextView txtNumberText,
                                   @NonNull ImageView arrowImage,
                                   @NonNull TextView messageTextHistory,
                                   @NonNull TextView contactText,
                                   @NonNull TextView recentsNavText,
                                   @NonNull TextView favoriteNavText,
                                   @NonNull TextView dialerNacText) {
        this.rootLayout = rootLayout;
        this.button0 = button0;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.button6 = button6;
        this.button7 = button7;
        this.button8 = button8;
        this.button9 = button9;
        this.buttonHash = buttonHash;
        this.buttonStar = buttonStar;
        this.callImage = callImage;
        this.deleteImage = deleteImage;
        this.numberText = numberText;
        this.nameText = nameText;
    }

    /**
     * Inflates fragment_dialpad, which holds only the 17 kept views; the arguments that are not
     * stored get null.
     */
    @NonNull
    public static ContactShowMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the caller must attach the returned
        // root, and the root must be a ConstraintLayout or the cast below fails.
        View root = inflater.inflate(R.layout.fragment_dialpad, null, false);
        // Each findViewById result is cast to its parameter's type at this call, so an id that
        // names a view of another class fails with ClassCastException, and an id absent from the
        // layout yields null. Trace: argument 14 is iv_call, four nulls follow, then argument 19
        // is iv_delete, matching deleteImage.
        return new ContactShowMenuBinding((ConstraintLayout) root, root.findViewById(R.id.btn0),
                root.findViewById(R.id.btn1), root.findViewById(R.id.btn2), root.findViewById(R.id.btn3),
                root.findViewById(R.id.btn4), root.findViewById(R.id.btn5), root.findViewById(R.id.btn6),
                root.findViewById(R.id.btn7), root.findViewById(R.id.btn8), root.findViewById(R.id.btn9),
                root.findViewById(R.id.btn_hash), root.findViewById(R.id.btn_star),
                root.findViewById(R.id.iv_call), null, null, null, null, root.findViewById(R.id.iv_delete),
                null, null, null, null, null, null, null, null, null, null, null, null, null,
                root.findViewById(R.id.tv_number), root.findViewById(R.id.tv_name),
                null, null, null, null, null, null, null, null, null, null, null);
    }
}
