/*
 * Binds the tab-item layout, which has an icon and a TytoTextView label under a LinearLayout root.
 * inflate builds the tree from R.layout.view_night_light_tab_item and hands it to bind. bind
 * resolves both ids and creates the binding only if neither is missing.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewNightLightTabItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tabIcon;

  @NonNull
  public final TytoTextView tabText;

  private ViewNightLightTabItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView tabIcon, @NonNull TytoTextView tabText) {
    this.rootView = rootView;
    this.tabIcon = tabIcon;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNightLightTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes yield no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNightLightTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's LayoutParams here; addView below needs it to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_night_light_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNightLightTabItemBinding bind(@NonNull View rootView) {
    int id;
    // tab_icon is checked before tab_text, so when both are missing only tab_icon is reported.
    missingId: {
      id = R.id.tab_icon;
      ImageView tabIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabIcon == null) {
        break missingId;
      }

      id = R.id.tab_text;
      // A view with this id that is not a TytoTextView throws ClassCastException here instead of
      // the missing-view error.
      TytoTextView tabText = ViewBindings.findChildViewById(rootView, id);
      if (tabText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast runs only after both lookups pass.
      return new ViewNightLightTabItemBinding((LinearLayout) rootView, tabIcon, tabText);
    }
    // Reports the first missing id by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
