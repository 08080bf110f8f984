/*
 * Binds the cell_tyto_chat_search_user layout, whose ConstraintLayout root holds a TytoCheckBox
 * and two TytoTextViews for a search label and a user name. The root is exposed twice, privately
 * through getRoot and publicly as clContent. Inflation always ends in bind, which checks the three
 * children before building the object.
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
import com.torbevik.ui.widget.TytoCheckBox;
import com.torbevik.ui.widget.TytoTextView;

public final class CellTytoChatSearchUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TytoCheckBox checkbox;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TytoTextView tvSearchLabel;

  @NonNull
  public final TytoTextView tvUserName;

  private CellTytoChatSearchUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull TytoCheckBox checkbox, @NonNull ConstraintLayout clContent,
      @NonNull TytoTextView tvSearchLabel, @NonNull TytoTextView tvUserName) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.clContent = clContent;
    this.tvSearchLabel = tvSearchLabel;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTytoChatSearchUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTytoChatSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is not left to the inflater; addView below does it, and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_tyto_chat_search_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTytoChatSearchUserBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.checkbox;
      TytoCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // clContent is not searched for, because findChildViewById only looks among the root's
      // children; it is the root itself, so clContent and getRoot() return the same object.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      // The cast above never breaks out of the block, so id still names the last child looked up
      // when a later check fails.
      id = R.id.tv_search_label;
      TytoTextView tvSearchLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchLabel == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TytoTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new CellTytoChatSearchUserBinding((ConstraintLayout) rootView, checkbox, clContent,
          tvSearchLabel, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
