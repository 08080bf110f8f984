/*
 * Collects the views of the beldetro_message_composer layout, including several custom input,
 * preview and suggestion views, plus one nested binding for an edit preview section. Both inflate
 * overloads produce the tree and pass its root to bind, which can also run on a tree built
 * elsewhere. bind checks twelve ids in a fixed order and throws at the first missing one; for the
 * edit preview it first finds the view, then binds that subtree through its own binding class. The
 * root must be a LinearLayout and is stored both as rootView and as parent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;
import com.beldetro.chatuikit.shared.views.messageinput.BeldeTroMessageInput;
import com.beldetro.chatuikit.shared.views.messagepreview.BeldeTroMessagePreview;
import com.beldetro.chatuikit.shared.views.suggestionlist.BeldeTroSuggestionList;
import com.google.android.material.card.MaterialCardView;

/**
 * Typed handles to the views of the beldetro_message_composer layout. One field is a nested
 * binding rather than a view.
 */
public final class BeldetroMessageComposerBinding implements ViewBinding {
  /**
   * Top view returned by getRoot; the same object as parent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout composeBox;

  @NonNull
  public final MaterialCardView composeBoxCard;

  /**
   * Holds a binding, not a view, so its subviews are reached through it; the edit preview view
   * itself is the root of that binding.
   */
  @NonNull
  public final BeldetroEditMessageViewBinding editPreviewLayout;

  @NonNull
  public final LinearLayout footerViewLayout;

  @NonNull
  public final LinearLayout headerViewLayout;

  /**
   * Custom view types are found by id like the others, so a layout that places a different class
   * under the same id fails at assignment inside findChildViewById's generic return.
   */
  @NonNull
  public final BeldeTroMessageInput messageInput;

  @NonNull
  public final BeldeTroMessagePreview messagePreview;

  /**
   * The root layout under a second public name, not a separate child.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final BeldeTroSuggestionList suggestionList;

  /**
   * Card, icon, text and parent layout are four separate lookups, so each must exist even if the
   * tag info area is hidden in use.
   */
  @NonNull
  public final MaterialCardView tagInfoCard;

  @NonNull
  public final ImageView tagInfoIcon;

  @NonNull
  public final TextView tagInfoMessage;

  @NonNull
  public final LinearLayout tagInfoParentLay;

  /**
   * Private; bind supplies every argument only after all lookups and the nested bind have
   * succeeded.
   */
  private BeldetroMessageComposerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout composeBox, @NonNull MaterialCardView composeBoxCard,
      @NonNull BeldetroEditMessageViewBinding editPreviewLayout,
      @NonNull LinearLayout footerViewLayout, @NonNull LinearLayout headerViewLayout,
      @NonNull BeldeTroMessageInput messageInput,
      @NonNull BeldeTroMessagePreview messagePreview, @NonNull LinearLayout parent,
      @NonNull BeldeTroSuggestionList suggestionList, @NonNull MaterialCardView tagInfoCard,
      @NonNull ImageView tagInfoIcon, @NonNull TextView tagInfoMessage,
      @NonNull LinearLayout tagInfoParentLay) {
    this.rootView = rootView;
    this.composeBox = composeBox;
    this.composeBoxCard = composeBoxCard;
    this.editPreviewLayout = editPreviewLayout;
    this.footerViewLayout = footerViewLayout;
    this.headerViewLayout = headerViewLayout;
    this.messageInput = messageInput;
    this.messagePreview = messagePreview;
    this.parent = parent;
    this.suggestionList = suggestionList;
    this.tagInfoCard = tagInfoCard;
    this.tagInfoIcon = tagInfoIcon;
    this.tagInfoMessage = tagInfoMessage;
    this.tagInfoParentLay = tagInfoParentLay;
  }

  /**
   * Returns the LinearLayout root, matching the cast performed in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so layout params come only later, when the root is added
   * somewhere.
   */
  @NonNull
  public static BeldetroMessageComposerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach is never delegated to the inflater, since it would then return parent rather than the
   * composer root that bind needs. With attachToParent true the root is added by hand, so parent
   * may not be null in that case.
   */
  @NonNull
  public static BeldetroMessageComposerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.beldetro_message_composer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding all twelve ids. The first absent id raises a
   * NullPointerException with its resource name; a failure in the nested binding surfaces from
   * that call instead.
   */
  @NonNull
  public static BeldetroMessageComposerBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id left in "id" for the error message.
    int id;
    // Order matters for errors: if compose_box and tag_info_icon are both missing, only
    // compose_box is reported.
    missingId: {
      id = R.id.compose_box;
      LinearLayout composeBox = ViewBindings.findChildViewById(rootView, id);
      if (composeBox == null) {
        break missingId;
      }

      id = R.id.compose_box_card;
      MaterialCardView composeBoxCard = ViewBindings.findChildViewById(rootView, id);
      if (composeBoxCard == null) {
        break missingId;
      }

      id = R.id.edit_preview_layout;
      // Looked up as a plain View because only its own binding knows its concrete type.
      View editPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (editPreviewLayout == null) {
        break missingId;
      }
      // Runs before footer_view_layout and later ids are checked, so a problem inside the edit
      // preview subtree is reported ahead of any later missing id here.
      BeldetroEditMessageViewBinding binding_editPreviewLayout = BeldetroEditMessageViewBinding.bind(editPreviewLayout);

      id = R.id.footer_view_layout;
      LinearLayout footerViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerViewLayout == null) {
        break missingId;
      }

      id = R.id.header_view_layout;
      LinearLayout headerViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerViewLayout == null) {
        break missingId;
      }

      id = R.id.message_input;
      BeldeTroMessageInput messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.message_preview;
      BeldeTroMessagePreview messagePreview = ViewBindings.findChildViewById(rootView, id);
      if (messagePreview == null) {
        break missingId;
      }

      // The root stands in for parent with no lookup, so id still holds message_preview at this
      // point.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.suggestion_list;
      BeldeTroSuggestionList suggestionList = ViewBindings.findChildViewById(rootView, id);
      if (suggestionList == null) {
        break missingId;
      }

      id = R.id.tag_info_card;
      MaterialCardView tagInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (tagInfoCard == null) {
        break missingId;
      }

      id = R.id.tag_info_icon;
      ImageView tagInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagInfoIcon == null) {
        break missingId;
      }

      id = R.id.tag_info_message;
      TextView tagInfoMessage = ViewBindings.findChildViewById(rootView, id);
      if (tagInfoMessage == null) {
        break missingId;
      }

      id = R.id.tag_info_parent_lay;
      LinearLayout tagInfoParentLay = ViewBindings.findChildViewById(rootView, id);
      if (tagInfoParentLay == null) {
        break missingId;
      }

      // All twelve lookups and the nested bind passed, so every argument is non-null.
      return new BeldetroMessageComposerBinding((LinearLayout) rootView, composeBox,
          composeBoxCard, binding_editPreviewLayout, footerViewLayout, headerViewLayout,
          messageInput, messagePreview, parent, suggestionList, tagInfoCard, tagInfoIcon,
          tagInfoMessage, tagInfoParentLay);
    }
    // Converts the numeric id to its full package:type/entry name, for example one ending in
    // id/tag_info_parent_lay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
