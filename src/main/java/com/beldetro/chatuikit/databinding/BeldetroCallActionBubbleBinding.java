/*
 * Binds a call action bubble layout: its LinearLayout root, an ImageView and a TextView become
 * public final fields set once in the private constructor. The two inflate overloads delegate to
 * bind, and bind is the only place an instance is created, so every field is resolved before any
 * caller sees the object.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;

/**
 * This class has references to views present in layout file.
 *
 */
@SuppressWarnings("all")
public final class BeldetroCallActionBubbleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView beldetroCallActionBubbleIcon;

  @NonNull
  public final TextView beldetroCallActionBubbleText;

  private BeldetroCallActionBubbleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView beldetroCallActionBubbleIcon,
      @NonNull TextView beldetroCallActionBubbleText) {
    this.rootView = rootView;
    this.beldetroCallActionBubbleIcon = beldetroCallActionBubbleIcon;
    this.beldetroCallActionBubbleText = beldetroCallActionBubbleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroCallActionBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no LayoutParams for the root, so the returned tree
    // is detached and takes layout defaults from whatever container the caller later adds it to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroCallActionBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.beldetro_call_action_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroCallActionBubbleBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for every miss: a break skips the constructor and falls
    // through to the error path below with id left at the lookup that failed.
    missingId: {
      id = R.id.beldetro_call_action_bubble_icon;
      ImageView beldetroCallActionBubbleIcon = ViewBindings.findChildViewById(rootView, id);
      if (beldetroCallActionBubbleIcon == null) {
        break missingId;
      }

      id = R.id.beldetro_call_action_bubble_text;
      TextView beldetroCallActionBubbleText = ViewBindings.findChildViewById(rootView, id);
      if (beldetroCallActionBubbleText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new BeldetroCallActionBubbleBinding((LinearLayout) rootView,
          beldetroCallActionBubbleIcon, beldetroCallActionBubbleText);
    }
    // getResourceName turns the numeric id into a package:type/name string, so a missing text view
    // yields a message ending in id/beldetro_call_action_bubble_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
