/*
 * Wraps the message option sheet layout, a MaterialCardView root holding a reaction scroller,
 * reaction row, list, divider and slider handle. bind is the single place that resolves these; the
 * inflate overloads only create the tree and hand its root to it. Lookups run in field order and
 * stop at the first absent id, which is reported by resource name in a NullPointerException.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Typed handles to the views of beldetro_message_option_sheet. The root is itself a
 * MaterialCardView and doubles as viewBottomSheet.
 */
public final class BeldetroMessageOptionSheetBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final HorizontalScrollView horizontalContainerReactions;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialCardView viewBottomSheet;

  /**
   * Typed only as View, as is viewPopupSlider, so any view with these ids satisfies bind; no
   * narrower type is checked.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewPopupSlider;

  @NonNull
  public final LinearLayout viewReactions;

  private BeldetroMessageOptionSheetBinding(@NonNull MaterialCardView rootView,
      @NonNull HorizontalScrollView horizontalContainerReactions,
      @NonNull RecyclerView recyclerView, @NonNull MaterialCardView viewBottomSheet,
      @NonNull View viewDivider, @NonNull View viewPopupSlider,
      @NonNull LinearLayout viewReactions) {
    this.rootView = rootView;
    this.horizontalContainerReactions = horizontalContainerReactions;
    this.recyclerView = recyclerView;
    this.viewBottomSheet = viewBottomSheet;
    this.viewDivider = viewDivider;
    this.viewPopupSlider = viewPopupSlider;
    this.viewReactions = viewReactions;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroMessageOptionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroMessageOptionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false here even when attachToParent is set, so the returned view is the card
    // root itself rather than parent. Attaching happens on the next lines.
    View root = inflater.inflate(R.layout.beldetro_message_option_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroMessageOptionSheetBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.horizontal_container_reactions;
      HorizontalScrollView horizontalContainerReactions = ViewBindings.findChildViewById(rootView, id);
      if (horizontalContainerReactions == null) {
        break missingId;
      }

      // This id is recyclerView in camelCase, unlike the snake_case ids around it, and the layout
      // must use exactly this spelling.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root serves as viewBottomSheet, so this cast needs the root to be a MaterialCardView
      // and throws ClassCastException otherwise. It sits before the last three lookups, so a wrong
      // root type is reported before any of them is checked.
      MaterialCardView viewBottomSheet = (MaterialCardView) rootView;

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_popup_slider;
      View viewPopupSlider = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupSlider == null) {
        break missingId;
      }

      id = R.id.view_reactions;
      LinearLayout viewReactions = ViewBindings.findChildViewById(rootView, id);
      if (viewReactions == null) {
        break missingId;
      }

      return new BeldetroMessageOptionSheetBinding((MaterialCardView) rootView,
          horizontalContainerReactions, recyclerView, viewBottomSheet, viewDivider, viewPopupSlider,
          viewReactions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
