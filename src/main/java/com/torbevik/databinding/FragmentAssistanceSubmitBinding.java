/*
 * Binds the five required children of one layout (a nested ConstraintLayout, an edit text, an
 * image view and two text views) to final fields of a ConstraintLayout-rooted binding. Inflation
 * always runs through bind. bind checks the ids in field order and either returns a fully
 * populated instance or throws, naming the first absent id.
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
import com.torbevik.ui.widget.TytoEditText;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentAssistanceSubmitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDescription;

  @NonNull
  public final TytoEditText etContact;

  @NonNull
  public final ImageView ivAssistance;

  @NonNull
  public final TytoTextView tvDescription;

  @NonNull
  public final TytoTextView tvTitle;

  /**
   * Private so that bind is the only caller and no field can be null.
   */
  private FragmentAssistanceSubmitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDescription, @NonNull TytoEditText etContact,
      @NonNull ImageView ivAssistance, @NonNull TytoTextView tvDescription,
      @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.clDescription = clDescription;
    this.etContact = etContact;
    this.ivAssistance = ivAssistance;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssistanceSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssistanceSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the returned view is the layout root; attaching happens below when
    // requested, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_assistance_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssistanceSubmitBinding bind(@NonNull View rootView) {
    // Looks up each required child view; on the first missing one, breaks out with its id.
    int id;
    // On a break, control skips the return and falls to the throw, with id set to the lookup that
    // failed.
    missingId: {
      id = R.id.cl_description;
      ConstraintLayout clDescription = ViewBindings.findChildViewById(rootView, id);
      if (clDescription == null) {
        break missingId;
      }

      id = R.id.et_contact;
      TytoEditText etContact = ViewBindings.findChildViewById(rootView, id);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.iv_assistance;
      ImageView ivAssistance = ViewBindings.findChildViewById(rootView, id);
      if (ivAssistance == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TytoTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the inflated root is not a ConstraintLayout.
      return new FragmentAssistanceSubmitBinding((ConstraintLayout) rootView, clDescription,
          etContact, ivAssistance, tvDescription, tvTitle);
    }
    // Example: with tv_description absent, cl_description, et_contact and iv_assistance are found
    // first, and the message names tv_description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
