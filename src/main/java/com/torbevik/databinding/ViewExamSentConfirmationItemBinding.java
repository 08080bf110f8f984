/*
 * Binds the view_exam_sent_confirmation_item layout, rooted at a LinearLayout, to two images, top
 * and bottom separator views, and title and subtitle texts. bind looks up the six children one by
 * one. Any miss jumps out of the labeled block and throws with that ID's resource name, so only a
 * complete set reaches the private constructor. The inflate overloads are thin wrappers that
 * create the tree and call bind.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewExamSentConfirmationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivExternalLink;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Typed as a plain View, so any view class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View separatorBottom;

  @NonNull
  public final View separatorTop;

  @NonNull
  public final TytoTextView tvSubtitle;

  @NonNull
  public final TytoTextView tvTitle;

  private ViewExamSentConfirmationItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivExternalLink, @NonNull ImageView ivIcon,
      @NonNull View separatorBottom, @NonNull View separatorTop,
      @NonNull TytoTextView tvSubtitle, @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.ivExternalLink = ivExternalLink;
    this.ivIcon = ivIcon;
    this.separatorBottom = separatorBottom;
    this.separatorTop = separatorTop;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExamSentConfirmationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container resolves the root's layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExamSentConfirmationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but passing false lets parent supply layout params while keeping the
    // returned view the item root itself.
    View root = inflater.inflate(R.layout.view_exam_sent_confirmation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If separator_bottom and tv_title are both missing, id is left at R.id.separator_bottom, since
   * it is checked earlier, and only that one is reported.
   */
  @NonNull
  public static ViewExamSentConfirmationItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_external_link;
      ImageView ivExternalLink = ViewBindings.findChildViewById(rootView, id);
      if (ivExternalLink == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.separator_bottom;
      View separatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (separatorBottom == null) {
        break missingId;
      }

      id = R.id.separator_top;
      View separatorTop = ViewBindings.findChildViewById(rootView, id);
      if (separatorTop == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TytoTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all six lookups pass; a root that is not a LinearLayout then
      // fails with ClassCastException rather than the missing-view error.
      return new ViewExamSentConfirmationItemBinding((LinearLayout) rootView, ivExternalLink, ivIcon,
          separatorBottom, separatorTop, tvSubtitle, tvTitle);
    }
    // Message example: "com.torbevik:id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
