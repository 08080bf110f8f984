/*
 * Binds the view_export_menu layout, whose ConstraintLayout root must contain an ImageView with id
 * iv_export. inflate creates the layout, optionally adds it to a parent, and passes the root to
 * bind, which finds that single child and wraps both views. If the child is absent, bind throws a
 * NullPointerException naming the id.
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

public final class ViewExportMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivExport;

  private ViewExportMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivExport) {
    this.rootView = rootView;
    this.ivExport = ivExport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attaching.
   */
  @NonNull
  public static ViewExportMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExportMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_export_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExportMenuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.iv_export;
      // findChildViewById searches the root's children rather than the root itself, so the image
      // must be a descendant of the root.
      ImageView ivExport = ViewBindings.findChildViewById(rootView, id);
      if (ivExport == null) {
        break missingId;
      }

      return new ViewExportMenuBinding((ConstraintLayout) rootView, ivExport);
    }
    // Only reached when the lookup failed, so id is R.id.iv_export here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
