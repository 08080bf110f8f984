/*
 * Binds the pending-visits layout, a ConstraintLayout holding a title text and a dot view, to
 * typed fields. inflate builds the layout and calls bind. bind finds tv_title, then view_dot, and
 * either returns the holder or throws NullPointerException naming the first one found missing.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewClinicianPendingVisitsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TytoTextView tvTitle;

  /**
   * Typed as a plain View, so only general View operations are available on it without a cast.
   */
  @NonNull
  public final View viewDot;

  private ViewClinicianPendingVisitsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TytoTextView tvTitle, @NonNull View viewDot) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.viewDot = viewDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClinicianPendingVisitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewClinicianPendingVisitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_clinician_pending_visits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClinicianPendingVisitsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    // With both views absent, only tv_title is reported, because the block is left at the first
    // failed check.
    missingId: {
      id = R.id.tv_title;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_dot;
      // Any View subclass satisfies this assignment, so unlike the typed lookups this one cannot
      // fail on a class mismatch.
      View viewDot = ViewBindings.findChildViewById(rootView, id);
      if (viewDot == null) {
        break missingId;
      }

      return new ViewClinicianPendingVisitsBinding((ConstraintLayout) rootView, tvTitle, viewDot);
    }
    // Reached only through a break; the ID is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
