/*
 * Wraps the view_item_external_exam layout in a holder for its ConstraintLayout root, an ImageView
 * icon and a TytoTextView title. inflate creates the tree and passes the root to bind. bind finds
 * both children by their snake_case ids, then either returns the holder or throws a
 * NullPointerException naming the missing one.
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
import com.torbevik.ui.widget.TytoTextView;

public final class ViewItemExternalExamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivExamIcon;

  @NonNull
  public final TytoTextView tvExamTitle;

  private ViewItemExternalExamBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivExamIcon, @NonNull TytoTextView tvExamTitle) {
    this.rootView = rootView;
    this.ivExamIcon = ivExamIcon;
    this.tvExamTitle = tvExamTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemExternalExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemExternalExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so a true attachToParent attaches the root through addView, and
    // that call requires a non-null parent.
    View root = inflater.inflate(R.layout.view_item_external_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemExternalExamBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // iv_exam_icon is checked first, so if both children are absent the message names it, as in
    // com.torbevik:id/iv_exam_icon.
    missingId: {
      id = R.id.iv_exam_icon;
      ImageView ivExamIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivExamIcon == null) {
        break missingId;
      }

      id = R.id.tv_exam_title;
      TytoTextView tvExamTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExamTitle == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, and it throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ViewItemExternalExamBinding((ConstraintLayout) rootView, ivExamIcon, tvExamTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
