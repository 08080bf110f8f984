/*
 * Binds the double_floating_button layout, whose root is a CardView, to fields for a separator, a
 * LinearLayout and two TytoTextViews named for a first and a second button. Both inflate overloads
 * feed the new root to bind. bind resolves the four ids beneath the root and throws if any of them
 * is absent.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class DoubleFloatingButtonBinding implements ViewBinding {
  /**
   * getRoot returns this CardView, so callers add or remove the whole control through it rather
   * than through the inner LinearLayout.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Typed as plain View, so the layout may use any view class under this id without breaking the
   * lookup.
   */
  @NonNull
  public final View buttonSeparator;

  @NonNull
  public final LinearLayout doubleButtonLayout;

  @NonNull
  public final TytoTextView firstButtonTextView;

  @NonNull
  public final TytoTextView secondButtonTextView;

  private DoubleFloatingButtonBinding(@NonNull CardView rootView, @NonNull View buttonSeparator,
      @NonNull LinearLayout doubleButtonLayout, @NonNull TytoTextView firstButtonTextView,
      @NonNull TytoTextView secondButtonTextView) {
    this.rootView = rootView;
    this.buttonSeparator = buttonSeparator;
    this.doubleButtonLayout = doubleButtonLayout;
    this.firstButtonTextView = firstButtonTextView;
    this.secondButtonTextView = secondButtonTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DoubleFloatingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root's declared layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoubleFloatingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout parameters here; it must be non-null if attachToParent
    // is true, or addView fails.
    View root = inflater.inflate(R.layout.double_floating_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoubleFloatingButtonBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception.
    int id;
    missingId: {
      // Ids are checked in alphabetical order, so with buttonSeparator and secondButtonTextView
      // both missing, buttonSeparator is the one reported.
      id = R.id.buttonSeparator;
      View buttonSeparator = ViewBindings.findChildViewById(rootView, id);
      if (buttonSeparator == null) {
        break missingId;
      }

      id = R.id.doubleButtonLayout;
      LinearLayout doubleButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (doubleButtonLayout == null) {
        break missingId;
      }

      id = R.id.firstButtonTextView;
      TytoTextView firstButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstButtonTextView == null) {
        break missingId;
      }

      id = R.id.secondButtonTextView;
      TytoTextView secondButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondButtonTextView == null) {
        break missingId;
      }

      // The CardView cast means these four ids under any other root type fail here with
      // ClassCastException rather than in the lookups.
      return new DoubleFloatingButtonBinding((CardView) rootView, buttonSeparator, doubleButtonLayout,
          firstButtonTextView, secondButtonTextView);
    }
    // id holds the failed lookup, and its resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
