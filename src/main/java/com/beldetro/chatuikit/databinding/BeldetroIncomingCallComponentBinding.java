/*
 * Binds the incoming-call card: caller avatar and name, call type text and icon, accept and
 * decline buttons, and the LinearLayouts that group them. inflate produces the tree and passes its
 * root to bind, which checks eleven child IDs in a fixed order and stops at the first missing one.
 * The root is not looked up; it is cast to MaterialCardView and stored twice, as rootView and as
 * incomingCallComponent, so both fields are the same object. Once built, the binding only carries
 * references, and filling in caller details or wiring the buttons happens in callers.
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
import com.beldetro.chatuikit.shared.views.avatar.BeldeTroAvatar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds the views of beldetro_incoming_call_component. Unlike the LinearLayout-rooted bindings
 * here, this root is a MaterialCardView, and getRoot returns that type.
 */
public final class BeldetroIncomingCallComponentBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton acceptButton;

  @NonNull
  public final TextView callType;

  @NonNull
  public final ImageView callTypeIcon;

  @NonNull
  public final BeldeTroAvatar callerAvatar;

  @NonNull
  public final TextView callerName;

  @NonNull
  public final MaterialButton declineButton;

  /**
   * The same view that getRoot returns, not a separate child.
   */
  @NonNull
  public final MaterialCardView incomingCallComponent;

  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final LinearLayout leadingView;

  @NonNull
  public final LinearLayout subtitleContainer;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final LinearLayout trailingView;

  private BeldetroIncomingCallComponentBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton acceptButton, @NonNull TextView callType,
      @NonNull ImageView callTypeIcon, @NonNull BeldeTroAvatar callerAvatar,
      @NonNull TextView callerName, @NonNull MaterialButton declineButton,
      @NonNull MaterialCardView incomingCallComponent, @NonNull LinearLayout itemView,
      @NonNull LinearLayout leadingView, @NonNull LinearLayout subtitleContainer,
      @NonNull LinearLayout titleContainer, @NonNull LinearLayout trailingView) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.callType = callType;
    this.callTypeIcon = callTypeIcon;
    this.callerAvatar = callerAvatar;
    this.callerName = callerName;
    this.declineButton = declineButton;
    this.incomingCallComponent = incomingCallComponent;
    this.itemView = itemView;
    this.leadingView = leadingView;
    this.subtitleContainer = subtitleContainer;
    this.titleContainer = titleContainer;
    this.trailingView = trailingView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // Returns the card typed as MaterialCardView, narrower than the View that ViewBinding
    // declares, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static BeldetroIncomingCallComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroIncomingCallComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is created unattached so that parent only affects layout parameters, and attaching
    // is done once below when requested.
    View root = inflater.inflate(R.layout.beldetro_incoming_call_component, parent, false);
    // Passing true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroIncomingCallComponentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // accept_button is checked first, so a layout missing every child reports accept_button.
      id = R.id.accept_button;
      MaterialButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.call_type;
      TextView callType = ViewBindings.findChildViewById(rootView, id);
      if (callType == null) {
        break missingId;
      }

      id = R.id.call_type_icon;
      ImageView callTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (callTypeIcon == null) {
        break missingId;
      }

      id = R.id.caller_avatar;
      BeldeTroAvatar callerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (callerAvatar == null) {
        break missingId;
      }

      id = R.id.caller_name;
      TextView callerName = ViewBindings.findChildViewById(rootView, id);
      if (callerName == null) {
        break missingId;
      }

      id = R.id.decline_button;
      MaterialButton declineButton = ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      // This cast sits between the lookups. If the root is not a MaterialCardView,
      // ClassCastException is thrown here after the first six views were found and before
      // item_view is checked.
      MaterialCardView incomingCallComponent = (MaterialCardView) rootView;

      // The remaining five lookups are LinearLayout groups, and any one missing still fails the
      // whole bind. For example, a layout without trailing_view passes ten checks and then reports
      // trailing_view.
      id = R.id.item_view;
      LinearLayout itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.leading_view;
      LinearLayout leadingView = ViewBindings.findChildViewById(rootView, id);
      if (leadingView == null) {
        break missingId;
      }

      id = R.id.subtitle_container;
      LinearLayout subtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (subtitleContainer == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.trailing_view;
      LinearLayout trailingView = ViewBindings.findChildViewById(rootView, id);
      if (trailingView == null) {
        break missingId;
      }

      // The root is cast again here, and this cast cannot fail because the same cast already
      // succeeded above.
      return new BeldetroIncomingCallComponentBinding((MaterialCardView) rootView, acceptButton,
          callType, callTypeIcon, callerAvatar, callerName, declineButton, incomingCallComponent,
          itemView, leadingView, subtitleContainer, titleContainer, trailingView);
    }
    // id names the first failed lookup, and the views found before it are dropped along with the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
