/*
 * Binds the dialog_all_issues layout to its ConstraintLayout root and three children: two
 * TytoTextViews and an ImageView. bind looks the children up by id in order and builds the
 * immutable binding only if all of them exist; otherwise it throws, naming the missing id.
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

public final class DialogAllIssuesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TytoTextView description;

  @NonNull
  public final TytoTextView header;

  @NonNull
  public final ImageView image;

  private DialogAllIssuesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TytoTextView description, @NonNull TytoTextView header, @NonNull ImageView image) {
    this.rootView = rootView;
    this.description = description;
    this.header = header;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAllIssuesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false returns a detached root whose layout_ attributes are not yet
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAllIssuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_all_issues, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAllIssuesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Children are checked in the order description, header, image. If header is missing, the
    // break leaves id at R.id.header, and the error names it without checking image.
    missingId: {
      id = R.id.description;
      TytoTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.header;
      TytoTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Every argument is non-null at this point, because each null lookup has already broken out
      // of the block.
      return new DialogAllIssuesBinding((ConstraintLayout) rootView, description, header, image);
    }
    // Reached only through a break, never by falling out of the block, since the block always ends
    // in a return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
