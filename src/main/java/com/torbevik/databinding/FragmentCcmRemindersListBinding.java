/*
 * Binds fragment_ccm_reminders_list: a ConstraintLayout root that holds an add-reminder card, an
 * image, an item RecyclerView and a SwipeRefreshLayout. bind resolves the four ids in a fixed
 * order and stops at the first one it can't find. The finished object exposes those views as
 * public final fields, next to getRoot.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;

public final class FragmentCcmRemindersListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvAddReminder;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentCcmRemindersListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvAddReminder, @NonNull ImageView ivImage, @NonNull RecyclerView rvItems,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.cvAddReminder = cvAddReminder;
    this.ivImage = ivImage;
    this.rvItems = rvItems;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCcmRemindersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCcmRemindersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, which leaves the attachToParent check below as the
    // only place the root is added.
    View root = inflater.inflate(R.layout.fragment_ccm_reminders_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCcmRemindersListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById searches the views beneath rootView, so each of these four may sit at
      // any depth inside the root, but the root itself is never matched.
      id = R.id.cv_add_reminder;
      CardView cvAddReminder = ViewBindings.findChildViewById(rootView, id);
      if (cvAddReminder == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // This id is spelled rvItems, unlike rv_items in other layouts; if cv_add_reminder and
      // ivImage are found but this is not, the block exits before swipe_refresh_layout is checked
      // and the error names rvItems.
      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // All four lookups succeeded; the cast assumes the inflated root element is a
      // ConstraintLayout.
      return new FragmentCcmRemindersListBinding((ConstraintLayout) rootView, cvAddReminder,
          ivImage, rvItems, swipeRefreshLayout);
    }
    // id holds whichever of the four lookups failed last, which is the first one missing in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
