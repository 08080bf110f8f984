/*
 * Binds the phone-code-by-country list item layout and wraps its five required children with the
 * root in one holder. inflate loads R.layout.view_phone_code_by_country_item and then calls bind;
 * a row that is already inflated can be passed to bind directly. On both paths, a missing child
 * ends in a NullPointerException that names that child's ID.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewPhoneCodeByCountryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView spacer;

  @NonNull
  public final TytoTextView tvCellCountryCode;

  @NonNull
  public final TytoTextView tvCellCountryName;

  @NonNull
  public final TytoTextView tvCellPhoneCode;

  private ViewPhoneCodeByCountryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull TextView spacer, @NonNull TytoTextView tvCellCountryCode,
      @NonNull TytoTextView tvCellCountryName, @NonNull TytoTextView tvCellPhoneCode) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.spacer = spacer;
    this.tvCellCountryCode = tvCellCountryCode;
    this.tvCellCountryName = tvCellCountryName;
    this.tvCellPhoneCode = tvCellPhoneCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhoneCodeByCountryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhoneCodeByCountryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets the inflater use parent to build the root's layout params.
    // Attaching is done by hand below, so the same path works with or without a parent. With
    // attachToParent true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.view_phone_code_by_country_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhoneCodeByCountryItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its ID.
    int id;
    // id is reassigned before each lookup, so after a break it holds the ID of the first child not
    // found. For example, with barrier present and spacer absent, the message names R.id.spacer
    // and the later views are never looked up.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.spacer;
      TextView spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.tv_cell_country_code;
      TytoTextView tvCellCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCellCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_cell_country_name;
      TytoTextView tvCellCountryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCellCountryName == null) {
        break missingId;
      }

      id = R.id.tv_cell_phone_code;
      TytoTextView tvCellPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCellPhoneCode == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type fails here with a
      // ClassCastException.
      return new ViewPhoneCodeByCountryItemBinding((ConstraintLayout) rootView, barrier, spacer,
          tvCellCountryCode, tvCellCountryName, tvCellPhoneCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
