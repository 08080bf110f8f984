/*
 * Binds the picker wheels layout, keeping its ConstraintLayout root and a single LinearLayout
 * child. The inflate overloads create the tree and call bind. Bind fails with a
 * NullPointerException naming ll_pickers_container if that child is absent.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;

/** ViewBinding for {@code R.layout.view_tyto_picker_wheels}. */
public final class ViewTytoPickerWheelsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only found here. The binding adds no children to it, so its content comes from the layout and
   * from whatever callers add.
   */
  @NonNull
  public final LinearLayout llPickersContainer;

  private ViewTytoPickerWheelsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llPickersContainer) {
    this.rootView = rootView;
    this.llPickersContainer = llPickersContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTytoPickerWheelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTytoPickerWheelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. Attachment is the separate step below and needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.view_tyto_picker_wheels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTytoPickerWheelsBinding bind(@NonNull View rootView) {
    // On a missing child, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ll_pickers_container;
      LinearLayout llPickersContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPickersContainer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the child lookup, so a missing child is
      // reported first.
      return new ViewTytoPickerWheelsBinding((ConstraintLayout) rootView, llPickersContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
