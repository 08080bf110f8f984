/*
 * Binds the cell_smart_checkup_card layout, whose root is a MaterialCardView holding a content
 * column, an image area, an illustration view, a title, a subtitle and an overlay view. inflate
 * creates the view tree and passes its root to bind. bind requires each of the six child ids in
 * turn and returns a binding only when all are found; otherwise it throws with the first missing
 * id. The root is exposed twice, through getRoot and the public cardRoot field, and both refer to
 * the same object.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;
import com.torbevik.ui.widget.TytoUniversalVisual;

public final class CellSmartCheckupCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This is the same object as rootView. bind takes it by casting the root itself rather than by a
   * child lookup.
   */
  @NonNull
  public final MaterialCardView cardRoot;

  @NonNull
  public final LinearLayout clContent;

  @NonNull
  public final FrameLayout flImageArea;

  @NonNull
  public final TytoUniversalVisual illustrationVisual;

  @NonNull
  public final TytoTextView tvCardSubtitle;

  @NonNull
  public final TytoTextView tvCardTitle;

  @NonNull
  public final View vColorOverlay;

  private CellSmartCheckupCardBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardRoot, @NonNull LinearLayout clContent,
      @NonNull FrameLayout flImageArea, @NonNull TytoUniversalVisual illustrationVisual,
      @NonNull TytoTextView tvCardSubtitle, @NonNull TytoTextView tvCardTitle,
      @NonNull View vColorOverlay) {
    this.rootView = rootView;
    this.cardRoot = cardRoot;
    this.clContent = clContent;
    this.flImageArea = flImageArea;
    this.illustrationVisual = illustrationVisual;
    this.tvCardSubtitle = tvCardSubtitle;
    this.tvCardTitle = tvCardTitle;
    this.vColorOverlay = vColorOverlay;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSmartCheckupCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSmartCheckupCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the parent only supplies layout params. The later addView, used when
    // attachToParent is true, needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_smart_checkup_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSmartCheckupCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a MaterialCardView throws
      // ClassCastException even when children are also missing. id has no value yet, which the
      // compiler accepts because no break can happen before the first assignment below.
      MaterialCardView cardRoot = (MaterialCardView) rootView;

      id = R.id.clContent;
      // The type on the left must match the layout element. If the view under clContent is not a
      // LinearLayout, this assignment throws ClassCastException rather than returning null.
      LinearLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.flImageArea;
      FrameLayout flImageArea = ViewBindings.findChildViewById(rootView, id);
      if (flImageArea == null) {
        break missingId;
      }

      id = R.id.illustrationVisual;
      TytoUniversalVisual illustrationVisual = ViewBindings.findChildViewById(rootView, id);
      if (illustrationVisual == null) {
        break missingId;
      }

      id = R.id.tvCardSubtitle;
      TytoTextView tvCardSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardSubtitle == null) {
        break missingId;
      }

      id = R.id.tvCardTitle;
      TytoTextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      id = R.id.vColorOverlay;
      View vColorOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vColorOverlay == null) {
        break missingId;
      }

      // rootView is cast again for the private root field. It is the same instance already stored
      // in cardRoot, so getRoot() == cardRoot.
      return new CellSmartCheckupCardBinding((MaterialCardView) rootView, cardRoot, clContent,
          flImageArea, illustrationVisual, tvCardSubtitle, tvCardTitle, vColorOverlay);
    }
    // For example, if the layout has the other five children but lacks vColorOverlay, id still
    // holds R.id.vColorOverlay here and the message ends with id/vColorOverlay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
