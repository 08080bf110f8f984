/*
 * Inflates or wraps the beldetro_meeting_message_bubble_layout_container layout, which holds a
 * text bubble and a scheduler bubble under its root. bind finds the two children by ID, or throws
 * naming the first one missing. It exposes the root twice, through getRoot and as parentLayout.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;
import com.beldetro.chatuikit.shared.views.schedulerbubble.BeldeTroSchedulerBubble;
import com.beldetro.chatuikit.shared.views.textbubble.BeldeTroTextBubble;
import com.google.android.flexbox.FlexboxLayout;

/**
 * View holder for beldetro_meeting_message_bubble_layout_container, whose root is a
 * FlexboxLayout.
 */
public final class BeldetroMeetingMessageBubbleLayoutContainerBinding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  @NonNull
  public final BeldeTroTextBubble beldetroDeleteTextBubble;

  @NonNull
  public final BeldeTroSchedulerBubble beldetroMeetingBubbleContainer;

  @NonNull
  public final FlexboxLayout parentLayout;

  private BeldetroMeetingMessageBubbleLayoutContainerBinding(@NonNull FlexboxLayout rootView,
      @NonNull BeldeTroTextBubble beldetroDeleteTextBubble,
      @NonNull BeldeTroSchedulerBubble beldetroMeetingBubbleContainer,
      @NonNull FlexboxLayout parentLayout) {
    this.rootView = rootView;
    this.beldetroDeleteTextBubble = beldetroDeleteTextBubble;
    this.beldetroMeetingBubbleContainer = beldetroMeetingBubbleContainer;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroMeetingMessageBubbleLayoutContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroMeetingMessageBubbleLayoutContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; attaching happens in addView below.
    // addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.beldetro_meeting_message_bubble_layout_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroMeetingMessageBubbleLayoutContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.beldetro_delete_text_bubble;
      // BeldetroMeetCallBubbleContainerBinding binds this same ID as BeldeTroDeleteBubble. Here
      // the view must be a BeldeTroTextBubble, or the assignment throws ClassCastException.
      BeldeTroTextBubble beldetroDeleteTextBubble = ViewBindings.findChildViewById(rootView, id);
      if (beldetroDeleteTextBubble == null) {
        break missingId;
      }

      id = R.id.beldetro_meeting_bubble_container;
      // A view with this ID that is not a BeldeTroSchedulerBubble fails this assignment with
      // ClassCastException.
      BeldeTroSchedulerBubble beldetroMeetingBubbleContainer = ViewBindings.findChildViewById(rootView, id);
      if (beldetroMeetingBubbleContainer == null) {
        break missingId;
      }

      // parentLayout is the root, not a looked-up child, because findChildViewById never matches
      // the root itself. So parentLayout and getRoot return the same object.
      FlexboxLayout parentLayout = (FlexboxLayout) rootView;

      // If the root is not a FlexboxLayout, the cast just above has already thrown
      // ClassCastException, so this second cast cannot fail.
      return new BeldetroMeetingMessageBubbleLayoutContainerBinding((FlexboxLayout) rootView,
          beldetroDeleteTextBubble, beldetroMeetingBubbleContainer, parentLayout);
    }
    // Worked case: a layout lacking beldetro_meeting_bubble_container passes the first lookup and
    // breaks on the second with id set to that ID. The message then ends with that ID's
    // package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
