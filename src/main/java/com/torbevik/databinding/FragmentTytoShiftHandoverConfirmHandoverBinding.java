/*
 * Binds the seventeen views of the fragment_tyto_shift_handover_confirm_handover layout to typed
 * public fields under a ConstraintLayout root. These include a card, from and to name and initials
 * views, note texts, separator views and a ButtonHolder. Both inflate methods inflate the layout
 * and pass it to bind, and bind can also take a root that is already inflated. bind looks each id
 * up in the order listed and returns one binding with every view. On the first null lookup it
 * stops and throws NullPointerException naming that id. Nothing here sets text or state on the
 * views; callers work through the public fields.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextView;
import com.torbevik.ui.widget.initials.TytoInitialsView;

public final class FragmentTytoShiftHandoverConfirmHandoverBinding implements ViewBinding {
  /**
   * Private, exposed through getRoot as the ViewBinding interface requires. The other fields are
   * public and final, so a binding keeps the same views for its lifetime.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final MaterialCardView cvReceive;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivSeparatorIcon;

  @NonNull
  public final LinearLayout llButtonHolderWrapper;

  @NonNull
  public final TytoTextView tvFromLabel;

  @NonNull
  public final TytoTextView tvFromName;

  @NonNull
  public final TytoTextView tvNote;

  @NonNull
  public final TytoTextView tvNoteDescription;

  @NonNull
  public final TytoTextView tvSubtitle;

  @NonNull
  public final TytoTextView tvTitle;

  @NonNull
  public final TytoTextView tvToLabel;

  @NonNull
  public final TytoTextView tvToName;

  @NonNull
  public final TytoTextView tvVisitsCountFrom;

  @NonNull
  public final TytoInitialsView viewInitialsFrom;

  @NonNull
  public final TytoInitialsView viewInitialsTo;

  /**
   * Declared as plain View, like viewSeparatorStart, so any view class placed under
   * view_separator_end satisfies bind. The other fields require the view under each id to be of
   * their declared class.
   */
  @NonNull
  public final View viewSeparatorEnd;

  @NonNull
  public final View viewSeparatorStart;

  /**
   * Private, and called only at the end of bind once every lookup has succeeded, so no field of a
   * built binding is null.
   */
  private FragmentTytoShiftHandoverConfirmHandoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull MaterialCardView cvReceive,
      @NonNull ImageView ivInfo, @NonNull ImageView ivSeparatorIcon,
      @NonNull LinearLayout llButtonHolderWrapper, @NonNull TytoTextView tvFromLabel,
      @NonNull TytoTextView tvFromName, @NonNull TytoTextView tvNote,
      @NonNull TytoTextView tvNoteDescription, @NonNull TytoTextView tvSubtitle,
      @NonNull TytoTextView tvTitle, @NonNull TytoTextView tvToLabel,
      @NonNull TytoTextView tvToName, @NonNull TytoTextView tvVisitsCountFrom,
      @NonNull TytoInitialsView viewInitialsFrom, @NonNull TytoInitialsView viewInitialsTo,
      @NonNull View viewSeparatorEnd, @NonNull View viewSeparatorStart) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.cvReceive = cvReceive;
    this.ivInfo = ivInfo;
    this.ivSeparatorIcon = ivSeparatorIcon;
    this.llButtonHolderWrapper = llButtonHolderWrapper;
    this.tvFromLabel = tvFromLabel;
    this.tvFromName = tvFromName;
    this.tvNote = tvNote;
    this.tvNoteDescription = tvNoteDescription;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvToLabel = tvToLabel;
    this.tvToName = tvToName;
    this.tvVisitsCountFrom = tvVisitsCountFrom;
    this.viewInitialsFrom = viewInitialsFrom;
    this.viewInitialsTo = viewInitialsTo;
    this.viewSeparatorEnd = viewSeparatorEnd;
    this.viewSeparatorStart = viewSeparatorStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTytoShiftHandoverConfirmHandoverBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTytoShiftHandoverConfirmHandoverBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false so that the inflater returns the new root, which bind needs, rather
    // than parent. Parent still shapes the root's layout params. Attaching is done by hand, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tyto_shift_handover_confirm_handover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTytoShiftHandoverConfirmHandoverBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Every lookup follows this pattern in a fixed order. For example, if tv_note is missing,
      // the seven lookups from buttonHolder through tv_from_name succeed, id is set to
      // R.id.tv_note, and the break skips tv_note_description and all later ids. The error then
      // names tv_note.
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.cv_receive;
      // findChildViewById is generic, so the compiler casts its result to MaterialCardView here. A
      // view of another class under cv_receive throws ClassCastException instead of producing the
      // missing-view error.
      MaterialCardView cvReceive = ViewBindings.findChildViewById(rootView, id);
      if (cvReceive == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.iv_separator_icon;
      ImageView ivSeparatorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSeparatorIcon == null) {
        break missingId;
      }

      id = R.id.ll_button_holder_wrapper;
      LinearLayout llButtonHolderWrapper = ViewBindings.findChildViewById(rootView, id);
      if (llButtonHolderWrapper == null) {
        break missingId;
      }

      id = R.id.tv_from_label;
      TytoTextView tvFromLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFromLabel == null) {
        break missingId;
      }

      id = R.id.tv_from_name;
      TytoTextView tvFromName = ViewBindings.findChildViewById(rootView, id);
      if (tvFromName == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TytoTextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_note_description;
      TytoTextView tvNoteDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteDescription == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TytoTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_to_label;
      TytoTextView tvToLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvToLabel == null) {
        break missingId;
      }

      id = R.id.tv_to_name;
      TytoTextView tvToName = ViewBindings.findChildViewById(rootView, id);
      if (tvToName == null) {
        break missingId;
      }

      id = R.id.tv_visits_count_from;
      TytoTextView tvVisitsCountFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitsCountFrom == null) {
        break missingId;
      }

      id = R.id.view_initials_from;
      TytoInitialsView viewInitialsFrom = ViewBindings.findChildViewById(rootView, id);
      if (viewInitialsFrom == null) {
        break missingId;
      }

      id = R.id.view_initials_to;
      TytoInitialsView viewInitialsTo = ViewBindings.findChildViewById(rootView, id);
      if (viewInitialsTo == null) {
        break missingId;
      }

      id = R.id.view_separator_end;
      // Typed as View, so this lookup can fail only because the id was not found, never because of
      // the view's class.
      View viewSeparatorEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorEnd == null) {
        break missingId;
      }

      id = R.id.view_separator_start;
      View viewSeparatorStart = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorStart == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout. The argument
      // order must match the constructor's parameter list.
      return new FragmentTytoShiftHandoverConfirmHandoverBinding((ConstraintLayout) rootView,
          buttonHolder, cvReceive, ivInfo, ivSeparatorIcon, llButtonHolderWrapper, tvFromLabel,
          tvFromName, tvNote, tvNoteDescription, tvSubtitle, tvTitle, tvToLabel, tvToName,
          tvVisitsCountFrom, viewInitialsFrom, viewInitialsTo, viewSeparatorEnd, viewSeparatorStart);
    }
    // Reached only through a break. getResourceName gives a name of the form package:id/tv_note
    // for the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
