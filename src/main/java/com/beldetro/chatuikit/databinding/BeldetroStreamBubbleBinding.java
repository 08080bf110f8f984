/*
 * Binds the stream bubble layout, a LinearLayout root with one required child of the stream bubble
 * type. bind resolves that child by id or throws a NullPointerException naming it; both inflate
 * methods end there.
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
import com.beldetro.chatuikit.shared.views.aiassistant.BeldeTroStreamBubble;

@SuppressWarnings("AndroidLintUseContentDescription")
public final class BeldetroStreamBubbleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BeldeTroStreamBubble streamBubble;

  private BeldetroStreamBubbleBinding(@NonNull LinearLayout rootView,
      @NonNull BeldeTroStreamBubble streamBubble) {
    this.rootView = rootView;
    this.streamBubble = streamBubble;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroStreamBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroStreamBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate keeps the layout's root as the value handed to bind; attaching is done
    // after, and only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.beldetro_stream_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroStreamBubbleBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the labeled block has one of two outcomes: either the constructor call
    // or the throw below naming stream_bubble.
    missingId: {
      id = R.id.stream_bubble;
      BeldeTroStreamBubble streamBubble = ViewBindings.findChildViewById(rootView, id);
      if (streamBubble == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new BeldetroStreamBubbleBinding((LinearLayout) rootView, streamBubble);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
