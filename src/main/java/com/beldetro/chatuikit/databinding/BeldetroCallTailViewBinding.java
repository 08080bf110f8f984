/*
 * Wraps the call tail layout so callers reach its date view, image view and subtitle row as typed
 * fields instead of searching by id. Both inflate overloads build the view tree and pass it to
 * bind. bind resolves every child before it creates the instance, so an object exists only when
 * all three children were found.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;
import com.beldetro.chatuikit.shared.views.date.BeldeTroDate;

public final class BeldetroCallTailViewBinding implements ViewBinding {
  /**
   * The same object bind received, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BeldeTroDate callTime;

  @NonNull
  public final ImageView conversationsItemContainer;

  @NonNull
  public final LinearLayout subtitleContainer;

  private BeldetroCallTailViewBinding(@NonNull LinearLayout rootView,
      @NonNull BeldeTroDate callTime, @NonNull ImageView conversationsItemContainer,
      @NonNull LinearLayout subtitleContainer) {
    this.rootView = rootView;
    this.callTime = callTime;
    this.conversationsItemContainer = conversationsItemContainer;
    this.subtitleContainer = subtitleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroCallTailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroCallTailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and the inflater never attaches, so when
    // attachToParent is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.beldetro_call_tail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroCallTailViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so after a break it names the first absent child: with
    // call_time present but conversations_item_container absent, the message names the latter and
    // subtitle_container is never searched.
    missingId: {
      id = R.id.call_time;
      BeldeTroDate callTime = ViewBindings.findChildViewById(rootView, id);
      if (callTime == null) {
        break missingId;
      }

      id = R.id.conversations_item_container;
      ImageView conversationsItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (conversationsItemContainer == null) {
        break missingId;
      }

      id = R.id.subtitle_container;
      LinearLayout subtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (subtitleContainer == null) {
        break missingId;
      }

      return new BeldetroCallTailViewBinding((LinearLayout) rootView, callTime,
          conversationsItemContainer, subtitleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
