/*
 * Wraps the date-label layout. It inflates the layout, checks that the text view with id tv_date
 * is present, and keeps typed references to the root card and that text view. Callers use either
 * inflate overload, both of which end in bind, or pass an already inflated view straight to bind.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;
import com.google.android.material.card.MaterialCardView;

/**
 * This class replaces findViewById() calls with typed ViewBinding variables.
 * Access the complete view hierarchy without the need for complex
 * casting in Kotlin or references in Java
 */
public final class BeldetroDateBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView: bind casts the root itself rather than looking up a child, so both
   * fields point at one card.
   */
  @NonNull
  public final MaterialCardView layoutDate;

  @NonNull
  public final TextView tvDate;

  private BeldetroDateBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView layoutDate, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.layoutDate = layoutDate;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters from it, while false leaves
    // attaching to the addView below. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.beldetro_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroDateBinding bind(@NonNull View rootView) {
    MaterialCardView layoutDate = (MaterialCardView) rootView;

    int id;
    missingId: {
      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      return new BeldetroDateBinding((MaterialCardView) rootView, layoutDate, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
