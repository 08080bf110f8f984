/*
 * Wraps the message-list popup layout, whose root is a RelativeLayout, and exposes six required
 * children as typed final fields: a reaction scroller and row, two cards, a thread-header preview
 * and a list. Both inflate overloads delegate to bind, which resolves the ids in declaration
 * order. It returns an instance only when all six are found, and otherwise throws with the
 * resource name of the first missing id.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;
import com.beldetro.chatuikit.threadheader.BeldeTroThreadHeader;
import com.google.android.material.card.MaterialCardView;

/**
 * Typed handles to the views of beldetro_message_list_popup. Every field is non-null because bind
 * fails on the first absent id.
 */
public final class BeldetroMessageListPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HorizontalScrollView horizontalContainerReactions;

  @NonNull
  public final MaterialCardView menuParent;

  @NonNull
  public final BeldeTroThreadHeader messagePreview;

  @NonNull
  public final MaterialCardView reactionCard;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout viewReactions;

  private BeldetroMessageListPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalScrollView horizontalContainerReactions,
      @NonNull MaterialCardView menuParent, @NonNull BeldeTroThreadHeader messagePreview,
      @NonNull MaterialCardView reactionCard, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout viewReactions) {
    this.rootView = rootView;
    this.horizontalContainerReactions = horizontalContainerReactions;
    this.menuParent = menuParent;
    this.messagePreview = messagePreview;
    this.reactionCard = reactionCard;
    this.recyclerView = recyclerView;
    this.viewReactions = viewReactions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroMessageListPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the popup root is created detached and without a
    // parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroMessageListPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent shape the root's layout params while
    // keeping the returned view the popup root that bind expects.
    View root = inflater.inflate(R.layout.beldetro_message_list_popup, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroMessageListPopupBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById searches the root's descendants and never matches rootView's own id, so
      // each of these six ids must sit below the root.
      id = R.id.horizontal_container_reactions;
      HorizontalScrollView horizontalContainerReactions = ViewBindings.findChildViewById(rootView, id);
      if (horizontalContainerReactions == null) {
        break missingId;
      }

      id = R.id.menu_parent;
      MaterialCardView menuParent = ViewBindings.findChildViewById(rootView, id);
      if (menuParent == null) {
        break missingId;
      }

      id = R.id.message_preview;
      // The generic lookup casts to the declared type on assignment. A view with this id that is
      // not a BeldeTroThreadHeader throws ClassCastException, not the missing-view error.
      BeldeTroThreadHeader messagePreview = ViewBindings.findChildViewById(rootView, id);
      if (messagePreview == null) {
        break missingId;
      }

      id = R.id.reaction_card;
      MaterialCardView reactionCard = ViewBindings.findChildViewById(rootView, id);
      if (reactionCard == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view_reactions;
      LinearLayout viewReactions = ViewBindings.findChildViewById(rootView, id);
      if (viewReactions == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all six lookups succeed, so a wrong root type
      // surfaces as ClassCastException only when every id is present.
      return new BeldetroMessageListPopupBinding((RelativeLayout) rootView,
          horizontalContainerReactions, menuParent, messagePreview, reactionCard, recyclerView,
          viewReactions);
    }
    // Example: with reaction_card absent but the earlier three found, id still holds reaction_card
    // here, and the message ends with that id's package:id/reaction_card name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
