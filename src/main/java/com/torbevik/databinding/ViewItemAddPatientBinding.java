/*
 * Binds an add-patient card layout: a root constraint layout plus an inner info layout, an icon,
 * and title and subtitle text views. inflate builds the layout and passes its root to bind, which
 * resolves the four children by id in order and throws naming the first one missing. The root is
 * exposed twice, as the private root behind getRoot and as the public clAddPatientContent field,
 * so both refer to the same view.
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

public final class ViewItemAddPatientBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAddPatientContent;

  @NonNull
  public final ConstraintLayout clAddPatientInfo;

  @NonNull
  public final ImageView ivAddPatientIcon;

  @NonNull
  public final TytoTextView tvAddPatientSubtitle;

  @NonNull
  public final TytoTextView tvAddPatientTitle;

  private ViewItemAddPatientBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAddPatientContent, @NonNull ConstraintLayout clAddPatientInfo,
      @NonNull ImageView ivAddPatientIcon, @NonNull TytoTextView tvAddPatientSubtitle,
      @NonNull TytoTextView tvAddPatientTitle) {
    this.rootView = rootView;
    this.clAddPatientContent = clAddPatientContent;
    this.clAddPatientInfo = clAddPatientInfo;
    this.ivAddPatientIcon = ivAddPatientIcon;
    this.tvAddPatientSubtitle = tvAddPatientSubtitle;
    this.tvAddPatientTitle = tvAddPatientTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemAddPatientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemAddPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent; the inflater gets the parent only for layout
    // params, and the add happens explicitly.
    View root = inflater.inflate(R.layout.view_item_add_patient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemAddPatientBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // clAddPatientContent is the root itself, so it is cast rather than looked up; the id lookup
      // searches only beneath the root and would not find it.
      ConstraintLayout clAddPatientContent = (ConstraintLayout) rootView;

      // From here each id is recorded before its lookup, so a break leaves the failing id in
      // place.
      id = R.id.cl_add_patient_info;
      ConstraintLayout clAddPatientInfo = ViewBindings.findChildViewById(rootView, id);
      if (clAddPatientInfo == null) {
        break missingId;
      }

      id = R.id.ivAddPatientIcon;
      ImageView ivAddPatientIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAddPatientIcon == null) {
        break missingId;
      }

      id = R.id.tvAddPatientSubtitle;
      TytoTextView tvAddPatientSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPatientSubtitle == null) {
        break missingId;
      }

      id = R.id.tvAddPatientTitle;
      TytoTextView tvAddPatientTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPatientTitle == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as clAddPatientContent, after all four
      // lookups succeed.
      return new ViewItemAddPatientBinding((ConstraintLayout) rootView, clAddPatientContent,
          clAddPatientInfo, ivAddPatientIcon, tvAddPatientSubtitle, tvAddPatientTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
