/*
 * Inflates the emoji tab item layout, a ConstraintLayout holding a tab indicator view and a text
 * view, and binds them to fields. bind takes the root itself as layoutReactionTab, then finds the
 * indicator and the text by id. If either lookup returns null, it throws with the missing view's
 * resource name.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;

public final class ItemEmojiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind assigns it from the root by a cast instead of an id lookup.
   */
  @NonNull
  public final ConstraintLayout layoutReactionTab;

  @NonNull
  public final View tabIndicator;

  @NonNull
  public final TextView tvText;

  private ItemEmojiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutReactionTab, @NonNull View tabIndicator,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.layoutReactionTab = layoutReactionTab;
    this.tabIndicator = tabIndicator;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done separately, so the returned
    // binding always wraps the item root.
    View root = inflater.inflate(R.layout.item_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmojiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root needs no lookup because the layout's top view is this tab container. A root of
      // another type makes this cast throw ClassCastException before any id is checked.
      ConstraintLayout layoutReactionTab = (ConstraintLayout) rootView;

      id = R.id.tab_indicator;
      View tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ItemEmojiBinding((ConstraintLayout) rootView, layoutReactionTab, tabIndicator,
          tvText);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
