/*
 * Binds the view_item_profile_preview_header layout, whose ConstraintLayout root holds one
 * required TytoTextView title. The inflate overloads create the tree and hand it to bind. bind
 * finds the title by id and throws a NullPointerException naming that id if it is absent.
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

public final class ViewItemProfilePreviewHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TytoTextView tvTitle;

  private ViewItemProfilePreviewHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemProfilePreviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container generates layout params for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemProfilePreviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, because attaching calls addView on it
    // after inflation.
    View root = inflater.inflate(R.layout.view_item_profile_preview_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemProfilePreviewHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tvTitle;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout and throws ClassCastException
      // otherwise. It runs only after the title has been found.
      return new ViewItemProfilePreviewHeaderBinding((ConstraintLayout) rootView, tvTitle);
    }
    // The numeric id is turned into its resource name, so the message reads like "Missing required
    // view with ID: …:id/tvTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
