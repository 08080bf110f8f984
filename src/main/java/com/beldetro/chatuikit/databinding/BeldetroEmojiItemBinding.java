/*
 * Binds a single emoji cell: a LinearLayout root holding one text view that shows the emoji.
 * Callers create the cell through either inflate overload or wrap an existing view with bind. Both
 * routes end in the same check for beldetro_emoji_item_text.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;

/**
 * This class replaces findViewById() calls with typed ViewBinding variables.
 * Access the complete view hierarchy without the need for complex
 * casting in Kotlin or references in Java
 */
public final class BeldetroEmojiItemBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot(), whose return type is narrowed from View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView beldetroEmojiItemText;

  private BeldetroEmojiItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView beldetroEmojiItemText) {
    this.rootView = rootView;
    this.beldetroEmojiItemText = beldetroEmojiItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroEmojiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroEmojiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.beldetro_emoji_item, parent, false);
    // With attachToParent true, parent must be non-null; a null parent here makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroEmojiItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one child is required, so a failure can only ever name this id.
      id = R.id.beldetro_emoji_item_text;
      TextView beldetroEmojiItemText = ViewBindings.findChildViewById(rootView, id);
      if (beldetroEmojiItemText == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a LinearLayout raises
      // ClassCastException instead of the missing-view error.
      return new BeldetroEmojiItemBinding((LinearLayout) rootView, beldetroEmojiItemText);
    }
    // e.g. "<package>:id/beldetro_emoji_item_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
