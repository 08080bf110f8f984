/*
 * Binds the user selection layout of the chat flow: a button holder, an included search field, a
 * horizontally scrolling row of chips, a user list and a divider. inflate creates the layout and
 * delegates to bind, which resolves each child by id in a fixed order and fails on the first one
 * that is absent. The included search field is found as a plain view and then wrapped in its own
 * binding, so its inner views are reached through includeSearchField rather than through this
 * class.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;

public final class FragmentTytoChatSelectUsersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder btnHolder;

  /**
   * Nested binding for the included layout, built by bind from the view carrying the include's id.
   */
  @NonNull
  public final IncludeTytoChatSearchFieldBinding includeSearchField;

  @NonNull
  public final LinearLayout llChips;

  @NonNull
  public final RecyclerView rvSearchUsers;

  @NonNull
  public final HorizontalScrollView scrollChips;

  @NonNull
  public final View viewScrollDivider;

  private FragmentTytoChatSelectUsersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder btnHolder,
      @NonNull IncludeTytoChatSearchFieldBinding includeSearchField,
      @NonNull LinearLayout llChips, @NonNull RecyclerView rvSearchUsers,
      @NonNull HorizontalScrollView scrollChips, @NonNull View viewScrollDivider) {
    this.rootView = rootView;
    this.btnHolder = btnHolder;
    this.includeSearchField = includeSearchField;
    this.llChips = llChips;
    this.rvSearchUsers = rvSearchUsers;
    this.scrollChips = scrollChips;
    this.viewScrollDivider = viewScrollDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTytoChatSelectUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTytoChatSelectUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attachToRoot false keeps the returned view
    // the layout's root. addView then attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tyto_chat_select_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTytoChatSelectUsersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_holder;
      ButtonHolder btnHolder = ViewBindings.findChildViewById(rootView, id);
      if (btnHolder == null) {
        break missingId;
      }

      id = R.id.include_search_field;
      // An include is looked up by the id set on the include tag, which becomes the id of the
      // included layout's root view.
      View includeSearchField = ViewBindings.findChildViewById(rootView, id);
      if (includeSearchField == null) {
        break missingId;
      }
      // The nested binding is made before the remaining checks, so if a later view is missing it
      // is built and then dropped along with the exception.
      IncludeTytoChatSearchFieldBinding binding_includeSearchField = IncludeTytoChatSearchFieldBinding.bind(includeSearchField);

      id = R.id.ll_chips;
      LinearLayout llChips = ViewBindings.findChildViewById(rootView, id);
      if (llChips == null) {
        break missingId;
      }

      id = R.id.rv_search_users;
      RecyclerView rvSearchUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchUsers == null) {
        break missingId;
      }

      id = R.id.scroll_chips;
      HorizontalScrollView scrollChips = ViewBindings.findChildViewById(rootView, id);
      if (scrollChips == null) {
        break missingId;
      }

      id = R.id.view_scroll_divider;
      View viewScrollDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewScrollDivider == null) {
        break missingId;
      }

      // Reaching here means all six lookups succeeded. The root cast expects a ConstraintLayout at
      // the top of the layout.
      return new FragmentTytoChatSelectUsersBinding((ConstraintLayout) rootView, btnHolder,
          binding_includeSearchField, llChips, rvSearchUsers, scrollChips, viewScrollDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
