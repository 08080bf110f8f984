/*
 * Binds the profile preview layout: a LinearLayout root with a button holder and a RecyclerView.
 * inflate creates the views and hands the root to bind, which looks up the two children and throws
 * if either one is absent.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;

public final class FragmentProfilePreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final RecyclerView rvItems;

  private FragmentProfilePreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull RecyclerView rvItems) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.rvItems = rvItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfilePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfilePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is null when called from the single-argument overload. It is dereferenced only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_profile_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfilePreviewBinding bind(@NonNull View rootView) {
    int id;
    // With two lookups, a missing buttonHolder is reported even if rvItems is also missing,
    // because the block exits on the first null.
    missingId: {
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, matching getRoot's return type. A root of another type
      // throws ClassCastException here.
      return new FragmentProfilePreviewBinding((LinearLayout) rootView, buttonHolder, rvItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
