/*
 * Binds the fragment_share_with_friend_completed layout, a ConstraintLayout root with a button
 * holder, a success image and two text views, to final fields. inflate creates the view tree and
 * hands it to bind, which requires all four children by id before calling the private constructor.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentShareWithFriendCompletedBinding implements ViewBinding {
  /**
   * ConstraintLayout root returned by getRoot; bind casts to it only once all four lookups have
   * passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final TytoTextView tvShareDescription;

  @NonNull
  public final TytoTextView tvShareTitle;

  private FragmentShareWithFriendCompletedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull ImageView ivSuccess,
      @NonNull TytoTextView tvShareDescription, @NonNull TytoTextView tvShareTitle) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.ivSuccess = ivSuccess;
    this.tvShareDescription = tvShareDescription;
    this.tvShareTitle = tvShareTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareWithFriendCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareWithFriendCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but never lets the inflater attach, so the value
    // passed on to bind is always the layout root, not parent.
    View root = inflater.inflate(R.layout.fragment_share_with_friend_completed, parent, false);
    // Passing true calls addView on parent directly, so parent must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareWithFriendCompletedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if both iv_success and tvShareTitle are absent,
      // only iv_success is named, since the block is left at the first miss.
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.iv_success;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.tvShareDescription;
      TytoTextView tvShareDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvShareDescription == null) {
        break missingId;
      }

      id = R.id.tvShareTitle;
      TytoTextView tvShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTitle == null) {
        break missingId;
      }

      return new FragmentShareWithFriendCompletedBinding((ConstraintLayout) rootView, buttonHolder,
          ivSuccess, tvShareDescription, tvShareTitle);
    }
    // id still holds the value from the lookup that failed; getResourceName turns it into a
    // readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
