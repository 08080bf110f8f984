/*
 * Binds the three required views of the fragment_multi_providers_associate_patients layout, a
 * RecyclerView and two text views, to a holder whose root is a ConstraintLayout. inflate produces
 * the tree and leaves the lookups to bind. bind either returns a holder with every field set or
 * throws a NullPointerException naming the first missing ID.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentMultiProvidersAssociatePatientsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvPatients;

  @NonNull
  public final TytoTextView tvSubtitle;

  @NonNull
  public final TytoTextView tvTitle;

  /**
   * Only bind calls this, passing views it has already checked are non-null.
   */
  private FragmentMultiProvidersAssociatePatientsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvPatients, @NonNull TytoTextView tvSubtitle,
      @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.rvPatients = rvPatients;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultiProvidersAssociatePatientsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultiProvidersAssociatePatientsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when a parent is given, since attaching during inflation
    // would make inflate return the parent instead of this root.
    View root = inflater.inflate(R.layout.fragment_multi_providers_associate_patients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiProvidersAssociatePatientsBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // With three lookups, a break can leave id as rv_patients, tv_subtitle or tv_title; the first
    // absent one in that order is the one named, so moving a lookup changes which error a broken
    // layout reports.
    missingId: {
      id = R.id.rv_patients;
      RecyclerView rvPatients = ViewBindings.findChildViewById(rootView, id);
      if (rvPatients == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TytoTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentMultiProvidersAssociatePatientsBinding((ConstraintLayout) rootView,
          rvPatients, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
