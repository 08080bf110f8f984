/*
 * Binds one emoji category block: a LinearLayout root with a text view for the category name and a
 * RecyclerView for its emojis. Both inflate overloads produce the view tree and delegate to bind.
 * bind resolves the two children by id and throws NullPointerException naming the first one it
 * cannot find.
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

/**
 * This class replaces findViewById() calls with typed ViewBinding variables.
 * Access the complete view hierarchy without the need for complex
 * casting in Kotlin or references in Java
 */
public final class BeldetroEmojiContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryName;

  /**
   * bind sets no adapter or layout manager on this list; the caller must supply them before any
   * items appear.
   */
  @NonNull
  public final RecyclerView emojiListView;

  private BeldetroEmojiContainerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView categoryName, @NonNull RecyclerView emojiListView) {
    this.rootView = rootView;
    this.categoryName = categoryName;
    this.emojiListView = emojiListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroEmojiContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroEmojiContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Pass the parent whenever one is known, even with attachToParent false, so the root's layout_
    // attributes become layout parameters matching that parent type.
    View root = inflater.inflate(R.layout.beldetro_emoji_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroEmojiContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      // The emoji keyboard layout binding also uses this id; each lookup is scoped to its own
      // root, so the two do not clash.
      id = R.id.emoji_list_view;
      RecyclerView emojiListView = ViewBindings.findChildViewById(rootView, id);
      if (emojiListView == null) {
        break missingId;
      }

      return new BeldetroEmojiContainerBinding((LinearLayout) rootView, categoryName,
          emojiListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
