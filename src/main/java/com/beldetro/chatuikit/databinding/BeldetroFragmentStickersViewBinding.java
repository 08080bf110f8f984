/*
 * Binds the stickers fragment layout, whose LinearLayout root must contain a RecyclerView with id
 * rvStickers. inflate builds R.layout.beldetro_fragment_stickers_view and passes the root to bind.
 * bind resolves that one id and either returns a binding with a non-null list or throws a
 * NullPointerException that names the id.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;

public final class BeldetroFragmentStickersViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvStickers;

  private BeldetroFragmentStickersViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvStickers) {
    this.rootView = rootView;
    this.rvStickers = rvStickers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroFragmentStickersViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroFragmentStickersViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root; the root is attached below only
    // when the caller asks.
    View root = inflater.inflate(R.layout.beldetro_fragment_stickers_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroFragmentStickersViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvStickers;
      // Only views below rootView are searched, so the root itself cannot satisfy this id.
      RecyclerView rvStickers = ViewBindings.findChildViewById(rootView, id);
      if (rvStickers == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new BeldetroFragmentStickersViewBinding((LinearLayout) rootView, rvStickers);
    }
    // With a single lookup, id here is always R.id.rvStickers.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
