/*
 * Binds a ConstraintLayout-rooted layout with three NumberPicker wheels and a LinearLayout to
 * typed fields. inflate creates the tree and passes the root to bind. bind resolves the four IDs
 * under the root and builds the binding only when all are found, otherwise throwing with the first
 * missing ID's name.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;

public final class DialogPickerWheelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields run one, three, two rather than one, two, three, and the constructor and bind follow
   * the same order, so code touching them should go by name, not position.
   */
  @NonNull
  public final NumberPicker npWheelOne;

  @NonNull
  public final NumberPicker npWheelThree;

  @NonNull
  public final NumberPicker npWheelTwo;

  @NonNull
  public final LinearLayout pickerLayout;

  /**
   * npWheelThree comes before npWheelTwo here, and all three wheels share the NumberPicker type,
   * so swapping those two arguments would compile and quietly bind each field to the other wheel.
   */
  private DialogPickerWheelBinding(@NonNull ConstraintLayout rootView,
      @NonNull NumberPicker npWheelOne, @NonNull NumberPicker npWheelThree,
      @NonNull NumberPicker npWheelTwo, @NonNull LinearLayout pickerLayout) {
    this.rootView = rootView;
    this.npWheelOne = npWheelOne;
    this.npWheelThree = npWheelThree;
    this.npWheelTwo = npWheelTwo;
    this.pickerLayout = pickerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPickerWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPickerWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies only layout params during inflation. Attaching happens through
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_picker_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPickerWheelBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // Because three is searched before two, a layout missing both np_wheel_three and
      // np_wheel_two reports np_wheel_three.
      id = R.id.np_wheel_one;
      NumberPicker npWheelOne = ViewBindings.findChildViewById(rootView, id);
      if (npWheelOne == null) {
        break missingId;
      }

      id = R.id.np_wheel_three;
      NumberPicker npWheelThree = ViewBindings.findChildViewById(rootView, id);
      if (npWheelThree == null) {
        break missingId;
      }

      id = R.id.np_wheel_two;
      NumberPicker npWheelTwo = ViewBindings.findChildViewById(rootView, id);
      if (npWheelTwo == null) {
        break missingId;
      }

      // pickerLayout is the last lookup, so it is checked only after all three wheels resolve.
      id = R.id.pickerLayout;
      LinearLayout pickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickerLayout == null) {
        break missingId;
      }

      return new DialogPickerWheelBinding((ConstraintLayout) rootView, npWheelOne, npWheelThree,
          npWheelTwo, pickerLayout);
    }
    // getResourceName maps the stored id to its full resource name for the message. The exception
    // type is NullPointerException even though no reference was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
