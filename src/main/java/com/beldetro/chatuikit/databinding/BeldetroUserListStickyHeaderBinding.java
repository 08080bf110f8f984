/*
 * Binds the beldetro_user_list_sticky_header layout. bind uses the root itself as the sticky view
 * and looks up the one required title view. If that view is absent, bind throws a
 * NullPointerException naming tv_title.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;

public final class BeldetroUserListStickyHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout stickyView;

  @NonNull
  public final TextView tvTitle;

  /**
   * rootView and stickyView receive the same object from bind, so changing one through either
   * field affects the other.
   */
  private BeldetroUserListStickyHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout stickyView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.stickyView = stickyView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroUserListStickyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroUserListStickyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.beldetro_user_list_sticky_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroUserListStickyHeaderBinding bind(@NonNull View rootView) {
    // The root layout doubles as the sticky view.
    RelativeLayout stickyView = (RelativeLayout) rootView;

    int id = R.id.tv_title;
    TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Both RelativeLayout casts apply to the same view. A root of another type has already thrown
    // at the first cast, before the title lookup.
    return new BeldetroUserListStickyHeaderBinding((RelativeLayout) rootView, stickyView, tvTitle);
  }
}
