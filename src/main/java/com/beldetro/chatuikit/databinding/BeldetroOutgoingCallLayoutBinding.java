/*
 * Gives callers typed fields for the views of the outgoing-call layout so they do not repeat
 * lookups by ID. Both inflate overloads build the tree from beldetro_outgoing_call_layout, can add
 * it to a parent, and then pass the root to bind. bind finds ten child views by ID and hands them,
 * with the root, to the private constructor. When a lookup fails, bind throws a
 * NullPointerException that names the missing ID, so a binding object is created only after every
 * lookup has succeeded.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Holds typed references to the views of beldetro_outgoing_call_layout. The root must be a
 * LinearLayout, and every field is set once in bind and is never null afterwards.
 */
public final class BeldetroOutgoingCallLayoutBinding implements ViewBinding {
  /**
   * This field is private and is reached through getRoot, which returns it typed as LinearLayout
   * instead of plain View, so callers do not need to cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BeldeTroAvatar avatar;

  @NonNull
  public final LinearLayout avatarLayout;

  @NonNull
  public final BeldeTroButton endCall;

  @NonNull
  public final LinearLayout endCallLayout;

  @NonNull
  public final BeldeTroOngoingCall ongoingCall;

  @NonNull
  public final RelativeLayout outgoingCallLayout;

  @NonNull
  public final LinearLayout subtitleLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleText;

  private BeldetroOutgoingCallLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BeldeTroAvatar avatar, @NonNull LinearLayout avatarLayout,
      @NonNull BeldeTroButton endCall, @NonNull LinearLayout endCallLayout,
      @NonNull BeldeTroOngoingCall ongoingCall, @NonNull RelativeLayout outgoingCallLayout,
      @NonNull LinearLayout subtitleLayout, @NonNull TextView subtitleText,
      @NonNull LinearLayout titleLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarLayout = avatarLayout;
    this.endCall = endCall;
    this.endCallLayout = endCallLayout;
    this.ongoingCall = ongoingCall;
    this.outgoingCallLayout = outgoingCallLayout;
    this.subtitleLayout = subtitleLayout;
    this.subtitleText = subtitleText;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroOutgoingCallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent and nothing is attached, so the returned root is left detached and gets
    // no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroOutgoingCallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so the inflater returns the layout's own root and not the
    // parent. A non-null parent still supplies the LayoutParams for that root.
    View root = inflater.inflate(R.layout.beldetro_outgoing_call_layout, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly. The view is added before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroOutgoingCallLayoutBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup just tried, so after a failed lookup it names the view
    // that was missing.
    int id;
    // Each failed lookup breaks out of this labelled block. Lookups run in the order written, so
    // if avatar and title_text are both missing, only avatar is reported.
    missingId: {
      id = R.id.avatar;
      BeldeTroAvatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_layout;
      LinearLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.end_call;
      BeldeTroButton endCall = ViewBindings.findChildViewById(rootView, id);
      if (endCall == null) {
        break missingId;
      }

      id = R.id.end_call_layout;
      LinearLayout endCallLayout = ViewBindings.findChildViewById(rootView, id);
      if (endCallLayout == null) {
        break missingId;
      }

      id = R.id.ongoing_call;
      BeldeTroOngoingCall ongoingCall = ViewBindings.findChildViewById(rootView, id);
      if (ongoingCall == null) {
        break missingId;
      }

      id = R.id.outgoing_call_layout;
      RelativeLayout outgoingCallLayout = ViewBindings.findChildViewById(rootView, id);
      if (outgoingCallLayout == null) {
        break missingId;
      }

      id = R.id.subtitle_layout;
      LinearLayout subtitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLayout == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout. It runs only after
      // all ten child lookups have returned non-null.
      return new BeldetroOutgoingCallLayoutBinding((LinearLayout) rootView, avatar, avatarLayout,
          endCall, endCallLayout, ongoingCall, outgoingCallLayout, subtitleLayout, subtitleText,
          titleLayout, titleText);
    }
    // This line is reached only through a break. The full resource name, for example one ending in
    // ":id/subtitle_text", tells which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
