/*
 * Binds the tutorial-item layout, whose root is a LinearLayout holding one text view. Both inflate
 * overloads pass to bind, which finds the single child and wraps it with the root in an immutable
 * holder. getRoot returns that LinearLayout.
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

public final class ViewItemTutorialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TytoTextView tutorialItemName;

  private ViewItemTutorialBinding(@NonNull LinearLayout rootView,
      @NonNull TytoTextView tutorialItemName) {
    this.rootView = rootView;
    this.tutorialItemName = tutorialItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps root as the layout's own LinearLayout; passing parent only lets
    // the inflater derive layout params.
    View root = inflater.inflate(R.layout.view_item_tutorial, parent, false);
    // parent must be non-null whenever this flag is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemTutorialBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.tutorialItemName;
      TytoTextView tutorialItemName = ViewBindings.findChildViewById(rootView, id);
      if (tutorialItemName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast fails for any other root type.
      return new ViewItemTutorialBinding((LinearLayout) rootView, tutorialItemName);
    }
    // This is reached only through the break, so id still holds the tutorial text id and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
