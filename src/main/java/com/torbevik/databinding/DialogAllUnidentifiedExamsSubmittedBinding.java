/*
 * Binds the dialog_all_unidentified_exams_submitted layout to its ConstraintLayout root, a
 * TytoUniversalVisual and a TytoTextView. inflate builds the tree, and bind checks both children
 * by id before constructing the binding. A missing child produces a NullPointerException carrying
 * that child's resource name.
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

public final class DialogAllUnidentifiedExamsSubmittedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TytoUniversalVisual tuvVisual;

  @NonNull
  public final TytoTextView tvMessage;

  private DialogAllUnidentifiedExamsSubmittedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TytoUniversalVisual tuvVisual, @NonNull TytoTextView tvMessage) {
    this.rootView = rootView;
    this.tuvVisual = tuvVisual;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAllUnidentifiedExamsSubmittedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAllUnidentifiedExamsSubmittedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, and the parent, if any, only shapes its layout params; the
    // branch below performs any attachment.
    View root = inflater.inflate(R.layout.dialog_all_unidentified_exams_submitted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAllUnidentifiedExamsSubmittedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // tuv_visual is checked before tv_message. If only tv_message is missing, id equals
    // R.id.tv_message at the break; if both are missing, only tuv_visual is reported.
    missingId: {
      id = R.id.tuv_visual;
      TytoUniversalVisual tuvVisual = ViewBindings.findChildViewById(rootView, id);
      if (tuvVisual == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TytoTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root element; any other root throws
      // ClassCastException.
      return new DialogAllUnidentifiedExamsSubmittedBinding((ConstraintLayout) rootView, tuvVisual,
          tvMessage);
    }
    // Converts the failing id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
