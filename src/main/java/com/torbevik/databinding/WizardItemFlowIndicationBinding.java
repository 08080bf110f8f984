/*
 * Binds the wizard_item_flow_indication layout, which holds two parallel option blocks marked by
 * the suffixes 1 and 2, with eight views in each block: a card, a container, two images, an
 * overlay and three text views. bind resolves all sixteen children by id in a fixed order,
 * checking option 1 before option 2 for each kind of view, and constructs the binding only if
 * every lookup succeeds. Callers can therefore address either block by its suffix and rely on
 * every field being non-null. A missing child stops the lookups and throws NullPointerException
 * naming that id, and because the inflate overloads funnel into bind, they fail the same way.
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
import com.torbevik.ui.widget.TytoTextView;

public final class WizardItemFlowIndicationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * CardView is referenced by its full androidx.cardview name rather than through an import. The
   * two cards are separate views found under the distinct ids card_option_1 and card_option_2.
   */
  @NonNull
  public final androidx.cardview.widget.CardView cardOption1;

  @NonNull
  public final androidx.cardview.widget.CardView cardOption2;

  /**
   * The layout XML decides whether clOption1 sits inside cardOption1. bind finds each view by id
   * anywhere under the root, so moving a view within the hierarchy does not affect binding as long
   * as its id stays the same.
   */
  @NonNull
  public final ConstraintLayout clOption1;

  @NonNull
  public final ConstraintLayout clOption2;

  @NonNull
  public final ImageView ivOption1;

  @NonNull
  public final ImageView ivOption2;

  @NonNull
  public final ImageView ivRecommended1;

  @NonNull
  public final ImageView ivRecommended2;

  /**
   * The overlays are typed View, so they accept any view class. For typed locals such as
   * TytoTextView, a layout that declares a different class under that id throws ClassCastException
   * at the assignment in bind.
   */
  @NonNull
  public final View overlayOption1;

  @NonNull
  public final View overlayOption2;

  @NonNull
  public final TytoTextView tvBottomLabel1;

  @NonNull
  public final TytoTextView tvBottomLabel2;

  @NonNull
  public final TytoTextView tvDisabled1;

  @NonNull
  public final TytoTextView tvDisabled2;

  @NonNull
  public final TytoTextView tvOption1;

  @NonNull
  public final TytoTextView tvOption2;

  /**
   * Private, so instances come only from bind, which guarantees each argument was found. The
   * parameter order must match the argument order in bind's return statement, because many
   * parameters share a type and a swap would still compile.
   */
  private WizardItemFlowIndicationBinding(@NonNull ConstraintLayout rootView,
      @NonNull androidx.cardview.widget.CardView cardOption1,
      @NonNull androidx.cardview.widget.CardView cardOption2,
      @NonNull ConstraintLayout clOption1, @NonNull ConstraintLayout clOption2,
      @NonNull ImageView ivOption1, @NonNull ImageView ivOption2,
      @NonNull ImageView ivRecommended1, @NonNull ImageView ivRecommended2,
      @NonNull View overlayOption1, @NonNull View overlayOption2,
      @NonNull TytoTextView tvBottomLabel1, @NonNull TytoTextView tvBottomLabel2,
      @NonNull TytoTextView tvDisabled1, @NonNull TytoTextView tvDisabled2,
      @NonNull TytoTextView tvOption1, @NonNull TytoTextView tvOption2) {
    this.rootView = rootView;
    this.cardOption1 = cardOption1;
    this.cardOption2 = cardOption2;
    this.clOption1 = clOption1;
    this.clOption2 = clOption2;
    this.ivOption1 = ivOption1;
    this.ivOption2 = ivOption2;
    this.ivRecommended1 = ivRecommended1;
    this.ivRecommended2 = ivRecommended2;
    this.overlayOption1 = overlayOption1;
    this.overlayOption2 = overlayOption2;
    this.tvBottomLabel1 = tvBottomLabel1;
    this.tvBottomLabel2 = tvBottomLabel2;
    this.tvDisabled1 = tvDisabled1;
    this.tvDisabled2 = tvDisabled2;
    this.tvOption1 = tvOption1;
    this.tvOption2 = tvOption2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WizardItemFlowIndicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardItemFlowIndicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params. Attachment, if requested, happens through addView and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.wizard_item_flow_indication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardItemFlowIndicationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run card, cl, iv, recommended, overlay, bottom label, disabled and option text,
      // each for 1 and then 2. If tv_disabled_1 and iv_option_2 are both missing, the message
      // names iv_option_2 because it is checked first.
      id = R.id.card_option_1;
      androidx.cardview.widget.CardView cardOption1 = ViewBindings.findChildViewById(rootView, id);
      if (cardOption1 == null) {
        break missingId;
      }

      id = R.id.card_option_2;
      androidx.cardview.widget.CardView cardOption2 = ViewBindings.findChildViewById(rootView, id);
      if (cardOption2 == null) {
        break missingId;
      }

      id = R.id.cl_option_1;
      ConstraintLayout clOption1 = ViewBindings.findChildViewById(rootView, id);
      if (clOption1 == null) {
        break missingId;
      }

      id = R.id.cl_option_2;
      ConstraintLayout clOption2 = ViewBindings.findChildViewById(rootView, id);
      if (clOption2 == null) {
        break missingId;
      }

      id = R.id.iv_option_1;
      ImageView ivOption1 = ViewBindings.findChildViewById(rootView, id);
      if (ivOption1 == null) {
        break missingId;
      }

      id = R.id.iv_option_2;
      ImageView ivOption2 = ViewBindings.findChildViewById(rootView, id);
      if (ivOption2 == null) {
        break missingId;
      }

      id = R.id.iv_recommended_1;
      ImageView ivRecommended1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommended1 == null) {
        break missingId;
      }

      id = R.id.iv_recommended_2;
      ImageView ivRecommended2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommended2 == null) {
        break missingId;
      }

      id = R.id.overlay_option_1;
      View overlayOption1 = ViewBindings.findChildViewById(rootView, id);
      if (overlayOption1 == null) {
        break missingId;
      }

      id = R.id.overlay_option_2;
      View overlayOption2 = ViewBindings.findChildViewById(rootView, id);
      if (overlayOption2 == null) {
        break missingId;
      }

      id = R.id.tv_bottom_label_1;
      TytoTextView tvBottomLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_bottom_label_2;
      TytoTextView tvBottomLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_disabled_1;
      TytoTextView tvDisabled1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDisabled1 == null) {
        break missingId;
      }

      id = R.id.tv_disabled_2;
      TytoTextView tvDisabled2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDisabled2 == null) {
        break missingId;
      }

      id = R.id.tv_option_1;
      TytoTextView tvOption1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOption1 == null) {
        break missingId;
      }

      id = R.id.tv_option_2;
      TytoTextView tvOption2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOption2 == null) {
        break missingId;
      }

      return new WizardItemFlowIndicationBinding((ConstraintLayout) rootView, cardOption1,
          cardOption2, clOption1, clOption2, ivOption1, ivOption2, ivRecommended1, ivRecommended2,
          overlayOption1, overlayOption2, tvBottomLabel1, tvBottomLabel2, tvDisabled1, tvDisabled2,
          tvOption1, tvOption2);
    }
    // getResourceName turns the int id back into a package:id/name string. For example, the string
    // ends in id/tv_option_2 when that final lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
