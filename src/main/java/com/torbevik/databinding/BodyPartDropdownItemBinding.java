/*
 * Binds body_part_dropdown_item, a LinearLayout holding a View separator1 and a TytoTextView
 * text1. inflate passes the detached root to bind, which checks separator1 and then text1, and
 * throws a NullPointerException naming the first one missing.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class BodyPartDropdownItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View separator1;

  @NonNull
  public final TytoTextView text1;

  private BodyPartDropdownItemBinding(@NonNull LinearLayout rootView, @NonNull View separator1,
      @NonNull TytoTextView text1) {
    this.rootView = rootView;
    this.separator1 = separator1;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BodyPartDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent only supplies layout params unless attachToParent is true; in that case parent
   * must be non-null or addView throws.
   */
  @NonNull
  public static BodyPartDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.body_part_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BodyPartDropdownItemBinding bind(@NonNull View rootView) {
    int id;
    // If both IDs are absent, only separator1 is reported, because its lookup comes first and the
    // break skips the rest.
    missingId: {
      id = R.id.separator1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.text1;
      TytoTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // Returns only when both children were found; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new BodyPartDropdownItemBinding((LinearLayout) rootView, separator1, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
