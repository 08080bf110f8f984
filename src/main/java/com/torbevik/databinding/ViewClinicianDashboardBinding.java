/*
 * Binds the clinician dashboard layout, rooted in a FrameLayout, to typed references for its list,
 * its swipe-refresh container and its empty-state views. inflate creates the layout from
 * R.layout.view_clinician_dashboard and passes the root to bind. bind looks up the five children
 * in order and either returns the holder or throws NullPointerException naming the first ID not
 * found. The references are final and are set once in the private constructor.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ViewClinicianDashboardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llEmptyState;

  @NonNull
  public final RecyclerView rvDashboard;

  @NonNull
  public final SwipeRefreshLayout srlDashboard;

  @NonNull
  public final TytoUniversalVisual tuvEmptyState;

  @NonNull
  public final TytoTextView tvEmptyStateLabel;

  /**
   * Reachable only from bind, once all five lookups have succeeded.
   */
  private ViewClinicianDashboardBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llEmptyState, @NonNull RecyclerView rvDashboard,
      @NonNull SwipeRefreshLayout srlDashboard, @NonNull TytoUniversalVisual tuvEmptyState,
      @NonNull TytoTextView tvEmptyStateLabel) {
    this.rootView = rootView;
    this.llEmptyState = llEmptyState;
    this.rvDashboard = rvDashboard;
    this.srlDashboard = srlDashboard;
    this.tuvEmptyState = tuvEmptyState;
    this.tvEmptyStateLabel = tvEmptyStateLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClinicianDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root keeps no container-specific layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewClinicianDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here. When attachToParent is true, addView is
    // called on the parent, so it must not be null in that case.
    View root = inflater.inflate(R.layout.view_clinician_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClinicianDashboardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    // If rv_dashboard is absent, control jumps past the return with id still equal to
    // R.id.rv_dashboard, and the later views are never looked up.
    missingId: {
      id = R.id.ll_empty_state;
      // The lookup finds a view at any depth below the root, so moving a child into a nested
      // container does not break binding as long as its ID and class stay the same.
      LinearLayout llEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyState == null) {
        break missingId;
      }

      id = R.id.rv_dashboard;
      RecyclerView rvDashboard = ViewBindings.findChildViewById(rootView, id);
      if (rvDashboard == null) {
        break missingId;
      }

      id = R.id.srl_dashboard;
      SwipeRefreshLayout srlDashboard = ViewBindings.findChildViewById(rootView, id);
      if (srlDashboard == null) {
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

      // The FrameLayout cast happens only after every child is found, so a root of another type
      // fails here with ClassCastException.
      return new ViewClinicianDashboardBinding((FrameLayout) rootView, llEmptyState, rvDashboard,
          srlDashboard, tuvEmptyState, tvEmptyStateLabel);
    }
    // Converts the failed numeric ID into its resource name, so the message reads like
    // …id/rv_dashboard instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
