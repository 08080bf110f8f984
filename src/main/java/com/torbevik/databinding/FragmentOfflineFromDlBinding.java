/*
 * Wraps the inflated offline list layout so callers get typed references to its root and its
 * single RecyclerView without searching by id. Both inflate overloads build an unattached view
 * tree and pass it to bind, which checks for the required child and creates the holder; getRoot
 * then returns the view a fragment should display.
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

public final class FragmentOfflineFromDlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout feedsLayout;

  @NonNull
  public final RecyclerView rvCells;

  private FragmentOfflineFromDlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout feedsLayout, @NonNull RecyclerView rvCells) {
    this.rootView = rootView;
    // feedsLayout is the same object as rootView, because bind casts the root itself instead of
    // looking up a child.
    this.feedsLayout = feedsLayout;
    this.rvCells = rvCells;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfflineFromDlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfflineFromDlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so bind receives the layout's own root; a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_offline_from_dl, parent, false);
    // Passing true requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfflineFromDlBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      ConstraintLayout feedsLayout = (ConstraintLayout) rootView;

      id = R.id.rvCells;
      RecyclerView rvCells = ViewBindings.findChildViewById(rootView, id);
      if (rvCells == null) {
        break missingId;
      }

      return new FragmentOfflineFromDlBinding((ConstraintLayout) rootView, feedsLayout, rvCells);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
