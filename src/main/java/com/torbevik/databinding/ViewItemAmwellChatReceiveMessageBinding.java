/*
 * Binds a received-message row: a constraint-layout root holding one text view for the message.
 * inflate creates the row and passes its root to bind, which finds the text view by id, casts the
 * root and returns a holder with both. bind throws, naming the id, if the text view is absent.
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

public final class ViewItemAmwellChatReceiveMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TytoTextView tvChatMessage;

  private ViewItemAmwellChatReceiveMessageBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewItemAmwellChatReceiveMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemAmwellChatReceiveMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the returned view is the row itself. The parent, when given, only
    // shapes layout params, and attachToParent true needs it non-null.
    View root = inflater.inflate(R.layout.view_item_amwell_chat_receive_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemAmwellChatReceiveMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvChatMessage;
      TytoTextView tvChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvChatMessage == null) {
        break missingId;
      }

      // A root that is not a constraint layout throws a ClassCastException here after the lookup
      // succeeds.
      return new ViewItemAmwellChatReceiveMessageBinding((ConstraintLayout) rootView, tvChatMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
