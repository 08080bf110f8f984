/*
 * Binds the cell_response_text_message layout, whose root is a LinearLayout, to its single
 * required TytoTextView. inflate builds the tree and hands the root to bind. bind throws if that
 * child is absent, so a returned binding always holds both views.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class CellResponseTextMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TytoTextView responseTextView;

  private CellResponseTextMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TytoTextView responseTextView) {
    this.rootView = rootView;
    this.responseTextView = responseTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellResponseTextMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params during inflation; the root is attached by hand
   * when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static CellResponseTextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_response_text_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With one lookup, the only id that can end up in the error message is responseTextView.
   */
  @NonNull
  public static CellResponseTextMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.responseTextView;
      // The typed assignment casts, so a view of another class under this id throws
      // ClassCastException instead of counting as missing.
      TytoTextView responseTextView = ViewBindings.findChildViewById(rootView, id);
      if (responseTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new CellResponseTextMessageBinding((LinearLayout) rootView, responseTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
