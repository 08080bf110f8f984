/*
 * Holds typed references to the views of the view_item_private_clinician layout: a LinearLayout
 * root that carries a foreground ConstraintLayout, four images and two TytoTextView labels.
 * Callers either inflate the layout through one of the inflate overloads or hand an already
 * inflated view to bind. Both paths end in bind, which looks each view up by id and only then
 * builds the instance. Every field is final and set once in the private constructor, so a binding
 * always points into the one view tree it was made from.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewItemPrivateClinicianBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clForeground;

  @NonNull
  public final ImageView ivItemArrow;

  @NonNull
  public final ImageView ivItemDelete;

  @NonNull
  public final ImageView ivItemEdit;

  @NonNull
  public final ImageView ivItemIcon;

  /**
   * This is the same object as rootView. bind takes it by casting the root rather than by an id
   * lookup, so the swipe layout is the item's outer LinearLayout itself.
   */
  @NonNull
  public final LinearLayout slSwipeLayout;

  @NonNull
  public final TytoTextView tvClinicianName;

  @NonNull
  public final TytoTextView tvClinicianSpecialty;

  private ViewItemPrivateClinicianBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clForeground, @NonNull ImageView ivItemArrow,
      @NonNull ImageView ivItemDelete, @NonNull ImageView ivItemEdit, @NonNull ImageView ivItemIcon,
      @NonNull LinearLayout slSwipeLayout, @NonNull TytoTextView tvClinicianName,
      @NonNull TytoTextView tvClinicianSpecialty) {
    this.rootView = rootView;
    this.clForeground = clForeground;
    this.ivItemArrow = ivItemArrow;
    this.ivItemDelete = ivItemDelete;
    this.ivItemEdit = ivItemEdit;
    this.ivItemIcon = ivItemIcon;
    this.slSwipeLayout = slSwipeLayout;
    this.tvClinicianName = tvClinicianName;
    this.tvClinicianSpecialty = tvClinicianSpecialty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemPrivateClinicianBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so no container supplies layout params and the caller
    // must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemPrivateClinicianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout's own root
    // rather than the parent. A non-null parent still supplies layout params, and attaching
    // happens in the next step by addView. That step needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_item_private_clinician, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemPrivateClinicianBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before it searches, so when a view is absent the break leaves id holding
    // that view's id. The checks run in field order and stop at the first gap.
    missingId: {
      id = R.id.cl_foreground;
      ConstraintLayout clForeground = ViewBindings.findChildViewById(rootView, id);
      if (clForeground == null) {
        break missingId;
      }

      id = R.id.iv_item_arrow;
      ImageView ivItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivItemArrow == null) {
        break missingId;
      }

      id = R.id.iv_item_delete;
      ImageView ivItemDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivItemDelete == null) {
        break missingId;
      }

      id = R.id.iv_item_edit;
      ImageView ivItemEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivItemEdit == null) {
        break missingId;
      }

      id = R.id.iv_item_icon;
      ImageView ivItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemIcon == null) {
        break missingId;
      }

      // No lookup is done here because the swipe layout is the root. The cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout slSwipeLayout = (LinearLayout) rootView;

      id = R.id.tv_clinician_name;
      TytoTextView tvClinicianName = ViewBindings.findChildViewById(rootView, id);
      if (tvClinicianName == null) {
        break missingId;
      }

      id = R.id.tv_clinician_specialty;
      TytoTextView tvClinicianSpecialty = ViewBindings.findChildViewById(rootView, id);
      if (tvClinicianSpecialty == null) {
        break missingId;
      }

      return new ViewItemPrivateClinicianBinding((LinearLayout) rootView, clForeground, ivItemArrow,
          ivItemDelete, ivItemEdit, ivItemIcon, slSwipeLayout, tvClinicianName, tvClinicianSpecialty);
    }
    // getResourceName turns the numeric id into its full name. For example, a missing arrow image
    // gives a message ending in ":id/iv_item_arrow".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
