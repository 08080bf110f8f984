/*
 * Binds the fragment_my_physicians_share_with layout, whose ConstraintLayout root holds a button
 * holder and six text views. inflate builds the tree without letting the inflater attach it, adds
 * it to a parent only on request, and always ends in bind. bind resolves the seven children by id
 * one after another and builds the holder only when all are present. A caller therefore gets every
 * field set, or an exception naming the first absent id.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentMyPhysiciansShareWithBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final TytoTextView consentShareWithEmailTextView;

  @NonNull
  public final TytoTextView diaryDisclaimerTextView;

  @NonNull
  public final TytoTextView tvConsentDescription;

  @NonNull
  public final TytoTextView tvConsentDescriptionBold;

  @NonNull
  public final TytoTextView tvTimeActive;

  @NonNull
  public final TytoTextView tvTitle;

  /**
   * Stores the references as given. The fields are final and public, so callers read the views
   * directly but cannot replace them.
   */
  private FragmentMyPhysiciansShareWithBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull TytoTextView consentShareWithEmailTextView,
      @NonNull TytoTextView diaryDisclaimerTextView, @NonNull TytoTextView tvConsentDescription,
      @NonNull TytoTextView tvConsentDescriptionBold, @NonNull TytoTextView tvTimeActive,
      @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.consentShareWithEmailTextView = consentShareWithEmailTextView;
    this.diaryDisclaimerTextView = diaryDisclaimerTextView;
    this.tvConsentDescription = tvConsentDescription;
    this.tvConsentDescriptionBold = tvConsentDescriptionBold;
    this.tvTimeActive = tvTimeActive;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPhysiciansShareWithBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ params declared on the layout's root are not resolved against
    // any container, and the returned view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPhysiciansShareWithBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_physicians_share_with, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPhysiciansShareWithBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.buttonHolder;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view of another class under this id throws ClassCastException here instead of taking the
      // missing-id path.
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      // The order of the checks decides which id is reported. If both tv_time_active and tv_title
      // are absent, the message names tv_time_active because it is checked first.
      id = R.id.consentShareWithEmailTextView;
      TytoTextView consentShareWithEmailTextView = ViewBindings.findChildViewById(rootView, id);
      if (consentShareWithEmailTextView == null) {
        break missingId;
      }

      id = R.id.diaryDisclaimerTextView;
      TytoTextView diaryDisclaimerTextView = ViewBindings.findChildViewById(rootView, id);
      if (diaryDisclaimerTextView == null) {
        break missingId;
      }

      id = R.id.tv_consent_description;
      TytoTextView tvConsentDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvConsentDescription == null) {
        break missingId;
      }

      id = R.id.tv_consent_description_bold;
      TytoTextView tvConsentDescriptionBold = ViewBindings.findChildViewById(rootView, id);
      if (tvConsentDescriptionBold == null) {
        break missingId;
      }

      id = R.id.tv_time_active;
      TytoTextView tvTimeActive = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeActive == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentMyPhysiciansShareWithBinding((ConstraintLayout) rootView, buttonHolder,
          consentShareWithEmailTextView, diaryDisclaimerTextView, tvConsentDescription,
          tvConsentDescriptionBold, tvTimeActive, tvTitle);
    }
    // Reached only through a break, so id still holds the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
