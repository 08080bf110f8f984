/*
 * Binds a preview row layout with an icon, an edit image, hint and value text views, and top and
 * bottom plain views, under a ConstraintLayout root. bind checks the six children in order and
 * constructs the binding only when all exist; otherwise it throws a NullPointerException naming
 * the first missing id. Both inflate overloads inflate without attaching, optionally add the view
 * to the parent, then call bind.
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

public final class CellCcmReminderPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TytoTextView tvHint;

  @NonNull
  public final TytoTextView tvValue;

  /**
   * Argument order matches bind's lookup order after the root; swapping the two ImageView or the
   * two TytoTextView parameters would still compile but bind the wrong views.
   */
  private CellCcmReminderPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull ImageView ivEdit, @NonNull ImageView ivIcon,
      @NonNull View topDivider, @NonNull TytoTextView tvHint, @NonNull TytoTextView tvValue) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.ivEdit = ivEdit;
    this.ivIcon = ivIcon;
    this.topDivider = topDivider;
    this.tvHint = tvHint;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellCcmReminderPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellCcmReminderPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Even with attachToParent true the inflater is told not to attach, so addView below does it
    // exactly once; a null parent with true throws there.
    View root = inflater.inflate(R.layout.cell_ccm_reminder_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCcmReminderPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to the view it wanted; for example, if tv_value
    // alone is missing, the first five lookups succeed and the message names tv_value.
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TytoTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TytoTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new CellCcmReminderPreviewBinding((ConstraintLayout) rootView, bottomDivider, ivEdit,
          ivIcon, topDivider, tvHint, tvValue);
    }
    // Reached only through a break; the message is the fixed prefix joined with the resource name,
    // for example one ending in id/tv_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
