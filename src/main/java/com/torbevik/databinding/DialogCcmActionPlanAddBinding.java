/*
 * Binds the dialog_ccm_action_plan_add layout, a ConstraintLayout root, to eight required fields:
 * two nested ConstraintLayouts, two ImageViews and four text views. Each inflate overload creates
 * the tree and hands the root to bind. bind looks up all eight ids in a fixed order and builds the
 * binding only if none is missing; otherwise it throws, naming the first absent id. The instance
 * holds just these references and the root.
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

public final class DialogCcmActionPlanAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested ConstraintLayout found below the root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout clImageUpload;

  @NonNull
  public final ConstraintLayout clUploadPdf;

  @NonNull
  public final ImageView ivImageUpload;

  @NonNull
  public final ImageView ivUploadPdf;

  @NonNull
  public final TytoTextView tvImageUpload;

  @NonNull
  public final TytoTextView tvMessage;

  @NonNull
  public final TytoTextView tvTitle;

  @NonNull
  public final TytoTextView tvUploadPdf;

  /**
   * Private, so every public field is non-null, having passed through bind's checks.
   */
  private DialogCcmActionPlanAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clImageUpload, @NonNull ConstraintLayout clUploadPdf,
      @NonNull ImageView ivImageUpload, @NonNull ImageView ivUploadPdf,
      @NonNull TytoTextView tvImageUpload, @NonNull TytoTextView tvMessage,
      @NonNull TytoTextView tvTitle, @NonNull TytoTextView tvUploadPdf) {
    this.rootView = rootView;
    this.clImageUpload = clImageUpload;
    this.clUploadPdf = clUploadPdf;
    this.ivImageUpload = ivImageUpload;
    this.ivUploadPdf = ivUploadPdf;
    this.tvImageUpload = tvImageUpload;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.tvUploadPdf = tvUploadPdf;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCcmActionPlanAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached view: no parent, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCcmActionPlanAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater hands back the layout root for bind; with
    // attachToParent true, addView does the attaching and parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_ccm_action_plan_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCcmActionPlanAddBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.cl_image_upload;
      // findChildViewById returns null when no descendant carries the id, which triggers the
      // break.
      ConstraintLayout clImageUpload = ViewBindings.findChildViewById(rootView, id);
      if (clImageUpload == null) {
        break missingId;
      }

      id = R.id.cl_upload_pdf;
      ConstraintLayout clUploadPdf = ViewBindings.findChildViewById(rootView, id);
      if (clUploadPdf == null) {
        break missingId;
      }

      id = R.id.iv_image_upload;
      ImageView ivImageUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivImageUpload == null) {
        break missingId;
      }

      id = R.id.iv_upload_pdf;
      ImageView ivUploadPdf = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadPdf == null) {
        break missingId;
      }

      id = R.id.tv_image_upload;
      TytoTextView tvImageUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvImageUpload == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TytoTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_upload_pdf;
      TytoTextView tvUploadPdf = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadPdf == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; another root type fails the cast with
      // ClassCastException.
      return new DialogCcmActionPlanAddBinding((ConstraintLayout) rootView, clImageUpload,
          clUploadPdf, ivImageUpload, ivUploadPdf, tvImageUpload, tvMessage, tvTitle, tvUploadPdf);
    }
    // Lookups run in field order, so when both cl_upload_pdf and tv_title are missing the message
    // names cl_upload_pdf.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
