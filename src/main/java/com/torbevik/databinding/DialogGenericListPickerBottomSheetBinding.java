/*
 * Binds the views of a layout holding a RecyclerView and three TytoTextViews to typed public
 * fields, so callers skip their own lookups. Both inflate overloads inflate the layout and end in
 * bind. Callers can also pass an existing root straight to bind. bind finds each child by ID and
 * either builds the instance from all of them or throws, naming the first one it could not find,
 * so a built instance never holds a null field.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class DialogGenericListPickerBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TytoTextView tvCancel;

  @NonNull
  public final TytoTextView tvDone;

  @NonNull
  public final TytoTextView tvTitle;

  private DialogGenericListPickerBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvItems, @NonNull TytoTextView tvCancel, @NonNull TytoTextView tvDone,
      @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.rvItems = rvItems;
    this.tvCancel = tvCancel;
    this.tvDone = tvDone;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenericListPickerBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenericListPickerBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the parent only supplies layout
    // params here. The view is added separately afterwards, which means parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_generic_list_picker_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenericListPickerBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TytoTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TytoTextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException instead of the missing-ID error.
      return new DialogGenericListPickerBottomSheetBinding((ConstraintLayout) rootView, rvItems,
          tvCancel, tvDone, tvTitle);
    }
    // Reached only through a break, so id holds the first ID whose lookup returned null. With
    // rv_items present but tv_cancel absent, the message names tv_cancel, and tv_done and tv_title
    // are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
