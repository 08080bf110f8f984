/*
 * Wraps one inflated conversation-list row and holds typed references to its views, so callers
 * read fields instead of repeating id lookups. Both inflate overloads end in bind, and a view
 * inflated elsewhere can be passed to bind directly. bind looks up ten child views by id. It stops
 * at the first one that is absent and throws with that id's resource name; otherwise it hands
 * every view to the private constructor. The root itself is exposed twice, through getRoot and
 * through parentLayout, and all fields are final.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;
import com.beldetro.chatuikit.shared.views.avatar.BeldeTroAvatar;
import com.beldetro.chatuikit.shared.views.statusindicator.BeldeTroStatusIndicator;
import com.google.android.material.card.MaterialCardView;

public final class BeldetroConversationsListItemsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same cast root to both this field and parentLayout, so
   * the two always refer to one object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView checkboxView;

  @NonNull
  public final ConstraintLayout conversationLeadingView;

  @NonNull
  public final BeldeTroAvatar conversationsAvatar;

  @NonNull
  public final LinearLayout conversationsItemContainer;

  @NonNull
  public final BeldeTroStatusIndicator conversationsStatusAndTypeIndicator;

  @NonNull
  public final LinearLayout conversationsTitleView;

  @NonNull
  public final ImageView ivCheckbox;

  /**
   * Not found by id: bind fills it by casting the root, so it is identical to getRoot() rather
   * than a separate child.
   */
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final LinearLayout subtitleView;

  @NonNull
  public final LinearLayout tailView;

  @NonNull
  public final TextView tvConversationsTitle;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null
   * before calling here.
   */
  private BeldetroConversationsListItemsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView checkboxView, @NonNull ConstraintLayout conversationLeadingView,
      @NonNull BeldeTroAvatar conversationsAvatar, @NonNull LinearLayout conversationsItemContainer,
      @NonNull BeldeTroStatusIndicator conversationsStatusAndTypeIndicator,
      @NonNull LinearLayout conversationsTitleView, @NonNull ImageView ivCheckbox,
      @NonNull LinearLayout parentLayout, @NonNull LinearLayout subtitleView,
      @NonNull LinearLayout tailView, @NonNull TextView tvConversationsTitle) {
    this.rootView = rootView;
    this.checkboxView = checkboxView;
    this.conversationLeadingView = conversationLeadingView;
    this.conversationsAvatar = conversationsAvatar;
    this.conversationsItemContainer = conversationsItemContainer;
    this.conversationsStatusAndTypeIndicator = conversationsStatusAndTypeIndicator;
    this.conversationsTitleView = conversationsTitleView;
    this.ivCheckbox = ivCheckbox;
    this.parentLayout = parentLayout;
    this.subtitleView = subtitleView;
    this.tailView = tailView;
    this.tvConversationsTitle = tvConversationsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the XML root's layout attributes are not turned into layout params
   * and the view is not attached anywhere; the caller places it.
   */
  @NonNull
  public static BeldetroConversationsListItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build suitable layout params for the root. attachToParent
   * true requires a non-null parent, because addView is then called on it directly.
   */
  @NonNull
  public static BeldetroConversationsListItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root instead of parent,
    // which is the view bind must search from.
    View root = inflater.inflate(R.layout.beldetro_conversations_list_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this row layout and a LinearLayout, or the casts below throw
   * ClassCastException.
   */
  @NonNull
  public static BeldetroConversationsListItemsBinding bind(@NonNull View rootView) {
    // Always holds the id currently being looked up, so after a break it names exactly the first
    // view that was not found.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw after it; reaching the
    // return means all ten children were found.
    missingId: {
      id = R.id.checkbox_view;
      // findChildViewById searches the views under rootView, not rootView itself, which is why the
      // root's own field comes from a cast below rather than a lookup.
      MaterialCardView checkboxView = ViewBindings.findChildViewById(rootView, id);
      if (checkboxView == null) {
        break missingId;
      }

      id = R.id.conversation_leading_view;
      ConstraintLayout conversationLeadingView = ViewBindings.findChildViewById(rootView, id);
      if (conversationLeadingView == null) {
        break missingId;
      }

      id = R.id.conversations_avatar;
      BeldeTroAvatar conversationsAvatar = ViewBindings.findChildViewById(rootView, id);
      if (conversationsAvatar == null) {
        break missingId;
      }

      id = R.id.conversations_item_container;
      LinearLayout conversationsItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (conversationsItemContainer == null) {
        break missingId;
      }

      id = R.id.conversations_status_and_type_indicator;
      BeldeTroStatusIndicator conversationsStatusAndTypeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (conversationsStatusAndTypeIndicator == null) {
        break missingId;
      }

      id = R.id.conversations_title_view;
      LinearLayout conversationsTitleView = ViewBindings.findChildViewById(rootView, id);
      if (conversationsTitleView == null) {
        break missingId;
      }

      id = R.id.iv_checkbox;
      ImageView ivCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckbox == null) {
        break missingId;
      }

      // This cast sits between lookups, so an absence among the first seven ids is reported before
      // a wrongly typed root fails here.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.subtitle_view;
      LinearLayout subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.tail_view;
      LinearLayout tailView = ViewBindings.findChildViewById(rootView, id);
      if (tailView == null) {
        break missingId;
      }

      id = R.id.tv_conversations_title;
      TextView tvConversationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConversationsTitle == null) {
        break missingId;
      }

      return new BeldetroConversationsListItemsBinding((LinearLayout) rootView, checkboxView,
          conversationLeadingView, conversationsAvatar, conversationsItemContainer,
          conversationsStatusAndTypeIndicator, conversationsTitleView, ivCheckbox, parentLayout,
          subtitleView, tailView, tvConversationsTitle);
    }
    // Example: if tail_view is absent, id still holds R.id.tail_view, and getResourceName yields a
    // name of the form package:id/tail_view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a binding that exists never holds a null view, so callers need no null
    // checks on its fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
