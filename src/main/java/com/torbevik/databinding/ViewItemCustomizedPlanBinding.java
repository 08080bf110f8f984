/*
 * Wraps the view_item_customized_plan layout in a holder whose root is a MaterialCardView. It also
 * exposes a ConstraintLayout container, two TytoTextViews and a TytoUniversalVisual found beneath
 * that root. inflate builds the tree and passes the root to bind. bind casts the root first, then
 * resolves the four child ids in order and returns the holder only when all of them are present.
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

import com.google.android.material.card.MaterialCardView;
import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;
import com.torbevik.ui.widget.TytoUniversalVisual;

public final class ViewItemCustomizedPlanBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView; bind obtains it by casting the root, not by a lookup.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TytoTextView tvDescription;

  @NonNull
  public final TytoTextView tvTitle;

  @NonNull
  public final TytoUniversalVisual visual;

  private ViewItemCustomizedPlanBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView card, @NonNull ConstraintLayout container,
      @NonNull TytoTextView tvDescription, @NonNull TytoTextView tvTitle,
      @NonNull TytoUniversalVisual visual) {
    this.rootView = rootView;
    this.card = card;
    this.container = container;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.visual = visual;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemCustomizedPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemCustomizedPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params during inflation, and the separate addView attaches the
    // root only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_item_customized_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemCustomizedPlanBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    MaterialCardView card = (MaterialCardView) rootView;

    // The cast just above runs before any lookup, so a root of another class fails with
    // ClassCastException rather than the missing-id exception. id follows the lookups in order, so
    // if both tvTitle and visual are absent the error names tvTitle.
    int id;
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TytoTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.visual;
      TytoUniversalVisual visual = ViewBindings.findChildViewById(rootView, id);
      if (visual == null) {
        break missingId;
      }

      // card and the cast rootView are the same instance.
      return new ViewItemCustomizedPlanBinding((MaterialCardView) rootView, card, container,
          tvDescription, tvTitle, visual);
    }
    // getResourceName yields the qualified name, such as com.torbevik:id/visual, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
