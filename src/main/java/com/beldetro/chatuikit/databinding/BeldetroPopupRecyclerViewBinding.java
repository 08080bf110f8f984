/*
 * Binds a popup whose root is a card holding a list. inflate builds beldetro_popup_recycler_view,
 * can attach it, and calls bind. bind treats the root card as menuParent and looks up only the
 * RecyclerView by ID. If the RecyclerView is absent, bind throws a NullPointerException naming it.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds typed views for beldetro_popup_recycler_view. The root is a MaterialCardView, and one
 * child, the RecyclerView, is required.
 */
public final class BeldetroPopupRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This is the same card as getRoot returns.
   */
  @NonNull
  public final MaterialCardView menuParent;

  @NonNull
  public final RecyclerView recyclerView;

  private BeldetroPopupRecyclerViewBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView menuParent, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.menuParent = menuParent;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroPopupRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The popup is inflated with no parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroPopupRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the card root because attachToRoot is false. When attachToParent is
    // true, parent must not be null for addView.
    View root = inflater.inflate(R.layout.beldetro_popup_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroPopupRecyclerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any ID is assigned and cannot break out of the block. A root that is
      // not a MaterialCardView throws ClassCastException here.
      MaterialCardView menuParent = (MaterialCardView) rootView;

      // recycler_view is the only lookup, so it is the only ID the error can name.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new BeldetroPopupRecyclerViewBinding((MaterialCardView) rootView, menuParent,
          recyclerView);
    }
    // This line is reached only when the RecyclerView was not found among the card's children.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
