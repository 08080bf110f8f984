/*
 * Binds the meet-call bubble layout and holds its call icon, icon card, title, subtitle, separator
 * and join-call views as final fields. Either inflate overload builds the view tree and hands its
 * root to bind, and bind may also wrap a tree that was inflated elsewhere. bind looks up the seven
 * ids one at a time in alphabetical order, keeping the current one in a local. The first id that
 * is not found ends the lookups and is named in a NullPointerException. The root is cast to
 * LinearLayout only after all seven are found.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding for beldetro_meet_call_bubble. All seven child views must be found below a LinearLayout
 * root before a binding is returned.
 */
public final class BeldetroMeetCallBubbleBinding implements ViewBinding {
  /**
   * Private and returned through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView callIcon;

  @NonNull
  public final MaterialCardView callIconCard;

  /**
   * A LinearLayout container that is checked separately from tvJoinCall; bind requires both.
   */
  @NonNull
  public final LinearLayout joinCall;

  /**
   * Typed as plain View, so any view with this id satisfies bind.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvJoinCall;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private BeldetroMeetCallBubbleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView callIcon, @NonNull MaterialCardView callIconCard,
      @NonNull LinearLayout joinCall, @NonNull View separator, @NonNull TextView subtitleText,
      @NonNull TextView titleText, @NonNull TextView tvJoinCall) {
    this.rootView = rootView;
    this.callIcon = callIcon;
    this.callIconCard = callIconCard;
    this.joinCall = joinCall;
    this.separator = separator;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.tvJoinCall = tvJoinCall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroMeetCallBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root element's layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroMeetCallBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the bubble root rather than parent; parent
    // is still passed so the root's layout params are built for it.
    View root = inflater.inflate(R.layout.beldetro_meet_call_bubble, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroMeetCallBubbleBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so that the code after the block can name the view that
    // was missing.
    int id;
    // A failed lookup breaks out of this labeled block, and the only normal exit is the return at
    // its end.
    missingId: {
      // Lookups follow alphabetical order of id, so the first id missing in that order is the one
      // reported.
      id = R.id.call_icon;
      ImageView callIcon = ViewBindings.findChildViewById(rootView, id);
      if (callIcon == null) {
        break missingId;
      }

      id = R.id.call_icon_card;
      MaterialCardView callIconCard = ViewBindings.findChildViewById(rootView, id);
      if (callIconCard == null) {
        break missingId;
      }

      id = R.id.join_call;
      LinearLayout joinCall = ViewBindings.findChildViewById(rootView, id);
      if (joinCall == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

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

      // Example: if tv_join_call is absent, the six lookups above succeed, id is left at
      // R.id.tv_join_call, and the break carries it to the throw.
      id = R.id.tv_join_call;
      TextView tvJoinCall = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinCall == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, and it is reached
      // only after all seven lookups succeed.
      return new BeldetroMeetCallBubbleBinding((LinearLayout) rootView, callIcon, callIconCard,
          joinCall, separator, subtitleText, titleText, tvJoinCall);
    }
    // getResourceName gives the package:id/entry form of the id that was kept, which is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
