/*
 * Wraps the layout beldetro_search_sticky_header. inflate builds the layout, and bind checks for
 * its one required child, a BeldeTroDate with id txt_message_date, throwing a NullPointerException
 * that names the id when it is absent. The root LinearLayout doubles as stickyHeaderParentLayout,
 * so getRoot and that field return the same view.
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

public final class BeldetroSearchStickyHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout stickyHeaderParentLayout;

  @NonNull
  public final BeldeTroDate txtMessageDate;

  private BeldetroSearchStickyHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout stickyHeaderParentLayout, @NonNull BeldeTroDate txtMessageDate) {
    this.rootView = rootView;
    this.stickyHeaderParentLayout = stickyHeaderParentLayout;
    this.txtMessageDate = txtMessageDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroSearchStickyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroSearchStickyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root itself; attaching,
    // when asked for, happens in the next step.
    View root = inflater.inflate(R.layout.beldetro_search_sticky_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroSearchStickyHeaderBinding bind(@NonNull View rootView) {
    // The root is cast, not searched for, because the child lookup looks only beneath it; a root
    // that is not a LinearLayout throws ClassCastException here, before any id is checked.
    LinearLayout stickyHeaderParentLayout = (LinearLayout) rootView;

    int id = R.id.txt_message_date;
    BeldeTroDate txtMessageDate = ViewBindings.findChildViewById(rootView, id);
    // With a single required child no labeled block is needed, so the missing-view error is raised
    // inline.
    if (txtMessageDate == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new BeldetroSearchStickyHeaderBinding((LinearLayout) rootView,
        stickyHeaderParentLayout, txtMessageDate);
  }
}
