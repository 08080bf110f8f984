/*
 * Wraps a layout whose only required child is a TytoPickerWheelsView, giving typed access to it
 * and to the ConstraintLayout root. Both inflate overloads inflate the layout and hand the root to
 * bind, which finds the child or throws a NullPointerException carrying its resource name.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.tyto_picker_wheel.TytoPickerWheelsView;

public final class DialogGenericPickerWheelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TytoPickerWheelsView tytoPickerWheels;

  private DialogGenericPickerWheelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TytoPickerWheelsView tytoPickerWheels) {
    this.rootView = rootView;
    this.tytoPickerWheels = tytoPickerWheels;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenericPickerWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenericPickerWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards keeps a single attach path. The one-argument
    // overload passes a null parent and false, so it never reaches addView.
    View root = inflater.inflate(R.layout.dialog_generic_picker_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenericPickerWheelBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tyto_picker_wheels;
      TytoPickerWheelsView tytoPickerWheels = ViewBindings.findChildViewById(rootView, id);
      if (tytoPickerWheels == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; another root type throws
      // ClassCastException rather than the missing-view error.
      return new DialogGenericPickerWheelBinding((ConstraintLayout) rootView, tytoPickerWheels);
    }
    // With a single lookup, id here is always R.id.tyto_picker_wheels, and getResourceName turns
    // it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
