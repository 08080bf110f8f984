/*
 * Binds the terms list item layout: a ConstraintLayout root with a next icon, a separator, a
 * LinearLayout content group and a name label. inflate builds the layout and passes its root to
 * bind, which resolves the four children in order and throws on the first one absent. After that,
 * the public final fields and getRoot give direct access without further ID lookups.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ItemTermsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView nextIcon;

  /**
   * Typed as plain View, so any widget class in the layout satisfies this binding; no narrower
   * cast is applied.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final LinearLayout termsContent;

  @NonNull
  public final TytoTextView tvName;

  private ItemTermsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView nextIcon,
      @NonNull View separator, @NonNull LinearLayout termsContent,
      @NonNull TytoTextView tvName) {
    this.rootView = rootView;
    this.nextIcon = nextIcon;
    this.separator = separator;
    this.termsContent = termsContent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTermsBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row with no parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching; attaching is done below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTermsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // nextIcon is checked first, so a layout missing several children names nextIcon if it is
      // among them.
      id = R.id.nextIcon;
      ImageView nextIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.termsContent;
      LinearLayout termsContent = ViewBindings.findChildViewById(rootView, id);
      if (termsContent == null) {
        break missingId;
      }

      id = R.id.tvName;
      TytoTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new ItemTermsBinding((ConstraintLayout) rootView, nextIcon, separator, termsContent,
          tvName);
    }
    // Resolves the ID left in id to a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
