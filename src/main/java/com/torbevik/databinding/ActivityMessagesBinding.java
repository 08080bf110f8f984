/*
 * Binds the activity_messages layout under a ConstraintLayout root: a FrameLayout, a RecyclerView,
 * a TytoTextView and an included toolbar bound as a nested SimpleToolbarBinding. Both inflate
 * overloads end in bind. bind looks up the four children in order and throws a
 * NullPointerException naming the first ID it cannot find, so no binding is built with a null
 * reference.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ActivityMessagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout messageContainer;

  @NonNull
  public final RecyclerView rvMessages;

  /**
   * Nested binding for the included toolbar. The view found under R.id.toolbarWrapper is handed to
   * SimpleToolbarBinding.bind, so this field exposes that binding, not a View.
   */
  @NonNull
  public final SimpleToolbarBinding toolbarWrapper;

  @NonNull
  public final TytoTextView tvNoMessages;

  private ActivityMessagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout messageContainer, @NonNull RecyclerView rvMessages,
      @NonNull SimpleToolbarBinding toolbarWrapper, @NonNull TytoTextView tvNoMessages) {
    this.rootView = rootView;
    this.messageContainer = messageContainer;
    this.rvMessages = rvMessages;
    this.toolbarWrapper = toolbarWrapper;
    this.tvNoMessages = tvNoMessages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root by hand, so bind receives the layout root. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessagesBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The block ends either in the return or in a break with id set to the lookup that failed. For
    // example, a missing rvMessages leaves id at R.id.rvMessages.
    missingId: {
      id = R.id.messageContainer;
      FrameLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.rvMessages;
      RecyclerView rvMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvMessages == null) {
        break missingId;
      }

      id = R.id.toolbarWrapper;
      View toolbarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWrapper == null) {
        break missingId;
      }
      // Bound before tvNoMessages is checked, so a failure inside the nested bind is raised ahead
      // of a missing tvNoMessages.
      SimpleToolbarBinding binding_toolbarWrapper = SimpleToolbarBinding.bind(toolbarWrapper);

      id = R.id.tvNoMessages;
      TytoTextView tvNoMessages = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMessages == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a ConstraintLayout fails here with
      // ClassCastException, after all four lookups succeed.
      return new ActivityMessagesBinding((ConstraintLayout) rootView, messageContainer, rvMessages,
          binding_toolbarWrapper, tvNoMessages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
