/*
 * Binds the views of the cell_home_feed_cell_h layout, whose root is a FrameLayout, to typed final
 * fields so callers can reach them without their own lookups. Both inflate overloads build the
 * view tree, optionally attach it, and pass the root to bind. bind finds each child id in a fixed
 * order and then either returns a filled instance or throws an exception naming the first id it
 * could not find, so an instance never holds a null view.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class CellHomeFeedCellHBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView btn;

  @NonNull
  public final MaterialCardView cvCard;

  @NonNull
  public final CardView cvName;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TytoTextView tvAction;

  @NonNull
  public final TytoTextView tvMessage;

  @NonNull
  public final TytoTextView tvName;

  private CellHomeFeedCellHBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView btn,
      @NonNull MaterialCardView cvCard, @NonNull CardView cvName, @NonNull ImageView ivArrow,
      @NonNull ImageView ivIcon, @NonNull TytoTextView tvAction, @NonNull TytoTextView tvMessage,
      @NonNull TytoTextView tvName) {
    this.rootView = rootView;
    this.btn = btn;
    this.cvCard = cvCard;
    this.cvName = cvName;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.tvAction = tvAction;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHomeFeedCellHBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHomeFeedCellHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters, and attaching is always false here.
    // Attaching happens on the next line instead, so the method returns the inflated root, not the
    // parent. A caller that passes attachToParent true must also pass a non-null parent, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.cell_home_feed_cell_h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHomeFeedCellHBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching, so a break leaves id naming the missing
    // view. For example, if btn and cv_card are found but cv_name is not, the block exits with id
    // equal to R.id.cv_name, and the five later lookups never run.
    missingId: {
      id = R.id.btn;
      MaterialCardView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.cv_card;
      MaterialCardView cvCard = ViewBindings.findChildViewById(rootView, id);
      if (cvCard == null) {
        break missingId;
      }

      id = R.id.cv_name;
      CardView cvName = ViewBindings.findChildViewById(rootView, id);
      if (cvName == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TytoTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TytoTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TytoTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // This cast requires the root to be a FrameLayout; any other root type fails with a
      // ClassCastException, even after every lookup has succeeded.
      return new CellHomeFeedCellHBinding((FrameLayout) rootView, btn, cvCard, cvName, ivArrow,
          ivIcon, tvAction, tvMessage, tvName);
    }
    // This line runs only after a break. It turns the numeric id into its full resource name, so
    // the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
