/*
 * Binds the views of the fragment_my_physicians_share_success layout to typed fields. Both inflate
 * methods build the view tree and hand its root to bind. bind looks up each required child by id
 * in a fixed order and constructs the holder only when all four are found. Callers then reach the
 * root through getRoot and the children through public final fields, which keep the references set
 * at construction.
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
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentMyPhysiciansShareSuccessBinding implements ViewBinding {
  /**
   * Private, so callers reach it through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TytoTextView tvSubtitle;

  @NonNull
  public final TytoTextView tvTitle;

  /**
   * The constructor is private, so bind is the only way to build an instance, and bind passes only
   * references it has already checked for null.
   */
  private FragmentMyPhysiciansShareSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull ImageView ivIcon,
      @NonNull TytoTextView tvSubtitle, @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.ivIcon = ivIcon;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPhysiciansShareSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPhysiciansShareSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching makes inflate return the layout's own root rather than the
    // parent, which is the view bind needs. A given parent still supplies layout params. When
    // attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_my_physicians_share_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPhysiciansShareSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TytoTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after all four children are found, and it throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new FragmentMyPhysiciansShareSuccessBinding((ConstraintLayout) rootView, buttonHolder,
          ivIcon, tvSubtitle, tvTitle);
    }
    // Gives a name such as "com.torbevik:id/tv_title". An id with no resource name makes
    // getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
