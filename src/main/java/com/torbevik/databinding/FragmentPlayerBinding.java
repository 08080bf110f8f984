/*
 * Wraps the player layout in a typed object that holds its RelativeLayout root and the
 * ExoPlayerView inside it. Callers either inflate the layout through one of the inflate overloads,
 * both of which end in bind, or call bind on a view they already have. bind looks up the one
 * required child and throws with its resource name if it is absent.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ExoPlayerView;

public final class FragmentPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExoPlayerView exoPlayerView;

  @NonNull
  public final RelativeLayout holder;

  private FragmentPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull ExoPlayerView exoPlayerView, @NonNull RelativeLayout holder) {
    this.rootView = rootView;
    this.exoPlayerView = exoPlayerView;
    this.holder = holder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, but attaching is done by
    // hand below so that attachToParent decides it. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.exoPlayerView;
      ExoPlayerView exoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayerView == null) {
        break missingId;
      }

      // holder is the root view itself, cast again, so holder and getRoot() return the same
      // RelativeLayout.
      RelativeLayout holder = (RelativeLayout) rootView;

      return new FragmentPlayerBinding((RelativeLayout) rootView, exoPlayerView, holder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
