/*
 * Wraps the reactions layout: a LinearLayout root with one required FlexboxLayout. bind does a
 * single lookup and throws at once if it is missing. The inflate overloads only produce the root
 * it receives.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Typed handles to the views of beldetro_message_reactions: the root plus one required flexbox
 * child.
 */
public final class BeldetroMessageReactionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout parentView;

  private BeldetroMessageReactionsBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout parentView) {
    this.rootView = rootView;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroMessageReactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroMessageReactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so root is the inflated LinearLayout itself, which bind casts. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.beldetro_message_reactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroMessageReactionsBinding bind(@NonNull View rootView) {
    // findChildViewById searches below the root, so parent_view on the root itself would not be
    // found.
    int id = R.id.parent_view;
    FlexboxLayout parentView = ViewBindings.findChildViewById(rootView, id);
    if (parentView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast comes after the lookup, so a missing parent_view is reported before a wrong
    // root type.
    return new BeldetroMessageReactionsBinding((LinearLayout) rootView, parentView);
  }
}
