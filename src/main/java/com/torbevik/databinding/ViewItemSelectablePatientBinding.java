/*
 * Binds the view_item_selectable_patient layout: a ConstraintLayout root holding a checkbox image,
 * an avatar image and a TytoTextView name. The inflate overloads create the tree and call bind,
 * which fills the fields in order and stops at the first missing id with a NullPointerException.
 * clContent is not a separate child: bind points it at the root itself, so it and getRoot return
 * the same object.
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

public final class ViewItemSelectablePatientBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkboxImageView;

  /**
   * Same object as rootView. It is assigned from the root by cast in bind, not found by id.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView patientItemAvatar;

  @NonNull
  public final TytoTextView patientItemName;

  private ViewItemSelectablePatientBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkboxImageView, @NonNull ConstraintLayout clContent,
      @NonNull ImageView patientItemAvatar, @NonNull TytoTextView patientItemName) {
    this.rootView = rootView;
    this.checkboxImageView = checkboxImageView;
    this.clContent = clContent;
    this.patientItemAvatar = patientItemAvatar;
    this.patientItemName = patientItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemSelectablePatientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemSelectablePatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the item root. A true attachToParent then adds
    // it with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_item_selectable_patient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemSelectablePatientBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each search so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.checkboxImageView;
      ImageView checkboxImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkboxImageView == null) {
        break missingId;
      }

      // Checked between the checkbox and avatar lookups. If the root is not a ConstraintLayout,
      // this cast throws ClassCastException after the checkbox has been found and before the
      // avatar is searched.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.patientItemAvatar;
      ImageView patientItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (patientItemAvatar == null) {
        break missingId;
      }

      id = R.id.patientItemName;
      TytoTextView patientItemName = ViewBindings.findChildViewById(rootView, id);
      if (patientItemName == null) {
        break missingId;
      }

      return new ViewItemSelectablePatientBinding((ConstraintLayout) rootView, checkboxImageView,
          clContent, patientItemAvatar, patientItemName);
    }
    // For example, a missing avatar gives a message ending in ":id/patientItemAvatar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
