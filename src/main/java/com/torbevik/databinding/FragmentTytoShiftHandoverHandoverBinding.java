/*
 * Binds the fragment_tyto_shift_handover_handover layout, whose root is a LinearLayout, to twelve
 * typed fields. The fields form two parallel groups, receive and transfer, each with a card, an
 * arrow image, a visual, a title and a subtitle, plus a shared title and subtitle. The inflate
 * methods inflate the layout and pass it to bind. bind checks each id in a fixed order and returns
 * a full binding, or throws NullPointerException naming the first id it could not find. Unlike the
 * ConstraintLayout-rooted bindings, this one looks up no ButtonHolder.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;
import com.torbevik.ui.widget.TytoUniversalVisual;

public final class FragmentTytoShiftHandoverHandoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cvReceive;

  @NonNull
  public final MaterialCardView cvTransfer;

  @NonNull
  public final ImageView ivReceiveArrow;

  /**
   * Typed as TytoUniversalVisual rather than ImageView like ivReceiveArrow, so the view under
   * iv_receive_image must be of that class for bind to succeed.
   */
  @NonNull
  public final TytoUniversalVisual ivReceiveImage;

  @NonNull
  public final ImageView ivTransferArrow;

  /**
   * Likewise a TytoUniversalVisual; the transfer group mirrors the receive group field for field.
   */
  @NonNull
  public final TytoUniversalVisual ivTransferImage;

  @NonNull
  public final TytoTextView tvReceiveSubtitle;

  @NonNull
  public final TytoTextView tvReceiveTitle;

  @NonNull
  public final TytoTextView tvSubtitle;

  @NonNull
  public final TytoTextView tvTitle;

  @NonNull
  public final TytoTextView tvTransferSubtitle;

  @NonNull
  public final TytoTextView tvTransferTitle;

  /**
   * Private; bind is its only caller, and it passes views it has checked for null.
   */
  private FragmentTytoShiftHandoverHandoverBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cvReceive, @NonNull MaterialCardView cvTransfer,
      @NonNull ImageView ivReceiveArrow, @NonNull TytoUniversalVisual ivReceiveImage,
      @NonNull ImageView ivTransferArrow, @NonNull TytoUniversalVisual ivTransferImage,
      @NonNull TytoTextView tvReceiveSubtitle, @NonNull TytoTextView tvReceiveTitle,
      @NonNull TytoTextView tvSubtitle, @NonNull TytoTextView tvTitle,
      @NonNull TytoTextView tvTransferSubtitle, @NonNull TytoTextView tvTransferTitle) {
    this.rootView = rootView;
    this.cvReceive = cvReceive;
    this.cvTransfer = cvTransfer;
    this.ivReceiveArrow = ivReceiveArrow;
    this.ivReceiveImage = ivReceiveImage;
    this.ivTransferArrow = ivTransferArrow;
    this.ivTransferImage = ivTransferImage;
    this.tvReceiveSubtitle = tvReceiveSubtitle;
    this.tvReceiveTitle = tvReceiveTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvTransferSubtitle = tvTransferSubtitle;
    this.tvTransferTitle = tvTransferTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTytoShiftHandoverHandoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTytoShiftHandoverHandoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the new root, which bind needs, while parent,
    // if given, still provides layout params. Parent must be non-null when attachToParent is true,
    // because of the addView below.
    View root = inflater.inflate(R.layout.fragment_tyto_shift_handover_handover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTytoShiftHandoverHandoverBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Lookups stop at the first null. For example, if cv_receive and cv_transfer are found but
      // iv_receive_arrow is not, id stays R.id.iv_receive_arrow and the remaining nine ids are
      // never searched.
      id = R.id.cv_receive;
      MaterialCardView cvReceive = ViewBindings.findChildViewById(rootView, id);
      if (cvReceive == null) {
        break missingId;
      }

      id = R.id.cv_transfer;
      MaterialCardView cvTransfer = ViewBindings.findChildViewById(rootView, id);
      if (cvTransfer == null) {
        break missingId;
      }

      id = R.id.iv_receive_arrow;
      ImageView ivReceiveArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivReceiveArrow == null) {
        break missingId;
      }

      id = R.id.iv_receive_image;
      // The generic result is cast to TytoUniversalVisual here, so a view of another class under
      // this id throws ClassCastException rather than the missing-view error.
      TytoUniversalVisual ivReceiveImage = ViewBindings.findChildViewById(rootView, id);
      if (ivReceiveImage == null) {
        break missingId;
      }

      id = R.id.iv_transfer_arrow;
      ImageView ivTransferArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTransferArrow == null) {
        break missingId;
      }

      id = R.id.iv_transfer_image;
      TytoUniversalVisual ivTransferImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTransferImage == null) {
        break missingId;
      }

      id = R.id.tv_receive_subtitle;
      TytoTextView tvReceiveSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_receive_title;
      TytoTextView tvReceiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveTitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TytoTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_transfer_subtitle;
      TytoTextView tvTransferSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_transfer_title;
      TytoTextView tvTransferTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout. The argument order
      // must follow the constructor's parameters.
      return new FragmentTytoShiftHandoverHandoverBinding((LinearLayout) rootView, cvReceive,
          cvTransfer, ivReceiveArrow, ivReceiveImage, ivTransferArrow, ivTransferImage,
          tvReceiveSubtitle, tvReceiveTitle, tvSubtitle, tvTitle, tvTransferSubtitle,
          tvTransferTitle);
    }
    // Reached only through a break. The resource name turns the saved numeric id into something
    // readable in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
