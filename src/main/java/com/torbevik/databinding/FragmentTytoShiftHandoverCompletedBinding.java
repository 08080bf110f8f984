/*
 * Gives typed access to the views of the fragment_tyto_shift_handover_completed layout: a
 * ConstraintLayout root, a ButtonHolder, its LinearLayout wrapper, and title and subtitle text
 * views. The two inflate methods and a direct call to bind all end in bind. bind checks each
 * required id in turn and returns a binding holding every view, or throws NullPointerException
 * naming the id that was missing.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentTytoShiftHandoverCompletedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final LinearLayout llButtonHolderWrapper;

  @NonNull
  public final TytoTextView tvSubtitle;

  @NonNull
  public final TytoTextView tvTitle;

  /**
   * Private and called only from bind, after every argument has been checked against null.
   */
  private FragmentTytoShiftHandoverCompletedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull LinearLayout llButtonHolderWrapper,
      @NonNull TytoTextView tvSubtitle, @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.llButtonHolderWrapper = llButtonHolderWrapper;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTytoShiftHandoverCompletedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Builds a detached root, which the caller must add to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTytoShiftHandoverCompletedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root rather than parent because attachToRoot is false, which is what
    // bind needs. Parent still supplies the root's layout params. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_tyto_shift_handover_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTytoShiftHandoverCompletedBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss. For example, if buttonHolder is
      // found but ll_button_holder_wrapper is not, id is left at R.id.ll_button_holder_wrapper,
      // and tv_subtitle and tv_title are never searched.
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.ll_button_holder_wrapper;
      LinearLayout llButtonHolderWrapper = ViewBindings.findChildViewById(rootView, id);
      if (llButtonHolderWrapper == null) {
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

      // The cast needs rootView to be a ConstraintLayout; any other root throws ClassCastException
      // here.
      return new FragmentTytoShiftHandoverCompletedBinding((ConstraintLayout) rootView, buttonHolder,
          llButtonHolderWrapper, tvSubtitle, tvTitle);
    }
    // Converts the saved id into its resource name, so the message names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
