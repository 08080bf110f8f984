/*
 * Binds the container screen that holds a bottom navigation bar, a floating action button and a
 * ViewPager2. Inflate builds the tree from its layout resource, and bind resolves the three
 * children in order. The first missing child causes a NullPointerException with its resource name.
 * The top ConstraintLayout is kept twice: privately for getRoot and publicly as
 * feedsLayoutContainer.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torbevik.R;

public final class FragmentFeedsConatinerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FloatingActionButton fabStartVisit;

  /**
   * The same object as the private rootView; bind assigns it by cast rather than by id lookup.
   */
  @NonNull
  public final ConstraintLayout feedsLayoutContainer;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentFeedsConatinerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull FloatingActionButton fabStartVisit,
      @NonNull ConstraintLayout feedsLayoutContainer, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.fabStartVisit = fabStartVisit;
    this.feedsLayoutContainer = feedsLayoutContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedsConatinerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedsConatinerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated view, while passing parent still lets
    // the inflater create layout params for it.
    View root = inflater.inflate(R.layout.fragment_feeds_conatiner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedsConatinerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookups run in the order navigation, button, pager. If the first two are both absent,
    // only bottom_navigation is reported, because the block exits at the first null.
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.fab_start_visit;
      FloatingActionButton fabStartVisit = ViewBindings.findChildViewById(rootView, id);
      if (fabStartVisit == null) {
        break missingId;
      }

      // Sits between lookups but cannot break out: it is a cast, and fails with ClassCastException
      // only if rootView is not a ConstraintLayout.
      ConstraintLayout feedsLayoutContainer = (ConstraintLayout) rootView;

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentFeedsConatinerBinding((ConstraintLayout) rootView, bottomNavigation,
          fabStartVisit, feedsLayoutContainer, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
