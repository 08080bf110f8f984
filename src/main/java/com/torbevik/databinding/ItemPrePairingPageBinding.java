/*
 * Binds the pre-pairing page item layout to typed references for its message text, title text and
 * visual, so callers use these views without their own ID lookups. Either inflate overload builds
 * the layout and hands its root to bind, which resolves all three children once and stores them in
 * final fields. getRoot then returns the ConstraintLayout root. Callers that already hold an
 * inflated view can call bind directly.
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
import com.torbevik.ui.widget.TytoUniversalVisual;

public final class ItemPrePairingPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TytoTextView message;

  @NonNull
  public final TytoTextView title;

  @NonNull
  public final TytoUniversalVisual visual;

  private ItemPrePairingPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TytoTextView message, @NonNull TytoTextView title,
      @NonNull TytoUniversalVisual visual) {
    this.rootView = rootView;
    this.message = message;
    this.title = title;
    this.visual = visual;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrePairingPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are applied and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrePairingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so a parent here only supplies layout
    // params; attaching is done by hand just below, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_pre_pairing_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrePairingPageBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Lookups run in field order, so a layout missing both title and visual reports title, the
    // earlier one.
    missingId: {
      id = R.id.message;
      TytoTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TytoTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.visual;
      TytoUniversalVisual visual = ViewBindings.findChildViewById(rootView, id);
      if (visual == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; a root of another type fails here with
      // ClassCastException instead of the missing-view error.
      return new ItemPrePairingPageBinding((ConstraintLayout) rootView, message, title, visual);
    }
    // getResourceName turns the numeric ID held in id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
