/*
 * Binds the root ConstraintLayout of the unidentified-exams state layout to seven required
 * descendants: two nested ConstraintLayouts, two TytoUniversalVisual views and three TytoTextView
 * views. The inflate overloads create the view tree and hand its root to bind. bind resolves the
 * children in a fixed sequence, stops at the first one that is absent, and constructs the instance
 * only after all seven are found. All public fields are final and set from non-null lookups, so
 * callers can read them without null checks.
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
import com.torbevik.ui.widget.TytoUniversalVisual;

public final class ViewUnidentifiedExamsStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clUnidentifiedExamsPending;

  @NonNull
  public final ConstraintLayout clUnidentifiedExamsUploading;

  @NonNull
  public final TytoUniversalVisual ivUnidentifiedExamsPending;

  @NonNull
  public final TytoUniversalVisual tuvVisual;

  @NonNull
  public final TytoTextView tvUnidentifiedExamsPendingBtn;

  @NonNull
  public final TytoTextView tvUnidentifiedExamsPendingHeading;

  @NonNull
  public final TytoTextView tvUnidentifiedExamsPendingSubheading;

  /**
   * The constructor is private and is called only from bind, after every argument has been checked
   * for null.
   */
  private ViewUnidentifiedExamsStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clUnidentifiedExamsPending,
      @NonNull ConstraintLayout clUnidentifiedExamsUploading,
      @NonNull TytoUniversalVisual ivUnidentifiedExamsPending,
      @NonNull TytoUniversalVisual tuvVisual, @NonNull TytoTextView tvUnidentifiedExamsPendingBtn,
      @NonNull TytoTextView tvUnidentifiedExamsPendingHeading,
      @NonNull TytoTextView tvUnidentifiedExamsPendingSubheading) {
    this.rootView = rootView;
    this.clUnidentifiedExamsPending = clUnidentifiedExamsPending;
    this.clUnidentifiedExamsUploading = clUnidentifiedExamsUploading;
    this.ivUnidentifiedExamsPending = ivUnidentifiedExamsPending;
    this.tuvVisual = tuvVisual;
    this.tvUnidentifiedExamsPendingBtn = tvUnidentifiedExamsPendingBtn;
    this.tvUnidentifiedExamsPendingHeading = tvUnidentifiedExamsPendingHeading;
    this.tvUnidentifiedExamsPendingSubheading = tvUnidentifiedExamsPendingSubheading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUnidentifiedExamsStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUnidentifiedExamsStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a non-null parent still supplies layout params, and
    // attaching happens explicitly on the next lines.
    View root = inflater.inflate(R.layout.view_unidentified_exams_state, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUnidentifiedExamsStateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.cl_unidentified_exams_pending;
      // Each result is assigned to a typed local. A view that exists under this id but has another
      // type fails with ClassCastException rather than taking the missing-id path.
      ConstraintLayout clUnidentifiedExamsPending = ViewBindings.findChildViewById(rootView, id);
      if (clUnidentifiedExamsPending == null) {
        break missingId;
      }

      id = R.id.cl_unidentified_exams_uploading;
      ConstraintLayout clUnidentifiedExamsUploading = ViewBindings.findChildViewById(rootView, id);
      if (clUnidentifiedExamsUploading == null) {
        break missingId;
      }

      id = R.id.iv_unidentified_exams_pending;
      // The order of these lookups decides which id is reported when several are missing; only the
      // earliest one in this sequence appears in the message.
      TytoUniversalVisual ivUnidentifiedExamsPending = ViewBindings.findChildViewById(rootView, id);
      if (ivUnidentifiedExamsPending == null) {
        break missingId;
      }

      id = R.id.tuv_visual;
      TytoUniversalVisual tuvVisual = ViewBindings.findChildViewById(rootView, id);
      if (tuvVisual == null) {
        break missingId;
      }

      id = R.id.tv_unidentified_exams_pending_btn;
      TytoTextView tvUnidentifiedExamsPendingBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvUnidentifiedExamsPendingBtn == null) {
        break missingId;
      }

      id = R.id.tv_unidentified_exams_pending_heading;
      TytoTextView tvUnidentifiedExamsPendingHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvUnidentifiedExamsPendingHeading == null) {
        break missingId;
      }

      id = R.id.tv_unidentified_exams_pending_subheading;
      TytoTextView tvUnidentifiedExamsPendingSubheading = ViewBindings.findChildViewById(rootView, id);
      if (tvUnidentifiedExamsPendingSubheading == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ViewUnidentifiedExamsStateBinding((ConstraintLayout) rootView,
          clUnidentifiedExamsPending, clUnidentifiedExamsUploading, ivUnidentifiedExamsPending,
          tuvVisual, tvUnidentifiedExamsPendingBtn, tvUnidentifiedExamsPendingHeading,
          tvUnidentifiedExamsPendingSubheading);
    }
    // Example: if the layout lacks tv_unidentified_exams_pending_heading but has the five earlier
    // ids, id holds R.id.tv_unidentified_exams_pending_heading here, and the exception message
    // names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
