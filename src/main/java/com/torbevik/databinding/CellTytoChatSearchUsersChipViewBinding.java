/*
 * Binds the cell_tyto_chat_search_users_chip_view layout, a ConstraintLayout root holding a remove
 * ImageView and a user-name TytoTextView. Both inflate overloads feed the new root to bind, which
 * returns an instance only when both children exist and otherwise throws with the missing id.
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

public final class CellTytoChatSearchUsersChipViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final TytoTextView tvUserName;

  private CellTytoChatSearchUsersChipViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRemove, @NonNull TytoTextView tvUserName) {
    this.rootView = rootView;
    this.ivRemove = ivRemove;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTytoChatSearchUsersChipViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for callers that attach the root themselves; the result has no parent and no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTytoChatSearchUsersChipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the layout params but is never attached by the inflater; addView does that
    // once, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.cell_tyto_chat_search_users_chip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTytoChatSearchUsersChipViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.iv_remove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      // tv_user_name is looked up only inside this root, so the same id in the search-user cell
      // layout does not clash.
      id = R.id.tv_user_name;
      TytoTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new CellTytoChatSearchUsersChipViewBinding((ConstraintLayout) rootView, ivRemove,
          tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
