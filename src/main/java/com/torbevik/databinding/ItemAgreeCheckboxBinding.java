/*
 * Wraps the item_agree_checkbox layout, which has a check image and a text view under a
 * ConstraintLayout root. bind finds the two children by id and throws a NullPointerException
 * naming whichever is absent first. The root is reached by a cast and published both through
 * getRoot and as the root field.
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

public final class ItemAgreeCheckboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAgreeCheck;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TytoTextView tvAgreeText;

  private ItemAgreeCheckboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAgreeCheck, @NonNull ConstraintLayout root,
      @NonNull TytoTextView tvAgreeText) {
    this.rootView = rootView;
    this.ivAgreeCheck = ivAgreeCheck;
    this.root = root;
    this.tvAgreeText = tvAgreeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAgreeCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgreeCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_agree_checkbox, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgreeCheckboxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_agree_check;
      ImageView ivAgreeCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreeCheck == null) {
        break missingId;
      }

      // Cast, not looked up, because findChildViewById searches only below the root; a root that
      // is not a ConstraintLayout throws ClassCastException here, after the check on
      // iv_agree_check.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_agree_text;
      TytoTextView tvAgreeText = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeText == null) {
        break missingId;
      }

      return new ItemAgreeCheckboxBinding((ConstraintLayout) rootView, ivAgreeCheck, root,
          tvAgreeText);
    }
    // If iv_agree_check is absent, tv_agree_text is never checked, so the message names only the
    // first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
