/*
 * Binds a layout with a LinearLayout root holding an ImageView dot and a TytoTextView title.
 * inflate builds the tree and hands its root to bind, which finds both children by ID, ivDot
 * first, and constructs the binding; if one is missing it throws a NullPointerException naming
 * that ID.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewSmartCheckupItemUsageInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final TytoTextView tvTitle;

  private ViewSmartCheckupItemUsageInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDot, @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.ivDot = ivDot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSmartCheckupItemUsageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container layout params apply and the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSmartCheckupItemUsageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_smart_checkup_item_usage_info, parent, false);
    // With attachToParent true the parent must be non-null, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSmartCheckupItemUsageInfoBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its ID.
    int id;
    missingId: {
      id = R.id.ivDot;
      ImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ViewSmartCheckupItemUsageInfoBinding((LinearLayout) rootView, ivDot, tvTitle);
    }
    // Since ivDot is checked before tvTitle, a view missing both reports ivDot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
