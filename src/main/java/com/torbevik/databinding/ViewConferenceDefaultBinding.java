/*
 * Binds the conference default layout, a ConstraintLayout with an avatar, a label and a details
 * container, to typed fields. inflate builds the layout and hands its root to bind. bind resolves
 * the children in order and throws NullPointerException naming the first missing ID. The root
 * appears twice in the holder: as the value of getRoot and as the public root field.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewConferenceDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout docDetailsContainer;

  @NonNull
  public final CircleImageView ivAvatar;

  /**
   * The same object as rootView, filled by a cast rather than by a child lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TytoTextView tvLabel;

  private ViewConferenceDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout docDetailsContainer, @NonNull CircleImageView ivAvatar,
      @NonNull ConstraintLayout root, @NonNull TytoTextView tvLabel) {
    this.rootView = rootView;
    this.docDetailsContainer = docDetailsContainer;
    this.ivAvatar = ivAvatar;
    this.root = root;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConferenceDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConferenceDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params with attachToRoot false; a true attachToParent calls
    // addView on it, so the parent must be non-null then.
    View root = inflater.inflate(R.layout.view_conference_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConferenceDefaultBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    // The lookups run in order: doc_details_container, iv_avatar, then tv_label. Whichever fails
    // first is the one reported.
    missingId: {
      id = R.id.doc_details_container;
      LinearLayout docDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (docDetailsContainer == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // A view with this ID that is not a CircleImageView gives ClassCastException rather than
      // null.
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // findChildViewById searches only descendants, so the root field is taken by casting
      // rootView instead. The value cannot be null, so there is no check, and id keeps the
      // iv_avatar value until the next assignment.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_label;
      TytoTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The first and fourth arguments are the same ConstraintLayout, so getRoot() and root refer
      // to one view.
      return new ViewConferenceDefaultBinding((ConstraintLayout) rootView, docDetailsContainer,
          ivAvatar, root, tvLabel);
    }
    // Reached only through a break. The message ends in the failed entry, for example id/tv_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
