/*
 * Binds the tail layout, a LinearLayout root holding a BeldeTroBadge and a BeldeTroDate, to typed
 * fields. inflate builds the view and calls bind. bind looks up the badge first and the date
 * second, and throws if either is absent.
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
import com.beldetro.chatuikit.shared.views.badge.BeldeTroBadge;
import com.beldetro.chatuikit.shared.views.date.BeldeTroDate;

public final class BeldetroTailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BeldeTroBadge badge;

  @NonNull
  public final BeldeTroDate date;

  private BeldetroTailBinding(@NonNull LinearLayout rootView, @NonNull BeldeTroBadge badge,
      @NonNull BeldeTroDate date) {
    this.rootView = rootView;
    this.badge = badge;
    this.date = date;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroTailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroTailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so it can supply LayoutParams. With attachToParent true, a null parent
    // would fail at addView.
    View root = inflater.inflate(R.layout.beldetro_tail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroTailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Unlike the suggestion list bindings, this one does not cast the root until the constructor
      // call. A non-LinearLayout root that has both children therefore still fails, but with
      // ClassCastException after both lookups succeed.
      id = R.id.badge;
      BeldeTroBadge badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.date;
      BeldeTroDate date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      return new BeldetroTailBinding((LinearLayout) rootView, badge, date);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
