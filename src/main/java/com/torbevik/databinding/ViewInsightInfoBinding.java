/*
 * Holds typed references to the views of the view_insight_info layout, whose root is a
 * MaterialCardView. Both inflate overloads inflate that layout without attaching it, add the
 * result to the parent when asked, and hand the root to bind. bind looks up eight required
 * children in a fixed order and constructs the holder only when every lookup succeeds. The first
 * missing view aborts with a NullPointerException naming that view's resource. The fields are
 * final and set once in the private constructor, so one holder refers to the views of a single
 * inflated tree.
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

public final class ViewInsightInfoBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivDropdown;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TytoTextView tvDescription;

  @NonNull
  public final ConstraintLayout tvHeader;

  @NonNull
  public final TytoTextView tvImportantHeader;

  @NonNull
  public final TytoTextView tvImportantSubheading;

  @NonNull
  public final TytoTextView tvTitle;

  private ViewInsightInfoBinding(@NonNull MaterialCardView rootView, @NonNull ImageView ivDropdown,
      @NonNull ImageView ivImage, @NonNull RecyclerView rvItems, @NonNull TytoTextView tvDescription,
      @NonNull ConstraintLayout tvHeader, @NonNull TytoTextView tvImportantHeader,
      @NonNull TytoTextView tvImportantSubheading, @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.ivDropdown = ivDropdown;
    this.ivImage = ivImage;
    this.rvItems = rvItems;
    this.tvDescription = tvDescription;
    this.tvHeader = tvHeader;
    this.tvImportantHeader = tvImportantHeader;
    this.tvImportantSubheading = tvImportantSubheading;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInsightInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated standalone, with no layout params
    // from a container and no place in any hierarchy; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInsightInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is passed only so it can supply layout
    // params for the root, and attachment happens below through addView when requested.
    View root = inflater.inflate(R.layout.view_insight_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInsightInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The labelled block lets every failed lookup jump to the single error path after it; reaching
    // the return inside means all eight views were found.
    missingId: {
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

      id = R.id.tvDescription;
      TytoTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      ConstraintLayout tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvImportantHeader;
      TytoTextView tvImportantHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvImportantHeader == null) {
        break missingId;
      }

      id = R.id.tvImportantSubheading;
      TytoTextView tvImportantSubheading = ViewBindings.findChildViewById(rootView, id);
      if (tvImportantSubheading == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a MaterialCardView; binding a view of another type
      // throws ClassCastException here, after all children were found.
      return new ViewInsightInfoBinding((MaterialCardView) rootView, ivDropdown, ivImage, rvItems,
          tvDescription, tvHeader, tvImportantHeader, tvImportantSubheading, tvTitle);
    }
    // Example: if ivDropdown and ivImage exist but rvItems does not, id still holds R.id.rvItems,
    // so the message ends with that id's resource name, of the form package:id/rvItems.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
