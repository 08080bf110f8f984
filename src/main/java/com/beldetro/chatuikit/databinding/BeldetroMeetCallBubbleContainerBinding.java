/*
 * Inflates or wraps the beldetro_meet_call_bubble_container layout and keeps references to its
 * delete bubble and its meet call bubble. Both inflate overloads end in bind. bind looks each
 * child up by ID in a fixed order. It then either builds the holder around the LinearLayout root
 * or throws an error naming the first ID it could not find.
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
import com.beldetro.chatuikit.calls.callbubble.BeldeTroMeetCallBubble;
import com.beldetro.chatuikit.shared.views.deletebubble.BeldeTroDeleteBubble;

/**
 * View holder for beldetro_meet_call_bubble_container. Every field is set once bind returns,
 * because a missing child makes bind throw instead.
 */
public final class BeldetroMeetCallBubbleContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BeldeTroDeleteBubble beldetroDeleteTextBubble;

  @NonNull
  public final BeldeTroMeetCallBubble meetBubble;

  private BeldetroMeetCallBubbleContainerBinding(@NonNull LinearLayout rootView,
      @NonNull BeldeTroDeleteBubble beldetroDeleteTextBubble,
      @NonNull BeldeTroMeetCallBubble meetBubble) {
    this.rootView = rootView;
    this.beldetroDeleteTextBubble = beldetroDeleteTextBubble;
    this.meetBubble = meetBubble;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroMeetCallBubbleContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroMeetCallBubbleContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from it without
    // attaching. When attachToParent is true, parent must be non-null, because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.beldetro_meet_call_bubble_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroMeetCallBubbleContainerBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out of this block leaves id on the child
    // that was absent.
    missingId: {
      id = R.id.beldetro_delete_text_bubble;
      BeldeTroDeleteBubble beldetroDeleteTextBubble = ViewBindings.findChildViewById(rootView, id);
      if (beldetroDeleteTextBubble == null) {
        break missingId;
      }

      id = R.id.meet_bubble;
      BeldeTroMeetCallBubble meetBubble = ViewBindings.findChildViewById(rootView, id);
      if (meetBubble == null) {
        break missingId;
      }

      return new BeldetroMeetCallBubbleContainerBinding((LinearLayout) rootView,
          beldetroDeleteTextBubble, meetBubble);
    }
    // For example, if meet_bubble is absent, id stays R.id.meet_bubble and the message ends with
    // its full resource name, of the form package:id/meet_bubble.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
