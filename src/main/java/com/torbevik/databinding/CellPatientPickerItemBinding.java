/*
 * Binds the cell_patient_picker_item layout to typed fields. Its root ConstraintLayout serves both
 * as the root and as the clContent field. The other three children are found by id: the indicator
 * is held as a plain View, the avatar as an ImageView and the name as a TytoTextView. inflate
 * builds the tree and passes the root to bind, which throws on the first missing child.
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

public final class CellPatientPickerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView; bind fills both from the root.
   */
  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Held as a plain View, so any view class under the indicator id is accepted.
   */
  @NonNull
  public final View indicator;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TytoTextView tvPatientName;

  private CellPatientPickerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull View indicator, @NonNull ImageView ivAvatar,
      @NonNull TytoTextView tvPatientName) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.indicator = indicator;
    this.ivAvatar = ivAvatar;
    this.tvPatientName = tvPatientName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellPatientPickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellPatientPickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_patient_picker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellPatientPickerItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Taken from the root itself rather than looked up, so this cast runs first and a root that
      // is not a ConstraintLayout throws ClassCastException before any child lookup.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      // The checks run in the order indicator, iv_avatar, then tv_patient_name, so with several
      // views missing the message names the earliest in that order.
      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_patient_name;
      TytoTextView tvPatientName = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientName == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as clContent.
      return new CellPatientPickerItemBinding((ConstraintLayout) rootView, clContent, indicator,
          ivAvatar, tvPatientName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
