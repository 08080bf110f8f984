/*
 * Binds fragment_tyto_chat_list, a ConstraintLayout holding an included search field and a
 * BeldeTro conversations view. The include is located as a plain View and then wrapped by
 * IncludeTytoChatSearchFieldBinding.bind, so this binding nests another binding as a field. bind
 * checks the include before the conversations view and throws naming the first id it cannot find.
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

import com.beldetro.chatuikit.conversations.BeldeTroConversations;
import com.torbevik.R;

public final class FragmentTytoChatListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a view; its root is the view found by the include_search_field id.
   */
  @NonNull
  public final IncludeTytoChatSearchFieldBinding includeSearchField;

  @NonNull
  public final BeldeTroConversations viewConversations;

  private FragmentTytoChatListBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeTytoChatSearchFieldBinding includeSearchField,
      @NonNull BeldeTroConversations viewConversations) {
    this.rootView = rootView;
    this.includeSearchField = includeSearchField;
    this.viewConversations = viewConversations;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTytoChatListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTytoChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tyto_chat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTytoChatListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.include_search_field;
      // Looked up as a plain View because checking the include's own contents is left to the
      // nested binding.
      View includeSearchField = ViewBindings.findChildViewById(rootView, id);
      if (includeSearchField == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind leaves this method before view_conversations is
      // checked.
      IncludeTytoChatSearchFieldBinding binding_includeSearchField = IncludeTytoChatSearchFieldBinding.bind(includeSearchField);

      id = R.id.view_conversations;
      BeldeTroConversations viewConversations = ViewBindings.findChildViewById(rootView, id);
      if (viewConversations == null) {
        break missingId;
      }

      return new FragmentTytoChatListBinding((ConstraintLayout) rootView, binding_includeSearchField,
          viewConversations);
    }
    // Reached only from the two null checks; a failure inside the nested bind never gets here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
