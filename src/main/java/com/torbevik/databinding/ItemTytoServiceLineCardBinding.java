/*
 * Binds the service line card layout, whose root is a CardView rather than a ConstraintLayout.
 * Inside it the binding exposes a Barrier, two ConstraintLayout groups, an image visual, a
 * RecyclerView for options and three text labels. inflate builds the layout and hands the root to
 * bind, which resolves all eight children in a fixed order and throws naming the first absent one.
 * The RecyclerView is only located here: no adapter or layout manager is set by this binding.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;
import com.torbevik.ui.widget.TytoUniversalVisual;

public final class ItemTytoServiceLineCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A ConstraintLayout helper that positions against the edge of the views it references; it draws
   * nothing but is still a required ID.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * Two nested ConstraintLayout groups are both required and found by ID anywhere under the card,
   * not just as its direct children.
   */
  @NonNull
  public final ConstraintLayout clServiceDesc;

  @NonNull
  public final ConstraintLayout clServiceInfo;

  @NonNull
  public final TytoUniversalVisual ivServiceImage;

  /**
   * Only found here; it shows no rows until an adapter is given to it elsewhere.
   */
  @NonNull
  public final RecyclerView rvServiceOptions;

  @NonNull
  public final TytoTextView tvServiceDesc;

  @NonNull
  public final TytoTextView tvServiceHelp;

  @NonNull
  public final TytoTextView tvServiceTitle;

  /**
   * Private so every instance comes from bind with all eight views present.
   */
  private ItemTytoServiceLineCardBinding(@NonNull CardView rootView, @NonNull Barrier barrier,
      @NonNull ConstraintLayout clServiceDesc, @NonNull ConstraintLayout clServiceInfo,
      @NonNull TytoUniversalVisual ivServiceImage, @NonNull RecyclerView rvServiceOptions,
      @NonNull TytoTextView tvServiceDesc, @NonNull TytoTextView tvServiceHelp,
      @NonNull TytoTextView tvServiceTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.clServiceDesc = clServiceDesc;
    this.clServiceInfo = clServiceInfo;
    this.ivServiceImage = ivServiceImage;
    this.rvServiceOptions = rvServiceOptions;
    this.tvServiceDesc = tvServiceDesc;
    this.tvServiceHelp = tvServiceHelp;
    this.tvServiceTitle = tvServiceTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTytoServiceLineCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds an unattached card with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTytoServiceLineCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching; the parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.item_tyto_service_line_card, parent, false);
    if (attachToParent) {
      // Attaching by hand means attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTytoServiceLineCardBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The barrier is checked first and tv_service_title last, so when both are missing the
    // exception names barrier.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.cl_service_desc;
      ConstraintLayout clServiceDesc = ViewBindings.findChildViewById(rootView, id);
      if (clServiceDesc == null) {
        break missingId;
      }

      id = R.id.cl_service_info;
      ConstraintLayout clServiceInfo = ViewBindings.findChildViewById(rootView, id);
      if (clServiceInfo == null) {
        break missingId;
      }

      id = R.id.iv_service_image;
      TytoUniversalVisual ivServiceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceImage == null) {
        break missingId;
      }

      id = R.id.rv_service_options;
      RecyclerView rvServiceOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvServiceOptions == null) {
        break missingId;
      }

      id = R.id.tv_service_desc;
      TytoTextView tvServiceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceDesc == null) {
        break missingId;
      }

      id = R.id.tv_service_help;
      TytoTextView tvServiceHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceHelp == null) {
        break missingId;
      }

      id = R.id.tv_service_title;
      TytoTextView tvServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTitle == null) {
        break missingId;
      }

      // Unlike most item bindings the root is cast to CardView; a layout whose root is any other
      // type fails here with ClassCastException.
      return new ItemTytoServiceLineCardBinding((CardView) rootView, barrier, clServiceDesc,
          clServiceInfo, ivServiceImage, rvServiceOptions, tvServiceDesc, tvServiceHelp,
          tvServiceTitle);
    }
    // id holds the first ID whose lookup returned null; its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
