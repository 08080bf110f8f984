/*
 * Gives typed access to the beldetro_attachment_option_sheet layout, whose card root is exposed
 * twice: through getRoot and as viewBottomSheet. bind finds the list and the slider among the
 * root's descendants and takes the card from the root itself.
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
 * Binds the beldetro_attachment_option_sheet layout, whose root is a MaterialCardView.
 */
public final class BeldetroAttachmentOptionSheetBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Always the same object as the root, since it is not looked up by id.
   */
  @NonNull
  public final MaterialCardView viewBottomSheet;

  @NonNull
  public final View viewPopupSlider;

  private BeldetroAttachmentOptionSheetBinding(@NonNull MaterialCardView rootView,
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
  public static BeldetroAttachmentOptionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroAttachmentOptionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only supplies layout params. Attaching through addView keeps the sheet's
    // own root as the value handed to bind, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.beldetro_attachment_option_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroAttachmentOptionSheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Taken by casting rather than by id lookup because findChildViewById searches only below
      // the root, so an id on the root itself would not be found. A root that is not a
      // MaterialCardView throws ClassCastException here, after recyclerView has already been
      // found.
      MaterialCardView viewBottomSheet = (MaterialCardView) rootView;

      id = R.id.view_popup_slider;
      View viewPopupSlider = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupSlider == null) {
        break missingId;
      }

      return new BeldetroAttachmentOptionSheetBinding((MaterialCardView) rootView, recyclerView,
          viewBottomSheet, viewPopupSlider);
    }
    // id is the last id assigned, recyclerView or view_popup_slider, whichever lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
