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
 * View holder for the contact layout. The constructor keeps only the views exposed as fields. The
 * guidelines, icons and the other text views are taken but not held.
 */
public final class ContactLayoutBinding {
  @NonNull
  public final ConstraintLayout actionBar;

  @NonNull
  public final LinearLayout contactDetail;

  @NonNull
  public final LinearLayout contactExit;

  @NonNull
  public final ConstraintLayout contactList;

  @NonNull
  public final ConstraintLayout contactOption;

  @NonNull
  public final ConstraintLayout contactSearch;

  @NonNull
  public final LinearLayout contacts;

  @NonNull
  public final LinearLayout dialPad;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SlideToActView slideToAct;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final View view;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  /**
   * Argument order must match the caller's exactly, because several fields are filled from
   * arguments with different names.
   */
  public ContactLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionBar, @NonNull Guideline actionCenter,
      @NonNull Guideline actionExit, @NonNull ImageView actionIcon, @NonNull ImageView actionMenu,
      @NonNull LinearLayout contactDetail, @NonNull LinearLayout contactExit,
      @NonNull ConstraintLayout contactList, @NonNull ConstraintLayout contactOption,
      @NonNull ConstraintLayout contactSearch, @NonNull LinearLayout contacts,
      @NonNull LinearLayout dialPad, @NonNull RecyclerView recyclerView,
      @NonNull SlideToActView slideToAct,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull MaterialTextView tvTitle, @NonNull View view, @NonNull View view3,
      @NonNull View view4) {
    this.actionBar = actionBar;
    this.contactDetail = contactDetail;
    this.contactExit = contactExit;
    this.contactList = contactList;
    this.contactOption = contactOption;
    this.contactSearch = contactSearch;
    this.contacts = contacts;
    this.dialPad = dialPad;
    this.recyclerView = recyclerView;
    this.slideToAct = slideToAct;
    // The textView field takes the textView4 argument and tvContact takes textView5. The argument
    // named textView is not kept.
    this.textView = textView4;
    this.tvContact = textView5;
    this.tvTitle = tvTitle;
    this.view = view;
    // The fields are shifted by one against the argument names: view4 holds the view3 argument and
    // view5 holds the view4 argument.
    this.view4 = view3;
    this.view5 = view4;
  }
}
