/*
 * Binds the opt_in_consideration_item layout: a LinearLayout root with one text view. inflate
 * builds the tree and calls bind. bind returns the binding only if that text view is found by id
 * and otherwise throws with the id's name.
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

public final class OptInConsiderationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TytoTextView advantageTextView;

  private OptInConsiderationItemBinding(@NonNull LinearLayout rootView,
      @NonNull TytoTextView advantageTextView) {
    this.rootView = rootView;
    this.advantageTextView = advantageTextView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptInConsiderationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptInConsiderationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false fits the layout params to parent but returns the item's
    // own root. addView attaches it only when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.opt_in_consideration_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptInConsiderationItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // There is only one lookup, so the error path is reached only when advantageTextView is
    // absent.
    missingId: {
      id = R.id.advantageTextView;
      TytoTextView advantageTextView = ViewBindings.findChildViewById(rootView, id);
      if (advantageTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new OptInConsiderationItemBinding((LinearLayout) rootView, advantageTextView);
    }
    // The name reported here is always the advantageTextView id's resource name, because that is
    // the only id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
