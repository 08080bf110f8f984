/*
 * Binds the date selection layout, a ConstraintLayout with a title, a date text and an edit icon,
 * to typed fields. inflate creates the layout and calls bind. bind resolves iv_edit, tv_date and
 * tvTitle in that order and either returns the holder or throws NullPointerException naming the
 * first ID not found.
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

public final class ViewDateSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final TytoTextView tvDate;

  @NonNull
  public final TytoTextView tvTitle;

  private ViewDateSelectionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivEdit,
      @NonNull TytoTextView tvDate, @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.ivEdit = ivEdit;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDateSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDateSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; when attachToParent is true, addView is called on
    // it, so it must then be non-null.
    View root = inflater.inflate(R.layout.view_date_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDateSelectionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TytoTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // This layout's title uses the resource ID tvTitle, a separate entry from the tv_title
      // looked up by the other bindings. Renaming the ID in the layout means changing this lookup
      // to match.
      id = R.id.tvTitle;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all three children are found; a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new ViewDateSelectionBinding((ConstraintLayout) rootView, ivEdit, tvDate, tvTitle);
    }
    // A missing title gives a message ending in id/tvTitle, taken from the id value left by the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
