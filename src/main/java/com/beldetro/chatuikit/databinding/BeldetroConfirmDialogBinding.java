/*
 * Binds the confirm dialog layout, a MaterialCardView holding a title, a subtitle, an icon inside
 * its own card, and two card buttons that each carry a label and a progress bar. The inflate
 * overloads produce the tree and call bind. bind runs ten id lookups in field order and takes
 * parentCard straight from the root, constructing the binding only when all ten were found. Any
 * absent child stops the sequence and raises a NullPointerException naming its resource.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;
import com.google.android.material.card.MaterialCardView;

public final class BeldetroConfirmDialogBinding implements ViewBinding {
  /**
   * Root card returned by getRoot; parentCard refers to this same object.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView btnNegative;

  @NonNull
  public final MaterialCardView btnPositive;

  @NonNull
  public final MaterialCardView cardDialogIcon;

  @NonNull
  public final ImageView ivDialogIcon;

  /**
   * Set from the root itself rather than by lookup, so it can never be the missing view.
   */
  @NonNull
  public final MaterialCardView parentCard;

  @NonNull
  public final ProgressBar progressBarNegativeButton;

  @NonNull
  public final ProgressBar progressBarPositiveButton;

  @NonNull
  public final TextView tvDialogSubtitle;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvNegativeButton;

  @NonNull
  public final TextView tvPositiveButton;

  private BeldetroConfirmDialogBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView btnNegative, @NonNull MaterialCardView btnPositive,
      @NonNull MaterialCardView cardDialogIcon, @NonNull ImageView ivDialogIcon,
      @NonNull MaterialCardView parentCard, @NonNull ProgressBar progressBarNegativeButton,
      @NonNull ProgressBar progressBarPositiveButton, @NonNull TextView tvDialogSubtitle,
      @NonNull TextView tvDialogTitle, @NonNull TextView tvNegativeButton,
      @NonNull TextView tvPositiveButton) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.cardDialogIcon = cardDialogIcon;
    this.ivDialogIcon = ivDialogIcon;
    this.parentCard = parentCard;
    this.progressBarNegativeButton = progressBarNegativeButton;
    this.progressBarPositiveButton = progressBarPositiveButton;
    this.tvDialogSubtitle = tvDialogSubtitle;
    this.tvDialogTitle = tvDialogTitle;
    this.tvNegativeButton = tvNegativeButton;
    this.tvPositiveButton = tvPositiveButton;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, giving a detached dialog tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; attaching is left to addView below, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.beldetro_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroConfirmDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always equals the last id searched, which is why it is reassigned before each lookup;
    // after a break it identifies the failing child.
    missingId: {
      id = R.id.btn_negative;
      MaterialCardView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      MaterialCardView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.card_dialog_icon;
      MaterialCardView cardDialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardDialogIcon == null) {
        break missingId;
      }

      id = R.id.iv_dialog_icon;
      ImageView ivDialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogIcon == null) {
        break missingId;
      }

      // This cast sits between the lookups: a root that is not a MaterialCardView throws
      // ClassCastException here, but only if the four earlier children were all found, since a
      // missing one breaks out first.
      MaterialCardView parentCard = (MaterialCardView) rootView;

      id = R.id.progress_bar_negative_button;
      ProgressBar progressBarNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (progressBarNegativeButton == null) {
        break missingId;
      }

      id = R.id.progress_bar_positive_button;
      ProgressBar progressBarPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPositiveButton == null) {
        break missingId;
      }

      id = R.id.tv_dialog_subtitle;
      TextView tvDialogSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_negative_button;
      TextView tvNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (tvNegativeButton == null) {
        break missingId;
      }

      // Last lookup; if only tv_positive_button is absent, the nine earlier views are found and
      // then discarded when the exception is thrown.
      id = R.id.tv_positive_button;
      TextView tvPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (tvPositiveButton == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, after it already passed the same
      // cast above.
      return new BeldetroConfirmDialogBinding((MaterialCardView) rootView, btnNegative, btnPositive,
          cardDialogIcon, ivDialogIcon, parentCard, progressBarNegativeButton,
          progressBarPositiveButton, tvDialogSubtitle, tvDialogTitle, tvNegativeButton,
          tvPositiveButton);
    }
    // getResourceName maps the integer id to its resource name, e.g. one ending in btn_positive
    // when that card button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
