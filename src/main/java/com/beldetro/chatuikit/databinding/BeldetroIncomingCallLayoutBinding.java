/*
 * Binds the incoming-call screen layout: title and subtitle text, avatar, call type icon, accept
 * and end buttons, a RelativeLayout section and an embedded ongoing-call view. inflate turns the
 * layout into views and passes the root to bind. bind finds nine children by ID, in alphabetical
 * ID order, and fails on the first one that is absent. No field aliases the root;
 * incomingCallLayout is a child found by ID, and the root must be a LinearLayout for the final
 * cast.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;
import com.beldetro.chatuikit.calls.ongoingcall.BeldeTroOngoingCall;
import com.beldetro.chatuikit.shared.views.avatar.BeldeTroAvatar;
import com.beldetro.chatuikit.shared.views.button.BeldeTroButton;

/**
 * Holds the views of beldetro_incoming_call_layout. All nine child views are required, including
 * ongoingCall, so a layout without any one of them cannot be bound.
 */
public final class BeldetroIncomingCallLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BeldeTroButton acceptCall;

  @NonNull
  public final BeldeTroAvatar avatar;

  @NonNull
  public final ImageView callTypeIcon;

  @NonNull
  public final BeldeTroButton endCall;

  /**
   * A RelativeLayout found below the root by its own ID, distinct from the LinearLayout root.
   */
  @NonNull
  public final RelativeLayout incomingCallLayout;

  @NonNull
  public final BeldeTroOngoingCall ongoingCall;

  @NonNull
  public final LinearLayout subtitleLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private BeldetroIncomingCallLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BeldeTroButton acceptCall, @NonNull BeldeTroAvatar avatar,
      @NonNull ImageView callTypeIcon, @NonNull BeldeTroButton endCall,
      @NonNull RelativeLayout incomingCallLayout, @NonNull BeldeTroOngoingCall ongoingCall,
      @NonNull LinearLayout subtitleLayout, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.acceptCall = acceptCall;
    this.avatar = avatar;
    this.callTypeIcon = callTypeIcon;
    this.endCall = endCall;
    this.incomingCallLayout = incomingCallLayout;
    this.ongoingCall = ongoingCall;
    this.subtitleLayout = subtitleLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Typed as LinearLayout, so callers can use LinearLayout methods without a cast.
    return rootView;
  }

  @NonNull
  public static BeldetroIncomingCallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroIncomingCallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only shapes the layout parameters, and the optional
    // attach follows.
    View root = inflater.inflate(R.layout.beldetro_incoming_call_layout, parent, false);
    // A true value requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroIncomingCallLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.accept_call;
      BeldeTroButton acceptCall = ViewBindings.findChildViewById(rootView, id);
      if (acceptCall == null) {
        break missingId;
      }

      id = R.id.avatar;
      BeldeTroAvatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.call_type_icon;
      ImageView callTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (callTypeIcon == null) {
        break missingId;
      }

      id = R.id.end_call;
      BeldeTroButton endCall = ViewBindings.findChildViewById(rootView, id);
      if (endCall == null) {
        break missingId;
      }

      id = R.id.incoming_call_layout;
      RelativeLayout incomingCallLayout = ViewBindings.findChildViewById(rootView, id);
      if (incomingCallLayout == null) {
        break missingId;
      }

      // ongoing_call is sixth. A layout lacking it passes the first five lookups and then reports
      // ongoing_call, and the subtitle and title views are never searched.
      id = R.id.ongoing_call;
      BeldeTroOngoingCall ongoingCall = ViewBindings.findChildViewById(rootView, id);
      if (ongoingCall == null) {
        break missingId;
      }

      id = R.id.subtitle_layout;
      LinearLayout subtitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLayout == null) {
        break missingId;
      }

      // subtitle_text has its own lookup, so finding subtitle_layout does not mean its text view
      // is present.
      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all nine lookups
      // have passed.
      return new BeldetroIncomingCallLayoutBinding((LinearLayout) rootView, acceptCall, avatar,
          callTypeIcon, endCall, incomingCallLayout, ongoingCall, subtitleLayout, subtitleText,
          titleText);
    }
    // id was set just before the failing lookup and has not changed since, so the message names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
