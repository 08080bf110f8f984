/*
 * Gives typed access to the fragment_multi_providers_list layout: a FrameLayout, a RecyclerView
 * and a header text view under a ConstraintLayout root. inflate creates the views and passes the
 * root to bind. bind resolves each ID in turn and either builds the holder or throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentMultiProvidersListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flMultiProviders;

  @NonNull
  public final RecyclerView rvMultiProviders;

  @NonNull
  public final TytoTextView tvHeader;

  private FragmentMultiProvidersListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flMultiProviders, @NonNull RecyclerView rvMultiProviders,
      @NonNull TytoTextView tvHeader) {
    this.rootView = rootView;
    this.flMultiProviders = flMultiProviders;
    this.rvMultiProviders = rvMultiProviders;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultiProvidersListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is unattached and has no parent layout
    // params; the caller must add it somewhere to show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultiProvidersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_multi_providers_list, parent, false);
    if (attachToParent) {
      // The root is added as a child of parent before bind runs; bind searches only below the
      // root, so attaching first does not change what the lookups find.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiProvidersListBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // The lookup order here, frame, list, then header, decides which ID is named when several
      // are missing.
      id = R.id.fl_multi_providers;
      FrameLayout flMultiProviders = ViewBindings.findChildViewById(rootView, id);
      if (flMultiProviders == null) {
        break missingId;
      }

      id = R.id.rv_multi_providers;
      RecyclerView rvMultiProviders = ViewBindings.findChildViewById(rootView, id);
      if (rvMultiProviders == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TytoTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // Built only after all three lookups succeed; the root cast needs the layout's top element
      // to be a ConstraintLayout.
      return new FragmentMultiProvidersListBinding((ConstraintLayout) rootView, flMultiProviders,
          rvMultiProviders, tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
