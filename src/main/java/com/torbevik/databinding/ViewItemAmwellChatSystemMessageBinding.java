/*
 * Binds a system-message row: one message text view under a constraint-layout root. The inflate
 * overloads inflate the row and hand it to bind. bind resolves the text view by id and returns a
 * holder keeping both views in final fields, or throws with the resource name of the missing id.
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

public final class ViewItemAmwellChatSystemMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TytoTextView tvChatMessage;

  private ViewItemAmwellChatSystemMessageBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewItemAmwellChatSystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row gets no parent-based layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemAmwellChatSystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false makes inflate return the row root that bind expects; attachToParent
    // true needs a non-null parent for the add below.
    View root = inflater.inflate(R.layout.view_item_amwell_chat_system_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemAmwellChatSystemMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvChatMessage;
      TytoTextView tvChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvChatMessage == null) {
        break missingId;
      }

      // The cast runs only after the lookup succeeds; a root of another type throws a
      // ClassCastException here.
      return new ViewItemAmwellChatSystemMessageBinding((ConstraintLayout) rootView, tvChatMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
