/*
 * Binds the feeds screen layout: the inflate overloads build the tree from the layout resource,
 * and bind finds five views by id, one of them an included layout, and stores them in final
 * fields. The top ConstraintLayout is both getRoot's value and the public feedsLayout field. The
 * floating button comes from an include, so its view is wrapped in ItemFeedsButtonBinding and that
 * binding is stored instead. The first missing required view ends binding with a
 * NullPointerException that names its id.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentFeedsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout feedsLayout;

  /**
   * A nested binding rather than a view; it gives access to the views inside the included button
   * layout.
   */
  @NonNull
  public final ItemFeedsButtonBinding floatingButton;

  @NonNull
  public final ConstraintLayout lastLoginContainer;

  @NonNull
  public final View lastLoginSeparator;

  @NonNull
  public final RecyclerView rvCells;

  @NonNull
  public final TytoTextView tvLastLogin;

  private FragmentFeedsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout feedsLayout, @NonNull ItemFeedsButtonBinding floatingButton,
      @NonNull ConstraintLayout lastLoginContainer, @NonNull View lastLoginSeparator,
      @NonNull RecyclerView rvCells, @NonNull TytoTextView tvLastLogin) {
    this.rootView = rootView;
    this.feedsLayout = feedsLayout;
    this.floatingButton = floatingButton;
    this.lastLoginContainer = lastLoginContainer;
    this.lastLoginSeparator = lastLoginSeparator;
    this.rvCells = rvCells;
    this.tvLastLogin = tvLastLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false so that inflate returns the new view rather than the parent. The
    // flag is honoured by the addView call instead.
    View root = inflater.inflate(R.layout.fragment_feeds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The top layout itself, obtained by a cast before any lookup, so a missing child never
      // affects it. A root of another type fails here with ClassCastException.
      ConstraintLayout feedsLayout = (ConstraintLayout) rootView;

      id = R.id.floatingButton;
      View floatingButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingButton == null) {
        break missingId;
      }
      // Runs only after the include's view has been found and before the remaining lookups, so the
      // nested binding is built from that view alone.
      ItemFeedsButtonBinding binding_floatingButton = ItemFeedsButtonBinding.bind(floatingButton);

      id = R.id.lastLoginContainer;
      ConstraintLayout lastLoginContainer = ViewBindings.findChildViewById(rootView, id);
      if (lastLoginContainer == null) {
        break missingId;
      }

      // The layout id uses underscores while the field is camelCase, so a missing separator is
      // reported under the name last_login_separator.
      id = R.id.last_login_separator;
      View lastLoginSeparator = ViewBindings.findChildViewById(rootView, id);
      if (lastLoginSeparator == null) {
        break missingId;
      }

      id = R.id.rvCells;
      RecyclerView rvCells = ViewBindings.findChildViewById(rootView, id);
      if (rvCells == null) {
        break missingId;
      }

      id = R.id.tvLastLogin;
      TytoTextView tvLastLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLastLogin == null) {
        break missingId;
      }

      return new FragmentFeedsBinding((ConstraintLayout) rootView, feedsLayout, binding_floatingButton,
          lastLoginContainer, lastLoginSeparator, rvCells, tvLastLogin);
    }
    // id still holds the value from the step that broke out, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
