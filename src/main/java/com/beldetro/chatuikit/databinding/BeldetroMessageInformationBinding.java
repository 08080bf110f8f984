/*
 * Wraps an inflated message-information view tree so its receipt, list, shimmer and toolbar views
 * can be reached through typed fields. inflate creates the tree from
 * R.layout.beldetro_message_information and always returns through bind. bind resolves each child
 * ID in a fixed order and throws on the first absent one. The root must be a MaterialCardView,
 * since it is cast to that type, kept privately for getRoot and exposed again as parentLayout. Two
 * fields share the BeldeTroMessageReceipt type and two share RecyclerView, so which view each
 * field holds depends only on its ID, not on its class.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;
import com.beldetro.chatuikit.shared.views.messagereceipt.BeldeTroMessageReceipt;
import com.beldetro.chatuikit.shimmer.BeldeTroShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds direct references to the views of beldetro_message_information. The root is a
 * MaterialCardView, and every field is non-null once bind succeeds.
 */
public final class BeldetroMessageInformationBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RelativeLayout messageBubbleParentLayout;

  @NonNull
  public final LinearLayout messageBubbleView;

  @NonNull
  public final LinearLayout messageBubbleViewOverlay;

  @NonNull
  public final RecyclerView messageInfoRecyclerViewGroup;

  @NonNull
  public final BeldeTroMessageReceipt messageReceiptDelivered;

  @NonNull
  public final BeldeTroMessageReceipt messageReceiptRead;

  @NonNull
  public final LinearLayout messageReceiptsUser;

  /**
   * Set from the root by a cast rather than an ID lookup, so the layout needs no child with this
   * ID.
   */
  @NonNull
  public final MaterialCardView parentLayout;

  @NonNull
  public final BeldeTroShimmerFrameLayout shimmerEffectFrame;

  @NonNull
  public final RecyclerView shimmerRecyclerview;

  @NonNull
  public final TextView toolBarTitle;

  @NonNull
  public final RelativeLayout toolBarView;

  @NonNull
  public final TextView tvDeliveredReceiptTimeStampUser;

  @NonNull
  public final TextView tvDeliveredReceiptUser;

  @NonNull
  public final TextView tvReadReceiptTimeStampUser;

  @NonNull
  public final TextView tvReadReceiptUser;

  /**
   * Typed as plain View, so bind accepts any view class with this ID without a cast failure.
   */
  @NonNull
  public final View viewPopupSlider;

  /**
   * Only bind calls this constructor. Fields are stored without checks and, being final, are never
   * reassigned.
   */
  private BeldetroMessageInformationBinding(@NonNull MaterialCardView rootView,
      @NonNull RelativeLayout messageBubbleParentLayout,
      @NonNull LinearLayout messageBubbleView, @NonNull LinearLayout messageBubbleViewOverlay,
      @NonNull RecyclerView messageInfoRecyclerViewGroup,
      @NonNull BeldeTroMessageReceipt messageReceiptDelivered,
      @NonNull BeldeTroMessageReceipt messageReceiptRead,
      @NonNull LinearLayout messageReceiptsUser, @NonNull MaterialCardView parentLayout,
      @NonNull BeldeTroShimmerFrameLayout shimmerEffectFrame,
      @NonNull RecyclerView shimmerRecyclerview, @NonNull TextView toolBarTitle,
      @NonNull RelativeLayout toolBarView, @NonNull TextView tvDeliveredReceiptTimeStampUser,
      @NonNull TextView tvDeliveredReceiptUser, @NonNull TextView tvReadReceiptTimeStampUser,
      @NonNull TextView tvReadReceiptUser, @NonNull View viewPopupSlider) {
    this.rootView = rootView;
    this.messageBubbleParentLayout = messageBubbleParentLayout;
    this.messageBubbleView = messageBubbleView;
    this.messageBubbleViewOverlay = messageBubbleViewOverlay;
    this.messageInfoRecyclerViewGroup = messageInfoRecyclerViewGroup;
    this.messageReceiptDelivered = messageReceiptDelivered;
    this.messageReceiptRead = messageReceiptRead;
    this.messageReceiptsUser = messageReceiptsUser;
    this.parentLayout = parentLayout;
    this.shimmerEffectFrame = shimmerEffectFrame;
    this.shimmerRecyclerview = shimmerRecyclerview;
    this.toolBarTitle = toolBarTitle;
    this.toolBarView = toolBarView;
    this.tvDeliveredReceiptTimeStampUser = tvDeliveredReceiptTimeStampUser;
    this.tvDeliveredReceiptUser = tvDeliveredReceiptUser;
    this.tvReadReceiptTimeStampUser = tvReadReceiptTimeStampUser;
    this.tvReadReceiptUser = tvReadReceiptUser;
    this.viewPopupSlider = viewPopupSlider;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroMessageInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false, so the returned
    // root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroMessageInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent. The root is attached by hand
    // below, so bind still receives the card itself.
    View root = inflater.inflate(R.layout.beldetro_message_information, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroMessageInformationBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing ID is reported.
    int id;
    // Each break skips the return and lands on the error path, with id set to the view that was
    // just not found.
    missingId: {
      id = R.id.message_bubble_parent_layout;
      RelativeLayout messageBubbleParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageBubbleParentLayout == null) {
        break missingId;
      }

      id = R.id.message_bubble_view;
      LinearLayout messageBubbleView = ViewBindings.findChildViewById(rootView, id);
      if (messageBubbleView == null) {
        break missingId;
      }

      id = R.id.message_bubble_view_overlay;
      LinearLayout messageBubbleViewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (messageBubbleViewOverlay == null) {
        break missingId;
      }

      id = R.id.message_info_recycler_view_group;
      RecyclerView messageInfoRecyclerViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (messageInfoRecyclerViewGroup == null) {
        break missingId;
      }

      id = R.id.message_receipt_delivered;
      // messageReceiptDelivered and messageReceiptRead share a type. If their IDs were swapped in
      // the layout, bind would still succeed but put each view in the other's field.
      BeldeTroMessageReceipt messageReceiptDelivered = ViewBindings.findChildViewById(rootView, id);
      if (messageReceiptDelivered == null) {
        break missingId;
      }

      id = R.id.message_receipt_read;
      BeldeTroMessageReceipt messageReceiptRead = ViewBindings.findChildViewById(rootView, id);
      if (messageReceiptRead == null) {
        break missingId;
      }

      id = R.id.message_receipts_user;
      LinearLayout messageReceiptsUser = ViewBindings.findChildViewById(rootView, id);
      if (messageReceiptsUser == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView fails only here, after the first seven lookups
      // succeed. It fails with ClassCastException rather than the missing-ID message.
      MaterialCardView parentLayout = (MaterialCardView) rootView;

      id = R.id.shimmer_effect_frame;
      BeldeTroShimmerFrameLayout shimmerEffectFrame = ViewBindings.findChildViewById(rootView, id);
      if (shimmerEffectFrame == null) {
        break missingId;
      }

      id = R.id.shimmer_recyclerview;
      RecyclerView shimmerRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (shimmerRecyclerview == null) {
        break missingId;
      }

      id = R.id.tool_bar_title;
      TextView toolBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolBarTitle == null) {
        break missingId;
      }

      id = R.id.tool_bar_view;
      RelativeLayout toolBarView = ViewBindings.findChildViewById(rootView, id);
      if (toolBarView == null) {
        break missingId;
      }

      id = R.id.tv_delivered_receipt_time_stamp_user;
      TextView tvDeliveredReceiptTimeStampUser = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveredReceiptTimeStampUser == null) {
        break missingId;
      }

      id = R.id.tv_delivered_receipt_user;
      TextView tvDeliveredReceiptUser = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveredReceiptUser == null) {
        break missingId;
      }

      id = R.id.tv_read_receipt_time_stamp_user;
      TextView tvReadReceiptTimeStampUser = ViewBindings.findChildViewById(rootView, id);
      if (tvReadReceiptTimeStampUser == null) {
        break missingId;
      }

      id = R.id.tv_read_receipt_user;
      TextView tvReadReceiptUser = ViewBindings.findChildViewById(rootView, id);
      if (tvReadReceiptUser == null) {
        break missingId;
      }

      id = R.id.view_popup_slider;
      // The target type is View, so there is no narrowing cast and only absence can make this step
      // fail.
      View viewPopupSlider = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupSlider == null) {
        break missingId;
      }

      return new BeldetroMessageInformationBinding((MaterialCardView) rootView,
          messageBubbleParentLayout, messageBubbleView, messageBubbleViewOverlay,
          messageInfoRecyclerViewGroup, messageReceiptDelivered, messageReceiptRead,
          messageReceiptsUser, parentLayout, shimmerEffectFrame, shimmerRecyclerview, toolBarTitle,
          toolBarView, tvDeliveredReceiptTimeStampUser, tvDeliveredReceiptUser,
          tvReadReceiptTimeStampUser, tvReadReceiptUser, viewPopupSlider);
    }
    // Only the first absent ID is named. For example, if tool_bar_title and view_popup_slider were
    // both missing, the message would mention only tool_bar_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so code guarding against layout mismatches must catch that
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
