/*
 * Binds cell_associate_patient. The ConstraintLayout root also serves as clContent, and bind looks
 * up clPatientInfo, ivAvatar, ivRightIcon, tvAge and tvPatientName in that order. The first absent
 * ID ends binding with a NullPointerException that names it; otherwise the private constructor
 * stores all the references.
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

public final class CellAssociatePatientBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as getRoot(); bind fills it from rootView, not from an ID lookup.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clPatientInfo;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final TytoTextView tvAge;

  @NonNull
  public final TytoTextView tvPatientName;

  private CellAssociatePatientBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clPatientInfo,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivRightIcon, @NonNull TytoTextView tvAge,
      @NonNull TytoTextView tvPatientName) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clPatientInfo = clPatientInfo;
    this.ivAvatar = ivAvatar;
    this.ivRightIcon = ivRightIcon;
    this.tvAge = tvAge;
    this.tvPatientName = tvPatientName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellAssociatePatientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellAssociatePatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind can cast the returned view. A given parent only lends layout
    // params unless attachToParent is true, in which case it must be non-null.
    View root = inflater.inflate(R.layout.cell_associate_patient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellAssociatePatientBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No ID is involved here, so a root of the wrong type throws ClassCastException at this cast
      // rather than reaching the missing-ID message.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      // From here each lookup sets id before searching, so the message below reports the first
      // missing view in this order.
      id = R.id.cl_patient_info;
      ConstraintLayout clPatientInfo = ViewBindings.findChildViewById(rootView, id);
      if (clPatientInfo == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_right_icon;
      ImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TytoTextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_patient_name;
      TytoTextView tvPatientName = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientName == null) {
        break missingId;
      }

      // rootView is cast again for the rootView field, so rootView and clContent both hold the
      // same ConstraintLayout.
      return new CellAssociatePatientBinding((ConstraintLayout) rootView, clContent, clPatientInfo,
          ivAvatar, ivRightIcon, tvAge, tvPatientName);
    }
    // Reached only through a break; the int ID is turned into its resource name so the exception
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
