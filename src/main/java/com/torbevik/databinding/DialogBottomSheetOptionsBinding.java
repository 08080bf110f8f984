/*
 * Binds the dialog_bottom_sheet_options layout, a ConstraintLayout root, to three required fields:
 * an ImageView, a RecyclerView and a text view. inflate builds the tree and bind resolves the
 * three ids in order, constructing the binding only when each is found and throwing otherwise.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class DialogBottomSheetOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final TytoTextView tvTitle;

  /**
   * Private; reached only from bind once all three children exist.
   */
  private DialogBottomSheetOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvOptions, @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvOptions = rvOptions;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, so nothing is added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSheetOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root rather than parent; attachment, when asked
    // for, happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetOptionsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_options;
      RecyclerView rvOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvOptions == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting assumes the root is a ConstraintLayout; otherwise ClassCastException.
      return new DialogBottomSheetOptionsBinding((ConstraintLayout) rootView, ivClose, rvOptions,
          tvTitle);
    }
    // id is the first absent view in lookup order, so a missing iv_close hides any later gaps.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
