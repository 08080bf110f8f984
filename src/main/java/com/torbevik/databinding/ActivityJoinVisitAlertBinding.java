/*
 * Maps the activity_join_visit_alert layout to typed fields: a ButtonHolder, an overlay
 * ConstraintLayout, two TytoTextViews, a logo ImageView, a separator View and the root itself.
 * inflate inflates the layout and passes it to bind. bind checks the six child ids in field order
 * and uses a labelled block, so the first missing one jumps straight to building the exception
 * message. On success every field is set once in the private constructor and the binding stays
 * immutable.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextView;

public final class ActivityJoinVisitAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final ConstraintLayout clTytoOverlay;

  @NonNull
  public final TytoTextView cnecelVisitButton;

  @NonNull
  public final ImageView owlLogoImageView;

  /**
   * Refers to the same view as rootView; bind assigns it from the root rather than searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TytoTextView tvRequestAccepted;

  /**
   * Typed as plain View, so callers get only the base View methods for it.
   */
  @NonNull
  public final View viewSeparator;

  private ActivityJoinVisitAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull ConstraintLayout clTytoOverlay,
      @NonNull TytoTextView cnecelVisitButton, @NonNull ImageView owlLogoImageView,
      @NonNull ConstraintLayout root, @NonNull TytoTextView tvRequestAccepted,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.clTytoOverlay = clTytoOverlay;
    this.cnecelVisitButton = cnecelVisitButton;
    this.owlLogoImageView = owlLogoImageView;
    this.root = root;
    this.tvRequestAccepted = tvRequestAccepted;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJoinVisitAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoinVisitAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true the root is added below, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_join_visit_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoinVisitAlertBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.cl_tyto_overlay;
      ConstraintLayout clTytoOverlay = ViewBindings.findChildViewById(rootView, id);
      if (clTytoOverlay == null) {
        break missingId;
      }

      id = R.id.cnecelVisitButton;
      TytoTextView cnecelVisitButton = ViewBindings.findChildViewById(rootView, id);
      if (cnecelVisitButton == null) {
        break missingId;
      }

      id = R.id.owlLogoImageView;
      ImageView owlLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (owlLogoImageView == null) {
        break missingId;
      }

      // The root needs no lookup and cannot be missing, so it sits between the checks with no null
      // test; a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_request_accepted;
      TytoTextView tvRequestAccepted = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestAccepted == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      return new ActivityJoinVisitAlertBinding((ConstraintLayout) rootView, buttonHolder,
          clTytoOverlay, cnecelVisitButton, owlLogoImageView, root, tvRequestAccepted,
          viewSeparator);
    }
    // Example: if only view_separator is absent, every earlier check passes, id holds
    // R.id.view_separator, and the message ends with id/view_separator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
