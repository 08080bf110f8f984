/*
 * Binds the beldetro_top_view layout. The inflate methods create the tree and pass its root to
 * bind, which looks up the two required views in turn. If either is absent, bind throws a
 * NullPointerException carrying that id's resource name.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;
import com.beldetro.chatuikit.shared.views.date.BeldeTroDate;

/**
 * Binding for the top view layout: a name TextView and a BeldeTroDate, both required.
 */
public final class BeldetroTopViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView beldetroBubbleHeaderNameTv;

  @NonNull
  public final BeldeTroDate beldetroBubbleHeaderTime;

  private BeldetroTopViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView beldetroBubbleHeaderNameTv,
      @NonNull BeldeTroDate beldetroBubbleHeaderTime) {
    this.rootView = rootView;
    this.beldetroBubbleHeaderNameTv = beldetroBubbleHeaderNameTv;
    this.beldetroBubbleHeaderTime = beldetroBubbleHeaderTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, which bind needs. parent
    // still supplies layout params, and addView attaches the root only when asked.
    View root = inflater.inflate(R.layout.beldetro_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroTopViewBinding bind(@NonNull View rootView) {
    int id;
    // The name view is checked before the date view, so when both are absent the message names
    // beldetro_bubble_header_name_tv.
    missingId: {
      id = R.id.beldetro_bubble_header_name_tv;
      TextView beldetroBubbleHeaderNameTv = ViewBindings.findChildViewById(rootView, id);
      if (beldetroBubbleHeaderNameTv == null) {
        break missingId;
      }

      id = R.id.beldetro_bubble_header_time;
      // findChildViewById casts its result to BeldeTroDate. A view with this id but of another
      // type throws ClassCastException here instead of reaching the break.
      BeldeTroDate beldetroBubbleHeaderTime = ViewBindings.findChildViewById(rootView, id);
      if (beldetroBubbleHeaderTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new BeldetroTopViewBinding((LinearLayout) rootView, beldetroBubbleHeaderNameTv,
          beldetroBubbleHeaderTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
