/*
 * Gives typed access to the root, the edit field and two icons of the
 * include_tyto_chat_search_field layout. inflate builds the tree and hands it to bind, which
 * resolves the three child ids in turn and throws a NullPointerException naming the first one that
 * is absent. The root itself is taken by a cast rather than by id.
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
import com.torbevik.ui.widget.TytoEditText;

public final class IncludeTytoChatSearchFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSearchWidget;

  @NonNull
  public final TytoEditText etSwEdit;

  @NonNull
  public final ImageView ivSwClearIcon;

  @NonNull
  public final ImageView ivSwSearchIcon;

  private IncludeTytoChatSearchFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearchWidget, @NonNull TytoEditText etSwEdit,
      @NonNull ImageView ivSwClearIcon, @NonNull ImageView ivSwSearchIcon) {
    this.rootView = rootView;
    this.clSearchWidget = clSearchWidget;
    this.etSwEdit = etSwEdit;
    this.ivSwClearIcon = ivSwClearIcon;
    this.ivSwSearchIcon = ivSwSearchIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTytoChatSearchFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTytoChatSearchFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params; attaching happens below and requires parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.include_tyto_chat_search_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTytoChatSearchFieldBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast comes before any id assignment, so a root of the wrong type throws
      // ClassCastException instead of reaching the missing-id message.
      ConstraintLayout clSearchWidget = (ConstraintLayout) rootView;

      id = R.id.et_sw_edit;
      TytoEditText etSwEdit = ViewBindings.findChildViewById(rootView, id);
      if (etSwEdit == null) {
        break missingId;
      }

      id = R.id.iv_sw_clear_icon;
      ImageView ivSwClearIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSwClearIcon == null) {
        break missingId;
      }

      id = R.id.iv_sw_search_icon;
      ImageView ivSwSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSwSearchIcon == null) {
        break missingId;
      }

      return new IncludeTytoChatSearchFieldBinding((ConstraintLayout) rootView, clSearchWidget,
          etSwEdit, ivSwClearIcon, ivSwSearchIcon);
    }
    // Reached only by a break, and each break follows an assignment to id, so id is always set
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
