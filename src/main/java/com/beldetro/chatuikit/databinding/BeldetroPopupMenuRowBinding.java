/*
 * Binds a single row of a popup menu. inflate builds beldetro_popup_menu_row, can add it to a
 * parent, and calls bind. bind finds the end icon, the menu text and the start icon by ID, and it
 * uses the root itself as parentLayout. If any lookup fails, bind throws with that view's resource
 * name instead of returning a binding.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;

/**
 * Holds typed views for one popup menu row. The LinearLayout root is also exposed as parentLayout.
 */
public final class BeldetroPopupMenuRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final TextView menuItem;

  /**
   * This is the same view as the root, not a separate child.
   */
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final ImageView startIcon;

  private BeldetroPopupMenuRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView endIcon,
      @NonNull TextView menuItem, @NonNull LinearLayout parentLayout,
      @NonNull ImageView startIcon) {
    this.rootView = rootView;
    this.endIcon = endIcon;
    this.menuItem = menuItem;
    this.parentLayout = parentLayout;
    this.startIcon = startIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroPopupMenuRowBinding inflate(@NonNull LayoutInflater inflater) {
    // The row is inflated without a parent and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroPopupMenuRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the row's own root is returned for bind.
    View root = inflater.inflate(R.layout.beldetro_popup_menu_row, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroPopupMenuRowBinding bind(@NonNull View rootView) {
    // This holds the ID of the lookup in progress, and the failure path uses it for the message.
    int id;
    missingId: {
      id = R.id.end_icon;
      ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.menu_item;
      TextView menuItem = ViewBindings.findChildViewById(rootView, id);
      if (menuItem == null) {
        break missingId;
      }

      // The cast sits between two lookups but does not change id. If the cast fails it throws
      // ClassCastException, and the missing-ID path is not used.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.start_icon;
      ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      // The root is passed twice, so getRoot and parentLayout return the same LinearLayout.
      return new BeldetroPopupMenuRowBinding((LinearLayout) rootView, endIcon, menuItem,
          parentLayout, startIcon);
    }
    // The break comes from end_icon, menu_item or start_icon, checked in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
