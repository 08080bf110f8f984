/*
 * Binds the cell_reminders_empty_state layout to a FrameLayout root and three required children: a
 * CardView, a TytoUniversalVisual and a TytoTextView. inflate creates the tree and passes its root
 * to bind, which finds each child by id. bind stops with an exception at the first child it cannot
 * find.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;
import com.torbevik.ui.widget.TytoUniversalVisual;

public final class CellRemindersEmptyStateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final TytoUniversalVisual ivVisual;

  @NonNull
  public final TytoTextView tvText;

  /**
   * Stores the already verified views; it is reachable only from bind.
   */
  private CellRemindersEmptyStateBinding(@NonNull FrameLayout rootView, @NonNull CardView card,
      @NonNull TytoUniversalVisual ivVisual, @NonNull TytoTextView tvText) {
    this.rootView = rootView;
    this.card = card;
    this.ivVisual = ivVisual;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellRemindersEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params during inflation; with attachToParent true, the root is
   * then added to it, so parent must not be null.
   */
  @NonNull
  public static CellRemindersEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_reminders_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up card, ivVisual and tvText in that order. If card is present and ivVisual is not, the
   * exception reports ivVisual, and tvText is never searched.
   */
  @NonNull
  public static CellRemindersEmptyStateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.ivVisual;
      TytoUniversalVisual ivVisual = ViewBindings.findChildViewById(rootView, id);
      if (ivVisual == null) {
        break missingId;
      }

      id = R.id.tvText;
      TytoTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Runs only when all three views were found; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new CellRemindersEmptyStateBinding((FrameLayout) rootView, card, ivVisual, tvText);
    }
    // The resource name makes the error identify which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
