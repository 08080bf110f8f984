/*
 * Holds direct references to the views of the checkup tips layout, whose root is a ScrollView, so
 * callers reach each child without repeated lookups. Both inflate overloads create the layout and
 * hand its root to bind. bind resolves the seven child views in a fixed order and either builds
 * the holder or throws, naming the first ID it could not find. The views are stored in final
 * fields and are not reassigned after construction.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;
import com.torbevik.ui.widget.TytoUniversalVisual;

public final class ViewCheckupTipsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivExpandCollapse;

  @NonNull
  public final LinearLayout llExpendCollapse;

  @NonNull
  public final TytoUniversalVisual tuvImage;

  @NonNull
  public final TytoTextView tvClose;

  @NonNull
  public final TytoTextView tvDesc;

  @NonNull
  public final TytoTextView tvExpandCollapse;

  @NonNull
  public final TytoTextView tvTitle;

  /**
   * Private, so instances come only from bind, after each argument has passed its null check.
   */
  private ViewCheckupTipsBinding(@NonNull ScrollView rootView, @NonNull ImageView ivExpandCollapse,
      @NonNull LinearLayout llExpendCollapse, @NonNull TytoUniversalVisual tuvImage,
      @NonNull TytoTextView tvClose, @NonNull TytoTextView tvDesc,
      @NonNull TytoTextView tvExpandCollapse, @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.ivExpandCollapse = ivExpandCollapse;
    this.llExpendCollapse = llExpendCollapse;
    this.tuvImage = tuvImage;
    this.tvClose = tvClose;
    this.tvDesc = tvDesc;
    this.tvExpandCollapse = tvExpandCollapse;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCheckupTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCheckupTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for that container, while
    // attachToRoot stays false and attaching is left to addView below; attachToParent must
    // therefore only be true with a non-null parent.
    View root = inflater.inflate(R.layout.view_checkup_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so a lookup failure throws with the root already
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static ViewCheckupTipsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    // Each ID is assigned before its lookup, so a break leaves id naming the view that failed;
    // with both tv_desc and tv_title absent, only tv_desc is reported because the block is left at
    // its check.
    missingId: {
      id = R.id.iv_expand_collapse;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view carries the ID. The result type comes from the variable, so a view of another
      // class fails with ClassCastException rather than returning null.
      ImageView ivExpandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandCollapse == null) {
        break missingId;
      }

      id = R.id.ll_expend_collapse;
      LinearLayout llExpendCollapse = ViewBindings.findChildViewById(rootView, id);
      if (llExpendCollapse == null) {
        break missingId;
      }

      id = R.id.tuv_image;
      TytoUniversalVisual tuvImage = ViewBindings.findChildViewById(rootView, id);
      if (tuvImage == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TytoTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TytoTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_expand_collapse;
      TytoTextView tvExpandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandCollapse == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a root that is not a ScrollView throws
      // ClassCastException here.
      return new ViewCheckupTipsBinding((ScrollView) rootView, ivExpandCollapse, llExpendCollapse,
          tuvImage, tvClose, tvDesc, tvExpandCollapse, tvTitle);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a name of the form
    // package:id/entry, so the message ends in, for example, id/tv_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
