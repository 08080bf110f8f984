/*
 * Holds the single date view of the beldetro_message_date_header layout, whose root is a
 * RelativeLayout. inflate builds the tree and calls bind, and bind looks up one id, throwing if it
 * is absent, so a returned instance always has the date view.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;
import com.beldetro.chatuikit.shared.views.date.BeldeTroDate;

/**
 * Typed handle to the single date view of the beldetro_message_date_header layout.
 */
public final class BeldetroMessageDateHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BeldeTroDate txtMessageDate;

  /**
   * Private; only bind creates instances, after the lookup succeeded.
   */
  private BeldetroMessageDateHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull BeldeTroDate txtMessageDate) {
    this.rootView = rootView;
    this.txtMessageDate = txtMessageDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroMessageDateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the RelativeLayout root, not parent, reaches bind; with
   * attachToParent true, parent must be non-null for addView.
   */
  @NonNull
  public static BeldetroMessageDateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.beldetro_message_date_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout containing txt_message_date; otherwise the call fails with a
   * NullPointerException naming that id, or with a ClassCastException at the root cast.
   */
  @NonNull
  public static BeldetroMessageDateHeaderBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.txt_message_date;
      BeldeTroDate txtMessageDate = ViewBindings.findChildViewById(rootView, id);
      if (txtMessageDate == null) {
        break missingId;
      }

      return new BeldetroMessageDateHeaderBinding((RelativeLayout) rootView, txtMessageDate);
    }
    // Produces the full resource name, ending in id/txt_message_date, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
