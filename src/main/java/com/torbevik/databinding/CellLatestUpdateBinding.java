/*
 * Binds the cell_latest_update layout, a FrameLayout root with ten required child views, to final
 * public fields. The inflate overloads inflate the layout detached, attach it by hand on request,
 * and pass the root to bind. bind checks the ids in a fixed order. It returns an instance only
 * when all ten are present, and otherwise it throws with the name of the first missing id, so
 * every field of a returned binding is non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class CellLatestUpdateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cvCard;

  @NonNull
  public final CardView cvName;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ConstraintLayout llContent;

  /**
   * notificationDot is typed as a plain View, so any view class bearing notification_dot in the
   * layout satisfies the lookup, and callers get only View methods on it.
   */
  @NonNull
  public final View notificationDot;

  @NonNull
  public final TytoTextView tvAdditionalInfo;

  @NonNull
  public final TytoTextView tvMessage;

  @NonNull
  public final TytoTextView tvName;

  private CellLatestUpdateBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView cvCard, @NonNull CardView cvName, @NonNull ImageView ivArrow,
      @NonNull ImageView ivIcon, @NonNull ImageView ivLogo, @NonNull ConstraintLayout llContent,
      @NonNull View notificationDot, @NonNull TytoTextView tvAdditionalInfo,
      @NonNull TytoTextView tvMessage, @NonNull TytoTextView tvName) {
    this.rootView = rootView;
    this.cvCard = cvCard;
    this.cvName = cvName;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.ivLogo = ivLogo;
    this.llContent = llContent;
    this.notificationDot = notificationDot;
    this.tvAdditionalInfo = tvAdditionalInfo;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellLatestUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellLatestUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the following branch attaches when asked. So root is always
    // the inflated layout, and parent must not be null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cell_latest_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellLatestUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, and a null result breaks out with that id still in
    // place. For example, if the first four views are found but ivLogo is missing, id is
    // R.id.ivLogo, and ll_content and the later ids are never searched.
    missingId: {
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

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_content;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.notification_dot;
      // The View type here accepts any view class found under notification_dot, so this lookup
      // fails only when the id is absent.
      View notificationDot = ViewBindings.findChildViewById(rootView, id);
      if (notificationDot == null) {
        break missingId;
      }

      id = R.id.tv_additional_info;
      TytoTextView tvAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalInfo == null) {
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

      // All ten lookups have succeeded when this line runs; the only remaining failure is a
      // ClassCastException if the root is not a FrameLayout.
      return new CellLatestUpdateBinding((FrameLayout) rootView, cvCard, cvName, ivArrow, ivIcon,
          ivLogo, llContent, notificationDot, tvAdditionalInfo, tvMessage, tvName);
    }
    // This line runs only by a break. It converts the last id tried into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
