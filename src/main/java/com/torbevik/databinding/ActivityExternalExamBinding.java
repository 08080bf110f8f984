/*
 * Binds R.layout.activity_external_exam to its ConstraintLayout root and five children: a content
 * container, a back arrow image, an appcompat Toolbar and two text views. Both inflate overloads
 * end in bind. bind resolves each child by ID in order and throws NullPointerException naming the
 * first one it cannot find. A binding is only created when all five are present, and its fields
 * never change afterwards.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ActivityExternalExamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ImageView ivArrowBack;

  /**
   * Typed as the androidx.appcompat Toolbar, so a platform android.widget.Toolbar under
   * R.id.toolbar would fail with ClassCastException in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TytoTextView tvDone;

  @NonNull
  public final TytoTextView tvTitle;

  /**
   * Private; bind is the only caller and has already checked every argument.
   */
  private ActivityExternalExamBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentContainer, @NonNull ImageView ivArrowBack,
      @NonNull Toolbar toolbar, @NonNull TytoTextView tvDone, @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.ivArrowBack = ivArrowBack;
    this.toolbar = toolbar;
    this.tvDone = tvDone;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExternalExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExternalExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; the root is attached separately below so the returned
    // view, and therefore the view given to bind, is the layout root.
    View root = inflater.inflate(R.layout.activity_external_exam, parent, false);
    // Requires parent to be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExternalExamBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // contentContainer keeps its camelCase ID name, while iv_arrow_back and tv_done turn
      // snake_case into field names such as ivArrowBack and tvDone.
      id = R.id.contentContainer;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.iv_arrow_back;
      ImageView ivArrowBack = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowBack == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TytoTextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      // tv_title is also used by other layouts. The lookup is limited to this rootView, so the
      // shared name does not make it pick up another screen's title.
      id = R.id.tv_title;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the unchecked root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityExternalExamBinding((ConstraintLayout) rootView, contentContainer,
          ivArrowBack, toolbar, tvDone, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
