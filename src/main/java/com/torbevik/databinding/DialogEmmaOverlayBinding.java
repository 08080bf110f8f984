/*
 * Builds and holds typed references to the dialog_emma_overlay layout. The bound views are a card,
 * an image, a title, a subtitle, two buttons and the ConstraintLayout root itself. inflate creates
 * the tree and passes it to bind. bind resolves six children by id, takes the root directly, and
 * returns an immutable holder, or throws naming the first id not found. The root is held twice, as
 * rootView behind getRoot and as the public overlayRoot field, and both are the same object.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.torbevik.R;
import com.torbevik.ui.widget.TytoButton;
import com.torbevik.ui.widget.TytoTextView;

public final class DialogEmmaOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardDialog;

  @NonNull
  public final ImageView ivEmma;

  /**
   * Same instance that getRoot returns: the layout root itself, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout overlayRoot;

  @NonNull
  public final TytoTextView overlaySubtitle;

  @NonNull
  public final TytoTextView overlayTitle;

  @NonNull
  public final TytoButton primaryButton;

  @NonNull
  public final TytoButton secondaryButton;

  private DialogEmmaOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardDialog, @NonNull ImageView ivEmma,
      @NonNull ConstraintLayout overlayRoot, @NonNull TytoTextView overlaySubtitle,
      @NonNull TytoTextView overlayTitle, @NonNull TytoButton primaryButton,
      @NonNull TytoButton secondaryButton) {
    this.rootView = rootView;
    this.cardDialog = cardDialog;
    this.ivEmma = ivEmma;
    this.overlayRoot = overlayRoot;
    this.overlaySubtitle = overlaySubtitle;
    this.overlayTitle = overlayTitle;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmmaOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the overlay detached and without parent layout params; callers attach it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmmaOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_emma_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmmaOverlayBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.card_dialog;
      MaterialCardView cardDialog = ViewBindings.findChildViewById(rootView, id);
      if (cardDialog == null) {
        break missingId;
      }

      id = R.id.iv_emma;
      ImageView ivEmma = ViewBindings.findChildViewById(rootView, id);
      if (ivEmma == null) {
        break missingId;
      }

      // The root is cast rather than searched, so this step cannot break out of the block and
      // leaves id unchanged.
      ConstraintLayout overlayRoot = (ConstraintLayout) rootView;

      id = R.id.overlaySubtitle;
      TytoTextView overlaySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (overlaySubtitle == null) {
        break missingId;
      }

      id = R.id.overlayTitle;
      TytoTextView overlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (overlayTitle == null) {
        break missingId;
      }

      // Buttons are resolved last. If a title and a button are both missing, the title's id is the
      // one reported.
      id = R.id.primaryButton;
      TytoButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      TytoButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // rootView is cast again here, so rootView and overlayRoot end up holding the same
      // reference.
      return new DialogEmmaOverlayBinding((ConstraintLayout) rootView, cardDialog, ivEmma,
          overlayRoot, overlaySubtitle, overlayTitle, primaryButton, secondaryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
