/*
 * Binds the cell_home_feed_cell_llm layout, a FrameLayout root holding a card, a footer
 * ConstraintLayout, a TytoUniversalVisual, a send image and four TytoTextViews, to final public
 * fields. The inflate overloads inflate the layout without attaching it, add it to the parent only
 * on request, and then pass the root to bind. bind resolves all eight ids one after another. It
 * returns a binding only when every id is found, and otherwise it throws with the resource name of
 * the first id that is missing.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;
import com.torbevik.ui.widget.TytoUniversalVisual;

public final class CellHomeFeedCellLlmBinding implements ViewBinding {
  /**
   * getRoot returns this field typed as a FrameLayout, so callers can use FrameLayout methods on
   * the root without a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout footerContainer;

  @NonNull
  public final TytoUniversalVisual iconUniversalVisual;

  @NonNull
  public final ImageView imgBtnSend;

  @NonNull
  public final TytoTextView tvHeader;

  @NonNull
  public final TytoTextView tvHeader1;

  @NonNull
  public final TytoTextView tvText;

  @NonNull
  public final TytoTextView tvText1;

  private CellHomeFeedCellLlmBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull ConstraintLayout footerContainer,
      @NonNull TytoUniversalVisual iconUniversalVisual, @NonNull ImageView imgBtnSend,
      @NonNull TytoTextView tvHeader, @NonNull TytoTextView tvHeader1, @NonNull TytoTextView tvText,
      @NonNull TytoTextView tvText1) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.footerContainer = footerContainer;
    this.iconUniversalVisual = iconUniversalVisual;
    this.imgBtnSend = imgBtnSend;
    this.tvHeader = tvHeader;
    this.tvHeader1 = tvHeader1;
    this.tvText = tvText;
    this.tvText1 = tvText1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHomeFeedCellLlmBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload leaves the root unattached and without parent layout parameters; it is the
    // same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHomeFeedCellLlmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false at inflation, and the next line attaches by hand. This way the
    // method always gets back the layout root, not the parent. If attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.cell_home_feed_cell_llm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHomeFeedCellLlmBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id first, and a break out of this labelled block jumps straight to
    // the error path with that id still set. Lookups run in field order, so if only tvText1 is
    // absent, the seven earlier views are all found and id ends at R.id.tvText1. tvHeader and
    // tvHeader1 use separate ids and are checked one by one.
    missingId: {
      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.footer_container;
      ConstraintLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.iconUniversalVisual;
      TytoUniversalVisual iconUniversalVisual = ViewBindings.findChildViewById(rootView, id);
      if (iconUniversalVisual == null) {
        break missingId;
      }

      id = R.id.imgBtnSend;
      ImageView imgBtnSend = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnSend == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TytoTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvHeader1;
      TytoTextView tvHeader1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader1 == null) {
        break missingId;
      }

      id = R.id.tvText;
      TytoTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvText1;
      TytoTextView tvText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvText1 == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed; a different root type throws
      // ClassCastException.
      return new CellHomeFeedCellLlmBinding((FrameLayout) rootView, cardView, footerContainer,
          iconUniversalVisual, imgBtnSend, tvHeader, tvHeader1, tvText, tvText1);
    }
    // The numeric id left by the break is resolved to its full resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
