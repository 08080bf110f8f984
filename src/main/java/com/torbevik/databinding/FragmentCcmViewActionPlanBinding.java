/*
 * Binds fragment_ccm_view_action_plan to a ScrollView root and eleven child views: containers for
 * content, the upload area and buttons, a document-selection card, delete, replace and placeholder
 * images, two TytoTextView labels and a TytoDocumentViewerView. It is built the same way as the
 * other bindings: inflate, optionally attach, then bind. bind resolves the eleven ids in field
 * order and builds the object only when every one is found, so all public fields are non-null.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;
import com.torbevik.ui.widget.tyto_document_viewer.TytoDocumentViewerView;

public final class FragmentCcmViewActionPlanBinding implements ViewBinding {
  /**
   * Unlike the ConstraintLayout roots elsewhere, this root is a ScrollView, and getRoot returns
   * that type directly.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Despite its cl prefix this field is a LinearLayout; if the layout element type changes, the
   * assignment in bind fails with a ClassCastException unless this type changes too.
   */
  @NonNull
  public final LinearLayout clButtons;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clUpload;

  @NonNull
  public final ConstraintLayout clUploadContent;

  @NonNull
  public final MaterialCardView cvSelectDocument;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivImagePlaceholder;

  @NonNull
  public final ImageView ivReplace;

  @NonNull
  public final TytoTextView tvDocumentDescription;

  @NonNull
  public final TytoTextView tvPlaceholderUpload;

  @NonNull
  public final TytoDocumentViewerView tytoDocumentViewer;

  private FragmentCcmViewActionPlanBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout clButtons, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clUpload, @NonNull ConstraintLayout clUploadContent,
      @NonNull MaterialCardView cvSelectDocument, @NonNull ImageView ivDelete,
      @NonNull ImageView ivImagePlaceholder, @NonNull ImageView ivReplace,
      @NonNull TytoTextView tvDocumentDescription, @NonNull TytoTextView tvPlaceholderUpload,
      @NonNull TytoDocumentViewerView tytoDocumentViewer) {
    this.rootView = rootView;
    this.clButtons = clButtons;
    this.clContent = clContent;
    this.clUpload = clUpload;
    this.clUploadContent = clUploadContent;
    this.cvSelectDocument = cvSelectDocument;
    this.ivDelete = ivDelete;
    this.ivImagePlaceholder = ivImagePlaceholder;
    this.ivReplace = ivReplace;
    this.tvDocumentDescription = tvDocumentDescription;
    this.tvPlaceholderUpload = tvPlaceholderUpload;
    this.tytoDocumentViewer = tytoDocumentViewer;
  }

  /**
   * The return type is narrowed from View to ScrollView, so callers can use scroll methods without
   * a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCcmViewActionPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCcmViewActionPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the inflater never attaches, and adding the root to parent is left
    // to the flag check.
    View root = inflater.inflate(R.layout.fragment_ccm_view_action_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCcmViewActionPlanBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each of the eleven steps sets id before its lookup, so when a break happens id names
      // exactly the view that failed, and later lookups are skipped.
      id = R.id.cl_buttons;
      LinearLayout clButtons = ViewBindings.findChildViewById(rootView, id);
      if (clButtons == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_upload;
      ConstraintLayout clUpload = ViewBindings.findChildViewById(rootView, id);
      if (clUpload == null) {
        break missingId;
      }

      id = R.id.cl_upload_content;
      ConstraintLayout clUploadContent = ViewBindings.findChildViewById(rootView, id);
      if (clUploadContent == null) {
        break missingId;
      }

      id = R.id.cv_select_document;
      MaterialCardView cvSelectDocument = ViewBindings.findChildViewById(rootView, id);
      if (cvSelectDocument == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_image_placeholder;
      ImageView ivImagePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivImagePlaceholder == null) {
        break missingId;
      }

      id = R.id.iv_replace;
      ImageView ivReplace = ViewBindings.findChildViewById(rootView, id);
      if (ivReplace == null) {
        break missingId;
      }

      id = R.id.tv_document_description;
      TytoTextView tvDocumentDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentDescription == null) {
        break missingId;
      }

      id = R.id.tv_placeholder_upload;
      TytoTextView tvPlaceholderUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceholderUpload == null) {
        break missingId;
      }

      // Last check: if the other ten views are present but tyto_document_viewer is absent, ten
      // finds succeed and the message names tyto_document_viewer.
      id = R.id.tyto_document_viewer;
      TytoDocumentViewerView tytoDocumentViewer = ViewBindings.findChildViewById(rootView, id);
      if (tytoDocumentViewer == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ScrollView; a ConstraintLayout root
      // here would give a ClassCastException after all eleven finds.
      return new FragmentCcmViewActionPlanBinding((ScrollView) rootView, clButtons, clContent,
          clUpload, clUploadContent, cvSelectDocument, ivDelete, ivImagePlaceholder, ivReplace,
          tvDocumentDescription, tvPlaceholderUpload, tytoDocumentViewer);
    }
    // getResourceName converts the failing id into its full name, so the exception shows which of
    // the eleven views the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
