/*
 * Binds the picker wheel layout, which exposes a single NumberPicker found under a
 * ConstraintLayout root. Both inflate overloads end in bind. Bind throws a NullPointerException
 * naming np_wheel when that child is absent.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;

/** ViewBinding for {@code R.layout.view_tyto_picker_wheel}. */
public final class ViewTytoPickerWheelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The platform NumberPicker. This binding only finds it and sets no range or values on it.
   */
  @NonNull
  public final NumberPicker npWheel;

  private ViewTytoPickerWheelBinding(@NonNull ConstraintLayout rootView,
      @NonNull NumberPicker npWheel) {
    this.rootView = rootView;
    this.npWheel = npWheel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTytoPickerWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTytoPickerWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is handled by the addView below instead of the inflater, so a true flag with
    // a null parent throws there.
    View root = inflater.inflate(R.layout.view_tyto_picker_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTytoPickerWheelBinding bind(@NonNull View rootView) {
    // On a missing child, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.np_wheel;
      NumberPicker npWheel = ViewBindings.findChildViewById(rootView, id);
      if (npWheel == null) {
        break missingId;
      }

      return new ViewTytoPickerWheelBinding((ConstraintLayout) rootView, npWheel);
    }
    // Only the np_wheel lookup can lead here, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
