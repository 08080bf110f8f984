/*
 * Binds the fragment_smart_intake_chat_finished layout: both inflate overloads end in bind, which
 * looks up four child views beneath the root and reuses the root itself as clChatFinished. A
 * missing child makes bind throw a NullPointerException naming its id, so every field of a
 * returned binding is set.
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
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextView;
import com.torbevik.ui.widget.TytoUniversalVisual;

public final class FragmentSmartIntakeChatFinishedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  /**
   * Refers to the same object as rootView, so a change made through either name affects the one
   * view.
   */
  @NonNull
  public final ConstraintLayout clChatFinished;

  @NonNull
  public final TytoUniversalVisual tuvImage;

  @NonNull
  public final TytoTextView tvMessage;

  @NonNull
  public final TytoTextView tvTitle;

  private FragmentSmartIntakeChatFinishedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull ConstraintLayout clChatFinished,
      @NonNull TytoUniversalVisual tuvImage, @NonNull TytoTextView tvMessage,
      @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.clChatFinished = clChatFinished;
    this.tuvImage = tuvImage;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartIntakeChatFinishedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartIntakeChatFinishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that attaching happens only through addView below. That
    // call requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_smart_intake_chat_finished, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartIntakeChatFinishedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      // Taken from rootView by cast rather than by lookup, because findChildViewById never matches
      // the root itself. id is not reassigned here, which does no harm since the next step sets it
      // before any lookup can fail; a non-ConstraintLayout root throws ClassCastException at this
      // point, before the remaining lookups.
      ConstraintLayout clChatFinished = (ConstraintLayout) rootView;

      id = R.id.tuvImage;
      TytoUniversalVisual tuvImage = ViewBindings.findChildViewById(rootView, id);
      if (tuvImage == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TytoTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentSmartIntakeChatFinishedBinding((ConstraintLayout) rootView, buttonHolder,
          clChatFinished, tuvImage, tvMessage, tvTitle);
    }
    // Reports only the first missing view in lookup order, as a resource name such as
    // package:id/tvMessage, rather than returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
