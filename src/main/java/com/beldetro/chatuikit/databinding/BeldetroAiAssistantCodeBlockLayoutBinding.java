/*
 * Binds the code-block card: a MaterialCardView root containing a horizontally scrollable code
 * text view and a nested card that holds a copy icon. inflate inflates without attaching, adds the
 * root to parent when attachToParent is set, and calls bind. bind resolves four children in order:
 * code text, scroll view, copy card, copy icon. It stops at the first missing one with a
 * NullPointerException naming it, and it casts the root only after all four are found.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;
import com.google.android.material.card.MaterialCardView;

public final class BeldetroAiAssistantCodeBlockLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Must be a TextView in the layout; another class under this ID fails with ClassCastException in
   * bind.
   */
  @NonNull
  public final TextView codeBlockTextView;

  @NonNull
  public final HorizontalScrollView codeScrollView;

  /**
   * Both the root and this child are MaterialCardView; getRoot returns the outer one, not this.
   */
  @NonNull
  public final MaterialCardView copyButtonLayout;

  @NonNull
  public final ImageView copyTextView;

  /**
   * Private; bind calls it only once all four children are non-null.
   */
  private BeldetroAiAssistantCodeBlockLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView codeBlockTextView, @NonNull HorizontalScrollView codeScrollView,
      @NonNull MaterialCardView copyButtonLayout, @NonNull ImageView copyTextView) {
    this.rootView = rootView;
    this.codeBlockTextView = codeBlockTextView;
    this.codeScrollView = codeScrollView;
    this.copyButtonLayout = copyButtonLayout;
    this.copyTextView = copyTextView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroAiAssistantCodeBlockLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroAiAssistantCodeBlockLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens below so that the card itself is what
    // bind receives.
    View root = inflater.inflate(R.layout.beldetro_ai_assistant_code_block_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroAiAssistantCodeBlockLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID below.
    int id;
    // For example, if only the copy icon is missing, three lookups pass and id holds
    // R.id.copy_text_view when the block breaks.
    missingId: {
      id = R.id.code_block_text_view;
      TextView codeBlockTextView = ViewBindings.findChildViewById(rootView, id);
      if (codeBlockTextView == null) {
        break missingId;
      }

      id = R.id.code_scroll_view;
      HorizontalScrollView codeScrollView = ViewBindings.findChildViewById(rootView, id);
      if (codeScrollView == null) {
        break missingId;
      }

      id = R.id.copy_button_layout;
      MaterialCardView copyButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (copyButtonLayout == null) {
        break missingId;
      }

      id = R.id.copy_text_view;
      ImageView copyTextView = ViewBindings.findChildViewById(rootView, id);
      if (copyTextView == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView throws ClassCastException here, after all lookups
      // succeeded.
      return new BeldetroAiAssistantCodeBlockLayoutBinding((MaterialCardView) rootView,
          codeBlockTextView, codeScrollView, copyButtonLayout, copyTextView);
    }
    // Turns the failed ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
