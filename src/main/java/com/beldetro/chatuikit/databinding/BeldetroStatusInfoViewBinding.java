/*
 * Binds the layout beldetro_status_info_view under a LinearLayout root. It exposes a BeldeTroDate,
 * a BeldeTroMessageReceipt, a MaterialCardView and a nested LinearLayout. inflate builds the tree
 * and hands it to bind, which looks up the four ids beneath the root in a fixed order and throws
 * with the resource name of the first one missing. The root is reached only through getRoot, since
 * no public field aliases it.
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
import com.beldetro.chatuikit.shared.views.date.BeldeTroDate;
import com.beldetro.chatuikit.shared.views.messagereceipt.BeldeTroMessageReceipt;
import com.google.android.material.card.MaterialCardView;

public final class BeldetroStatusInfoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BeldeTroDate dateTime;

  @NonNull
  public final MaterialCardView dateTimeContainer;

  /**
   * Found by id beneath the root, so it is a different view from the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout dateTimeRootView;

  @NonNull
  public final BeldeTroMessageReceipt receipt;

  private BeldetroStatusInfoViewBinding(@NonNull LinearLayout rootView,
      @NonNull BeldeTroDate dateTime, @NonNull MaterialCardView dateTimeContainer,
      @NonNull LinearLayout dateTimeRootView, @NonNull BeldeTroMessageReceipt receipt) {
    this.rootView = rootView;
    this.dateTime = dateTime;
    this.dateTimeContainer = dateTimeContainer;
    this.dateTimeRootView = dateTimeRootView;
    this.receipt = receipt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroStatusInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroStatusInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives this layout's root, not the parent.
    View root = inflater.inflate(R.layout.beldetro_status_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroStatusInfoViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run date_time, date_time_container, date_time_root_view, then receipt; if the
    // receipt and the container were both absent, the error names date_time_container.
    missingId: {
      id = R.id.date_time;
      BeldeTroDate dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.date_time_container;
      MaterialCardView dateTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeContainer == null) {
        break missingId;
      }

      id = R.id.date_time_root_view;
      LinearLayout dateTimeRootView = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeRootView == null) {
        break missingId;
      }

      id = R.id.receipt;
      BeldeTroMessageReceipt receipt = ViewBindings.findChildViewById(rootView, id);
      if (receipt == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new BeldetroStatusInfoViewBinding((LinearLayout) rootView, dateTime,
          dateTimeContainer, dateTimeRootView, receipt);
    }
    // Reached only via a break, where id still holds the last id tried, the one whose view was
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
