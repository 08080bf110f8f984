/*
 * Binds the patients-history filter drawer layout. It holds a ConstraintLayout root with an inner
 * drawer container, a FrameLayout placeholder and a shadow view. The inflate overloads load
 * R.layout.view_patients_history_filter_drawer and pass the root to bind. bind finds the three
 * children by id in a fixed order, then builds the binding, or throws naming the first missing id.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;

public final class ViewPatientsHistoryFilterDrawerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child found by id below the root, distinct from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout filterDrawer;

  /**
   * Only located here; this class puts no content into the placeholder.
   */
  @NonNull
  public final FrameLayout filterFragmentPlaceholder;

  @NonNull
  public final View viewShadow;

  private ViewPatientsHistoryFilterDrawerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout filterDrawer, @NonNull FrameLayout filterFragmentPlaceholder,
      @NonNull View viewShadow) {
    this.rootView = rootView;
    this.filterDrawer = filterDrawer;
    this.filterFragmentPlaceholder = filterFragmentPlaceholder;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPatientsHistoryFilterDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPatientsHistoryFilterDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards means bind gets the layout root, not the
    // parent. attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_patients_history_filter_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPatientsHistoryFilterDrawerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run drawer, placeholder, shadow; the first null ends the chain.
      id = R.id.filter_drawer;
      ConstraintLayout filterDrawer = ViewBindings.findChildViewById(rootView, id);
      if (filterDrawer == null) {
        break missingId;
      }

      id = R.id.filter_fragment_placeholder;
      FrameLayout filterFragmentPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (filterFragmentPlaceholder == null) {
        break missingId;
      }

      id = R.id.view_shadow;
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type throws ClassCastException only once every
      // child has been found.
      return new ViewPatientsHistoryFilterDrawerBinding((ConstraintLayout) rootView, filterDrawer,
          filterFragmentPlaceholder, viewShadow);
    }
    // Example: with view_shadow absent, id was last set to R.id.view_shadow, so the message names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
