/*
 * Binds the emoji keyboard panel: a LinearLayout root holding a TabLayout of categories, a
 * separator text view and a RecyclerView of emojis. bind resolves the children in the order tab,
 * list, separator. Between the list and the separator it casts the root itself to fill
 * emojiParentLayout. A missing child stops the sequence and the error names it; both inflate
 * overloads build the tree and route through bind.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;
import com.google.android.material.tabs.TabLayout;

/**
 * This class replaces findViewById() calls with typed ViewBinding variables.
 * Access the complete view hierarchy without the need for complex
 * casting in Kotlin or references in Java
 */
public final class BeldetroEmojiKeyboardLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout categoryTab;

  @NonNull
  public final RecyclerView emojiListView;

  /**
   * Same object as rootView, published under its own name; both names refer to one view.
   */
  @NonNull
  public final LinearLayout emojiParentLayout;

  @NonNull
  public final TextView separator;

  private BeldetroEmojiKeyboardLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout categoryTab, @NonNull RecyclerView emojiListView,
      @NonNull LinearLayout emojiParentLayout, @NonNull TextView separator) {
    this.rootView = rootView;
    this.categoryTab = categoryTab;
    this.emojiListView = emojiListView;
    this.emojiParentLayout = emojiParentLayout;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroEmojiKeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroEmojiKeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.beldetro_emoji_keyboard_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroEmojiKeyboardLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.category_tab;
      TabLayout categoryTab = ViewBindings.findChildViewById(rootView, id);
      if (categoryTab == null) {
        break missingId;
      }

      // If both the tab and this list are absent, the error names category_tab, since that check
      // runs first and breaks before id is reassigned.
      id = R.id.emoji_list_view;
      RecyclerView emojiListView = ViewBindings.findChildViewById(rootView, id);
      if (emojiListView == null) {
        break missingId;
      }

      // Placed between lookups but leaves id alone, so a missing separator is still reported under
      // its own id.
      LinearLayout emojiParentLayout = (LinearLayout) rootView;

      id = R.id.separator;
      TextView separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // rootView is cast a second time here; both casts yield the same reference, so rootView and
      // emojiParentLayout are identical.
      return new BeldetroEmojiKeyboardLayoutBinding((LinearLayout) rootView, categoryTab,
          emojiListView, emojiParentLayout, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
