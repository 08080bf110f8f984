/*
 * Binds a sent-message row: a constraint-layout root with one message text view, found by the same
 * id as the other chat row bindings. Either inflate call produces the row and binds it. bind
 * resolves the text view, casts the root and returns the holder, or throws naming the id when the
 * view is missing.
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

public final class ViewItemAmwellChatSendMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TytoTextView tvChatMessage;

  private ViewItemAmwellChatSendMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TytoTextView tvChatMessage) {
    this.rootView = rootView;
    this.tvChatMessage = tvChatMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemAmwellChatSendMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemAmwellChatSendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the row root because attach is false; adding to the parent, if asked,
    // is done next and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_item_amwell_chat_send_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemAmwellChatSendMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvChatMessage;
      TytoTextView tvChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvChatMessage == null) {
        break missingId;
      }

      return new ViewItemAmwellChatSendMessageBinding((ConstraintLayout) rootView, tvChatMessage);
    }
    // Only reached after the single lookup fails, so id is always R.id.tvChatMessage here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
