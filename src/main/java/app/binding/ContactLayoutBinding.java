/*
 * Keeps typed references to the views of one incoming-call screen layout, so callers reach them
 * through fields instead of repeated lookups. A caller finds each view and passes it to the
 * constructor in one fixed order. The constructor copies the wanted views into final fields, which
 * stay fixed for the life of the object. Exposing another view takes both a new field and its
 * assignment in the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.ncorti.slidetoact.SlideToActView;

/**
 * View holder for the incoming-call section of the fake call screen. The constructor keeps only the
 * views exposed as fields. The guidelines, icons and the other text views are taken but not held.
 */
public final class ContactLayoutBinding {
  /**
   * All sixteen fields are final and marked non-null, and each is set exactly once, from a
   * constructor argument that carries the same annotation.
   */
  @NonNull
  public final ConstraintLayout answerButtons;

  @NonNull
  public final LinearLayout answerLayout;

  @NonNull
  public final LinearLayout hangUpLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout messageLayout;

  @NonNull
  public final ConstraintLayout remindLayout;

  @NonNull
  public final LinearLayout messageButton;

  @NonNull
  public final LinearLayout remindButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The slide control comes from the com.ncorti.slidetoact library, and no listener is attached to
   * it here.
   */
  @NonNull
  public final SlideToActView slideToAct;

  @NonNull
  public final TextView hourText;

  @NonNull
  public final TextView leaveText;

  /**
   * declineText is the only MaterialTextView field; every other text field is a plain TextView.
   */
  @NonNull
  public final MaterialTextView declineText;

  @NonNull
  public final View dividerV;

  @NonNull
  public final View dividerVv;

  @NonNull
  public final View dividerVv2;

  /**
   * Argument order must match the caller's exactly, because many arguments share a type.
   */
  public ContactLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout answerButtons, @NonNull Guideline guidelineCenterVertical,
      @NonNull Guideline guidelineFunction, @NonNull ImageView imgAns1, @NonNull ImageView imgHangUp1,
      @NonNull LinearLayout answerLayout, @NonNull LinearLayout hangUpLayout,
      @NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout messageLayout,
      @NonNull ConstraintLayout remindLayout, @NonNull LinearLayout messageButton,
      @NonNull LinearLayout remindButton, @NonNull RecyclerView recyclerView,
      @NonNull SlideToActView slideToAct,
      @NonNull TextView title, @NonNull TextView tvAccept, @NonNull TextView tvDecline,
      @NonNull TextView hourText, @NonNull TextView leaveText, @NonNull TextView tvTittle,
      @NonNull MaterialTextView declineText, @NonNull View dividerV, @NonNull View dividerVv,
      @NonNull View dividerVv2) {
    this.answerButtons = answerButtons;
    this.answerLayout = answerLayout;
    this.hangUpLayout = hangUpLayout;
    // rootLayout is filled from its own parameter, and the first argument, rootView, is not kept.
    this.rootLayout = rootLayout;
    this.messageLayout = messageLayout;
    this.remindLayout = remindLayout;
    this.messageButton = messageButton;
    this.remindButton = remindButton;
    this.recyclerView = recyclerView;
    this.slideToAct = slideToAct;
    this.hourText = hourText;
    this.leaveText = leaveText;
    this.declineText = declineText;
    this.dividerV = dividerV;
    this.dividerVv = dividerVv;
    this.dividerVv2 = dividerVv2;
  }
}
