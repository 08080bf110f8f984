/*
 * Binds one tab of the emoji category bar: a FrameLayout root with a plain background view and an
 * icon image view. bind requires both children, found by the ids tabBackground and tabIcon, and
 * builds the binding only after both lookups succeed. The inflate overloads create the tree and
 * pass it to bind.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;

/**
 * This class replaces findViewById() calls with typed ViewBinding variables.
 * Access the complete view hierarchy without the need for complex
 * casting in Kotlin or references in Java
 */
public final class BeldetroEmojiTabItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so only View methods such as background or visibility changes are
   * available without a cast.
   */
  @NonNull
  public final View tabBackground;

  @NonNull
  public final ImageView tabIcon;

  private BeldetroEmojiTabItemBinding(@NonNull FrameLayout rootView,
      @NonNull View tabBackground, @NonNull ImageView tabIcon) {
    this.rootView = rootView;
    this.tabBackground = tabBackground;
    this.tabIcon = tabIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroEmojiTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroEmojiTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps inflate returning the tab root itself; with attach set to true it
    // would return parent.
    View root = inflater.inflate(R.layout.beldetro_emoji_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroEmojiTabItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If tabBackground is missing, tabIcon is never looked up and the error reports
      // tabBackground.
      id = R.id.tabBackground;
      View tabBackground = ViewBindings.findChildViewById(rootView, id);
      if (tabBackground == null) {
        break missingId;
      }

      id = R.id.tabIcon;
      ImageView tabIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabIcon == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a FrameLayout.
      return new BeldetroEmojiTabItemBinding((FrameLayout) rootView, tabBackground, tabIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
