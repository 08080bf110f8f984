/*
 * Binds the fragment_tyto_shift_handover_transfer layout, a LinearLayout root holding a
 * RecyclerView of users, a SwipeRefreshLayout, empty-state views, and a title and subtitle, to
 * typed public fields. Both inflate methods inflate the layout and pass it to bind, which also
 * accepts a root inflated elsewhere. bind looks up seven ids in order and either returns a binding
 * holding every view or throws NullPointerException naming the first missing one.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;
import com.torbevik.ui.widget.TytoUniversalVisual;

public final class FragmentTytoShiftHandoverTransferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEmptyState;

  /**
   * Each view is found by its own id; bind does not check how rvUsers, srlUsers and the
   * empty-state views are nested.
   */
  @NonNull
  public final RecyclerView rvUsers;

  @NonNull
  public final SwipeRefreshLayout srlUsers;

  @NonNull
  public final TytoUniversalVisual tuvEmptyState;

  @NonNull
  public final TytoTextView tvEmptyStateLabel;

  @NonNull
  public final TytoTextView tvSubtitle;

  @NonNull
  public final TytoTextView tvTitle;

  /**
   * Private; instances come only from bind, after all seven lookups have returned non-null.
   */
  private FragmentTytoShiftHandoverTransferBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llEmptyState, @NonNull RecyclerView rvUsers,
      @NonNull SwipeRefreshLayout srlUsers, @NonNull TytoUniversalVisual tuvEmptyState,
      @NonNull TytoTextView tvEmptyStateLabel, @NonNull TytoTextView tvSubtitle,
      @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.llEmptyState = llEmptyState;
    this.rvUsers = rvUsers;
    this.srlUsers = srlUsers;
    this.tuvEmptyState = tuvEmptyState;
    this.tvEmptyStateLabel = tvEmptyStateLabel;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTytoShiftHandoverTransferBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTytoShiftHandoverTransferBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater's return value as the new root for bind, while parent
    // still supplies layout params. Parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tyto_shift_handover_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTytoShiftHandoverTransferBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Order matters for the error. For example, if ll_empty_state and rv_users are found but
      // srl_users is not, id stays R.id.srl_users, the remaining four lookups are skipped, and the
      // message names srl_users.
      id = R.id.ll_empty_state;
      LinearLayout llEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyState == null) {
        break missingId;
      }

      id = R.id.rv_users;
      RecyclerView rvUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvUsers == null) {
        break missingId;
      }

      id = R.id.srl_users;
      SwipeRefreshLayout srlUsers = ViewBindings.findChildViewById(rootView, id);
      if (srlUsers == null) {
        break missingId;
      }

      id = R.id.tuv_empty_state;
      TytoUniversalVisual tuvEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (tuvEmptyState == null) {
        break missingId;
      }

      id = R.id.tv_empty_state_label;
      TytoTextView tvEmptyStateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyStateLabel == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TytoTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, even though every child
      // lookup succeeded.
      return new FragmentTytoShiftHandoverTransferBinding((LinearLayout) rootView, llEmptyState,
          rvUsers, srlUsers, tuvEmptyState, tvEmptyStateLabel, tvSubtitle, tvTitle);
    }
    // Reached only through a break, with id holding the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
