/*
 * Binds the fragment_opt_in_how_to_add_patient_other_org layout, whose root is a ConstraintLayout,
 * to three typed child fields: a button and two text views. inflate creates the view tree and bind
 * validates it, so the private constructor only ever receives views that were found.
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
import com.torbevik.ui.widget.TytoButton;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentOptInHowToAddPatientOtherOrgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TytoButton contactSupportButton;

  @NonNull
  public final TytoTextView subtitleTextView;

  @NonNull
  public final TytoTextView titleTextView;

  /**
   * Private, so no binding can exist with a child field left null.
   */
  private FragmentOptInHowToAddPatientOtherOrgBinding(@NonNull ConstraintLayout rootView,
      @NonNull TytoButton contactSupportButton, @NonNull TytoTextView subtitleTextView,
      @NonNull TytoTextView titleTextView) {
    this.rootView = rootView;
    this.contactSupportButton = contactSupportButton;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptInHowToAddPatientOtherOrgBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no ViewGroup to build LayoutParams from, so the root's
    // layout_ attributes in the XML go unused until the caller adds the view to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptInHowToAddPatientOtherOrgBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_opt_in_how_to_add_patient_other_org, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptInHowToAddPatientOtherOrgBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.contactSupportButton;
      TytoButton contactSupportButton = ViewBindings.findChildViewById(rootView, id);
      if (contactSupportButton == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TytoTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TytoTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; a root of another type throws
      // ClassCastException here, after all three lookups have passed.
      return new FragmentOptInHowToAddPatientOtherOrgBinding((ConstraintLayout) rootView,
          contactSupportButton, subtitleTextView, titleTextView);
    }
    // If subtitleTextView is absent, id still holds R.id.subtitleTextView, and getResourceName
    // turns it into a name of the form package:id/subtitleTextView for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
