/*
 * Binds the view_mute_self_video_layout layout, a ConstraintLayout root containing one
 * TytoTextView. inflate produces the tree and passes it to bind. bind requires that single child
 * to be present before the private constructor runs, so badConnectionTv is always set.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewMuteSelfVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TytoTextView badConnectionTv;

  private ViewMuteSelfVideoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TytoTextView badConnectionTv) {
    this.rootView = rootView;
    this.badConnectionTv = badConnectionTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMuteSelfVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMuteSelfVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attaching happens through addView,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_mute_self_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMuteSelfVideoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the labeled block has a single exit path: a missing bad_connection_tv
    // leaves id at that ID and falls through to the exception.
    missingId: {
      id = R.id.bad_connection_tv;
      TytoTextView badConnectionTv = ViewBindings.findChildViewById(rootView, id);
      if (badConnectionTv == null) {
        break missingId;
      }

      return new ViewMuteSelfVideoLayoutBinding((ConstraintLayout) rootView, badConnectionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
