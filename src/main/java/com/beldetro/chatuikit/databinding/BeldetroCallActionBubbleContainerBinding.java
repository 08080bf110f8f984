/*
 * Binds a layout whose LinearLayout root holds one custom call action bubble view, exposing both
 * through typed fields. inflate builds the tree and defers to bind, which performs the single id
 * lookup and either constructs the binding or throws.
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
import com.beldetro.chatuikit.calls.callbubble.BeldeTroCallActionBubble;

/**
 * This class has references to views present in layout file.
 *
 */
@SuppressWarnings("all")
public final class BeldetroCallActionBubbleContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BeldeTroCallActionBubble beldetroCallActionBubble;

  private BeldetroCallActionBubbleContainerBinding(@NonNull LinearLayout rootView,
      @NonNull BeldeTroCallActionBubble beldetroCallActionBubble) {
    this.rootView = rootView;
    this.beldetroCallActionBubble = beldetroCallActionBubble;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroCallActionBubbleContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroCallActionBubbleContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, and it dereferences parent, so
    // attachToParent true with a null parent fails with NullPointerException.
    View root = inflater.inflate(R.layout.beldetro_call_action_bubble_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroCallActionBubbleContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.beldetro_call_action_bubble;
      // The generic lookup result is assigned straight to the custom view type, so a view with
      // this id of another class throws ClassCastException rather than reaching the null check.
      BeldeTroCallActionBubble beldetroCallActionBubble = ViewBindings.findChildViewById(rootView, id);
      if (beldetroCallActionBubble == null) {
        break missingId;
      }

      return new BeldetroCallActionBubbleContainerBinding((LinearLayout) rootView,
          beldetroCallActionBubble);
    }
    // Reached only by the break above; with a single lookup the reported id is always
    // beldetro_call_action_bubble.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
