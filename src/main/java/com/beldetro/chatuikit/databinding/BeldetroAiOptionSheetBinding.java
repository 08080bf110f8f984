/*
 * Binds the option sheet layout, whose root is a material card holding a recycler view and a
 * slider view. bind looks up the two children by id and also exposes the root a second time as
 * viewBottomSheet. It returns a holder with all three plus the root.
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

public final class BeldetroAiOptionSheetBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Refers to the same object as rootView and getRoot, so a change made through one is seen
   * through the others.
   */
  @NonNull
  public final MaterialCardView viewBottomSheet;

  @NonNull
  public final View viewPopupSlider;

  private BeldetroAiOptionSheetBinding(@NonNull MaterialCardView rootView,
      @NonNull RecyclerView recyclerView, @NonNull MaterialCardView viewBottomSheet,
      @NonNull View viewPopupSlider) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.viewBottomSheet = viewBottomSheet;
    this.viewPopupSlider = viewPopupSlider;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroAiOptionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroAiOptionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.beldetro_ai_option_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroAiOptionSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This id is R.id.recyclerView, not recycler_view as in the other bindings, so the layout
      // must declare the camel-case id.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The bottom sheet is the root itself. findChildViewById only searches below the root, so
      // this view is taken by casting rather than by lookup, and it can never be reported missing.
      MaterialCardView viewBottomSheet = (MaterialCardView) rootView;

      id = R.id.view_popup_slider;
      View viewPopupSlider = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupSlider == null) {
        break missingId;
      }

      return new BeldetroAiOptionSheetBinding((MaterialCardView) rootView, recyclerView,
          viewBottomSheet, viewPopupSlider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
