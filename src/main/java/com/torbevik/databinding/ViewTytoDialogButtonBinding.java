/*
 * Wraps the dialog-button layout and holds typed references to its button and separator. Either
 * inflate overload builds the view tree and passes it to bind. Bind finds both children by id and
 * returns the holder, and callers then use the public fields and getRoot.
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
import com.torbevik.ui.widget.TytoButton;

/** ViewBinding for {@code R.layout.view_tyto_dialog_button}. */
public final class ViewTytoDialogButtonBinding implements ViewBinding {
  /**
   * This is the view given to bind, cast to LinearLayout only after both children are found. A
   * root of any other type then fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TytoButton btn;

  @NonNull
  public final View separator;

  private ViewTytoDialogButtonBinding(@NonNull LinearLayout rootView, @NonNull TytoButton btn,
      @NonNull View separator) {
    this.rootView = rootView;
    this.btn = btn;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTytoDialogButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTytoDialogButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only so that its layout params apply, and it never attaches the
    // view. The addView below does the attaching, so a true attachToParent with a null parent
    // throws there.
    View root = inflater.inflate(R.layout.view_tyto_dialog_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTytoDialogButtonBinding bind(@NonNull View rootView) {
    // On a missing child, breaks out with its id for the error message.
    int id;
    missingId: {
      // Children are checked in the order btn, then separator. Id always holds the id last looked
      // up, so the message names the first missing child.
      id = R.id.btn;
      TytoButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new ViewTytoDialogButtonBinding((LinearLayout) rootView, btn, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
