/*
 * Gives typed access to the item_button layout, which has a nested layout, an icon and three text
 * views under a ConstraintLayout root. bind looks up the children by id one by one and throws a
 * NullPointerException naming the first that is missing. The root is taken by a cast and exposed
 * both through getRoot and as clContent. A layout change that removes or renames any of these ids
 * therefore fails when bind runs.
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
import com.torbevik.ui.widget.TytoTextView;

public final class ItemButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clButtonWithIcon;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TytoTextView tvButtonGrey;

  @NonNull
  public final TytoTextView tvButtonPrimary;

  @NonNull
  public final TytoTextView tvText;

  private ItemButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clButtonWithIcon, @NonNull ConstraintLayout clContent,
      @NonNull ImageView ivIcon, @NonNull TytoTextView tvButtonGrey,
      @NonNull TytoTextView tvButtonPrimary, @NonNull TytoTextView tvText) {
    this.rootView = rootView;
    this.clButtonWithIcon = clButtonWithIcon;
    this.clContent = clContent;
    this.ivIcon = ivIcon;
    this.tvButtonGrey = tvButtonGrey;
    this.tvButtonPrimary = tvButtonPrimary;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attaching waits for the check below,
    // so the return value stays the item's own root.
    View root = inflater.inflate(R.layout.item_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cl_button_with_icon;
      ConstraintLayout clButtonWithIcon = ViewBindings.findChildViewById(rootView, id);
      if (clButtonWithIcon == null) {
        break missingId;
      }

      // findChildViewById does not match the root itself, so the root is cast instead; a root of
      // another type throws ClassCastException once cl_button_with_icon has been found.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_button_grey;
      TytoTextView tvButtonGrey = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonGrey == null) {
        break missingId;
      }

      id = R.id.tv_button_primary;
      TytoTextView tvButtonPrimary = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonPrimary == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TytoTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ItemButtonBinding((ConstraintLayout) rootView, clButtonWithIcon, clContent, ivIcon,
          tvButtonGrey, tvButtonPrimary, tvText);
    }
    // Every break follows an id assignment, so id names the view whose lookup just returned null,
    // for example the id of tv_text when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
