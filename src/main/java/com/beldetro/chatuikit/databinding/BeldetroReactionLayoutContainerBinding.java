/*
 * Gives typed access to a container layout with a LinearLayout root whose only looked-up child is
 * a BeldeTroMessageReaction. inflate builds the tree and defers to bind, which checks for that one
 * child and then returns the holder or throws with the missing ID's resource name.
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
import com.beldetro.chatuikit.shared.views.reaction.BeldeTroMessageReaction;

/**
 * Binding for the container that wraps a BeldeTroMessageReaction; the root and
 * beldetroReactionLayoutParentContainer are the same object.
 */
public final class BeldetroReactionLayoutContainerBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  @NonNull public final LinearLayout beldetroReactionLayoutParentContainer;

  /**
   * Found by R.id.beldetro_reaction_view among the root's descendants; bind never stores null
   * here, because a failed lookup leaves the block before the constructor runs.
   */
  @NonNull public final BeldeTroMessageReaction beldetroReactionView;

  private BeldetroReactionLayoutContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout beldetroReactionLayoutParentContainer,
      @NonNull BeldeTroMessageReaction beldetroReactionView) {
    this.rootView = rootView;
    this.beldetroReactionLayoutParentContainer = beldetroReactionLayoutParentContainer;
    this.beldetroReactionView = beldetroReactionView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroReactionLayoutContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroReactionLayoutContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply only layout params during inflation; attaching happens
    // separately below, and that step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.beldetro_reaction_layout_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroReactionLayoutContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
      // even when the reaction view is present.
      LinearLayout beldetroReactionLayoutParentContainer = (LinearLayout) rootView;

      id = R.id.beldetro_reaction_view;
      // With a single lookup, this is the only ID the exception below can ever name; it is stored
      // in id first so the failure path can report it.
      BeldeTroMessageReaction beldetroReactionView = ViewBindings.findChildViewById(rootView, id);
      if (beldetroReactionView == null) {
        break missingId;
      }

      return new BeldetroReactionLayoutContainerBinding((LinearLayout) rootView,
          beldetroReactionLayoutParentContainer, beldetroReactionView);
    }
    // Converts the ID into its full resource name so the exception message points at the layout
    // entry and not at a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
