/*
 * Binds the usage-info layout, whose root is a MaterialCardView, to two ImageViews, a
 * RecyclerView, a ConstraintLayout and a TytoTextView found beneath it. The inflate overloads
 * build the view tree and delegate to bind. bind resolves the five children in order and throws
 * NullPointerException on the first missing one, naming its id.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewUsageInfoBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivDropdown;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final ConstraintLayout tvHeader;

  @NonNull
  public final TytoTextView tvTitle;

  private ViewUsageInfoBinding(@NonNull MaterialCardView rootView, @NonNull ImageView ivDropdown,
      @NonNull ImageView ivImage, @NonNull RecyclerView rvItems,
      @NonNull ConstraintLayout tvHeader, @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.ivDropdown = ivDropdown;
    this.ivImage = ivImage;
    this.rvItems = rvItems;
    this.tvHeader = tvHeader;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUsageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUsageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; attaching happens below, and a null
    // parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.view_usage_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUsageInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // These resource ids are camelCase, so each id name matches its field name exactly.
      id = R.id.ivDropdown;
      ImageView ivDropdown = ViewBindings.findChildViewById(rootView, id);
      if (ivDropdown == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      // tvHeader is typed as ConstraintLayout; a view of another type under this id fails with
      // ClassCastException at this assignment.
      ConstraintLayout tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a MaterialCardView.
      return new ViewUsageInfoBinding((MaterialCardView) rootView, ivDropdown, ivImage, rvItems,
          tvHeader, tvTitle);
    }
    // Example: with rvItems absent and the two image views present, id is R.id.rvItems, and the
    // message ends with the name in package:id/rvItems form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
