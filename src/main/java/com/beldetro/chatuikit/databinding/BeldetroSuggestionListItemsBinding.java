/*
 * Holds typed references to the views of one suggestion row: a BeldeTroAvatar and two TextViews
 * under a LinearLayout root. inflate creates the row from its layout resource and passes it to
 * bind. Only bind finds the three children, and any missing one aborts with a NullPointerException
 * naming its id. The fields are final and public, so callers can set the row's contents without
 * repeating lookups.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;
import com.beldetro.chatuikit.shared.views.avatar.BeldeTroAvatar;

public final class BeldetroSuggestionListItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final BeldeTroAvatar suggestionItemAvatar;

  @NonNull
  public final TextView tvMetaInfo;

  @NonNull
  public final TextView tvSuggestionItemName;

  private BeldetroSuggestionListItemsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout parentLayout, @NonNull BeldeTroAvatar suggestionItemAvatar,
      @NonNull TextView tvMetaInfo, @NonNull TextView tvSuggestionItemName) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.suggestionItemAvatar = suggestionItemAvatar;
    this.tvMetaInfo = tvMetaInfo;
    this.tvSuggestionItemName = tvSuggestionItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroSuggestionListItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no LayoutParams from its layout attributes. Pass the
    // container to the three-argument overload when those sizes matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroSuggestionListItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.beldetro_suggestion_list_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroSuggestionListItemsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // parentLayout is rootView under a second name. The cast also makes it a precondition that
      // the row's root is a LinearLayout.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.suggestion_item_avatar;
      // The lookup order is avatar, meta info, then name. If several are absent, the exception
      // names the earliest one in this order.
      BeldeTroAvatar suggestionItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (suggestionItemAvatar == null) {
        break missingId;
      }

      id = R.id.tv_meta_info;
      TextView tvMetaInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMetaInfo == null) {
        break missingId;
      }

      id = R.id.tv_suggestion_item_name;
      TextView tvSuggestionItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestionItemName == null) {
        break missingId;
      }

      return new BeldetroSuggestionListItemsBinding((LinearLayout) rootView, parentLayout,
          suggestionItemAvatar, tvMetaInfo, tvSuggestionItemName);
    }
    // Reached only through a break, when id holds the id whose lookup returned null.
    // getResourceName turns that id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
