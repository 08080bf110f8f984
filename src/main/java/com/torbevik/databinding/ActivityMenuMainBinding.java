/*
 * Binds the activity_menu_main layout: a ConstraintLayout root holding a DrawerLayout, a
 * NavigationView, a plain View, a FrameLayout and an included layout bound through a nested
 * AppBarMainBinding. Both inflate overloads end in bind. bind finds the five children in order and
 * throws a NullPointerException naming the first missing ID, so a binding is only built when all
 * are present.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.torbevik.R;

public final class ActivityMenuMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding for the included layout rather than the view itself, so callers reach
   * that layout's children through this field.
   */
  @NonNull
  public final AppBarMainBinding appBarMain;

  @NonNull
  public final View brandedOverlay;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final FrameLayout overlayFullContainer;

  private ActivityMenuMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarMainBinding appBarMain, @NonNull View brandedOverlay,
      @NonNull DrawerLayout drawerLayout, @NonNull NavigationView navigationView,
      @NonNull FrameLayout overlayFullContainer) {
    this.rootView = rootView;
    this.appBarMain = appBarMain;
    this.brandedOverlay = brandedOverlay;
    this.drawerLayout = drawerLayout;
    this.navigationView = navigationView;
    this.overlayFullContainer = overlayFullContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenuMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root by hand, so the inflater returns the layout
    // root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_menu_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuMainBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.appBarMain;
      View appBarMain = ViewBindings.findChildViewById(rootView, id);
      if (appBarMain == null) {
        break missingId;
      }
      // The included view is bound right after it is found and before brandedOverlay is looked up.
      // Any failure inside AppBarMainBinding.bind therefore surfaces before the later checks here.
      AppBarMainBinding binding_appBarMain = AppBarMainBinding.bind(appBarMain);

      id = R.id.brandedOverlay;
      View brandedOverlay = ViewBindings.findChildViewById(rootView, id);
      if (brandedOverlay == null) {
        break missingId;
      }

      id = R.id.drawerLayout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.overlay_full_container;
      FrameLayout overlayFullContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayFullContainer == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a ConstraintLayout fails here
      // with ClassCastException, after all five lookups succeed.
      return new ActivityMenuMainBinding((ConstraintLayout) rootView, binding_appBarMain,
          brandedOverlay, drawerLayout, navigationView, overlayFullContainer);
    }
    // id still holds the ID that failed, for example R.id.navigationView if the first three
    // lookups succeeded. It is resolved to a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
