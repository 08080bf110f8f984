/*
 * Binds the item_history layout, giving typed access to two image views and five text views under
 * a ConstraintLayout root. inflate creates the tree and delegates to bind, which resolves the
 * seven children in a fixed order and stops at the first absent one. A returned holder therefore
 * has every field non-null, and getRoot hands back the root that bind received.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ItemHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDirectShare;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TytoTextView tvCheckupsCount;

  @NonNull
  public final TytoTextView tvDate;

  @NonNull
  public final TytoTextView tvInfo;

  @NonNull
  public final TytoTextView tvPatientInfo;

  @NonNull
  public final TytoTextView tvStatus;

  private ItemHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDirectShare,
      @NonNull ImageView ivStatus, @NonNull TytoTextView tvCheckupsCount,
      @NonNull TytoTextView tvDate, @NonNull TytoTextView tvInfo,
      @NonNull TytoTextView tvPatientInfo, @NonNull TytoTextView tvStatus) {
    this.rootView = rootView;
    this.ivDirectShare = ivDirectShare;
    this.ivStatus = ivStatus;
    this.tvCheckupsCount = tvCheckupsCount;
    this.tvDate = tvDate;
    this.tvInfo = tvInfo;
    this.tvPatientInfo = tvPatientInfo;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are ignored until the caller adds the
    // view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflation and done by addView below. That call throws a
    // NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id advances with each lookup, so after a break it names the first failure. If tv_date is
    // missing, the two image views and tv_checkups_count were found, id stays at R.id.tv_date, and
    // tv_info through tv_status are not searched.
    missingId: {
      id = R.id.iv_direct_share;
      ImageView ivDirectShare = ViewBindings.findChildViewById(rootView, id);
      if (ivDirectShare == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_checkups_count;
      TytoTextView tvCheckupsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckupsCount == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TytoTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TytoTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_patient_info;
      TytoTextView tvPatientInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientInfo == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TytoTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The arguments follow the field order. The cast throws ClassCastException when the layout's
      // top element is not a ConstraintLayout.
      return new ItemHistoryBinding((ConstraintLayout) rootView, ivDirectShare, ivStatus,
          tvCheckupsCount, tvDate, tvInfo, tvPatientInfo, tvStatus);
    }
    // getResourceName turns the numeric id into a readable resource name for the message. An id
    // with no resource entry makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
