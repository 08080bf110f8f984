/*
 * Builds and holds typed references to the dialog_family_member_added layout: a
 * TytoUniversalVisual and a title text view under a ConstraintLayout root. inflate creates the
 * tree, attaches it when asked, and calls bind. bind resolves tuv_visual, then tv_title. It
 * returns an immutable holder, or throws naming the first id not found.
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

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;
import com.torbevik.ui.widget.TytoUniversalVisual;

public final class DialogFamilyMemberAddedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TytoUniversalVisual tuvVisual;

  @NonNull
  public final TytoTextView tvTitle;

  private DialogFamilyMemberAddedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TytoUniversalVisual tuvVisual, @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.tuvVisual = tuvVisual;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root that bind received, already cast to ConstraintLayout there.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFamilyMemberAddedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFamilyMemberAddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation; attachment is left to the addView
    // below.
    View root = inflater.inflate(R.layout.dialog_family_member_added, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFamilyMemberAddedBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.tuv_visual;
      TytoUniversalVisual tuvVisual = ViewBindings.findChildViewById(rootView, id);
      if (tuvVisual == null) {
        break missingId;
      }

      // The lookup id is tv_title while the field is tvTitle, so a rename in the layout must be
      // matched here.
      id = R.id.tv_title;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached when both lookups returned non-null views.
      return new DialogFamilyMemberAddedBinding((ConstraintLayout) rootView, tuvVisual, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
