/*
 * Binds the views of the fragment_external_exam layout to typed final fields so callers can reach
 * them without repeated lookups. Instances come only from bind, which inflate calls after
 * inflating the layout. bind looks up each required id in a fixed order under the root and stops
 * at the first one not found, throwing with that id's resource name. Otherwise it passes every
 * found view to the private constructor. The viewItemsGallery section is wrapped in its own
 * ViewItemsGalleryBinding rather than exposed as a raw view.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.BloodPressureResultView;
import com.torbevik.ui.widget.PulseOximeterStatusView;
import com.torbevik.ui.widget.TytoButton;
import com.torbevik.ui.widget.TytoEditText;
import com.torbevik.ui.widget.TytoTextView;
import com.torbevik.ui.widget.tyto_document_viewer.TytoDocumentViewerView;

/**
 * Holds one reference per required view. Every public field is final and set once in the
 * constructor, so the object keeps the views found when bind ran and does not follow later changes
 * to the tree.
 */
public final class FragmentExternalExamBinding implements ViewBinding {
  /**
   * The layout root, kept private and typed as ConstraintLayout because bind casts the root view
   * to that type; callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TytoButton addImageButton;

  @NonNull
  public final TytoButton addImageV2Button;

  /**
   * A ConstraintLayout helper rather than visible content, yet it is looked up like any other
   * child, so its id must be present in the layout as well.
   */
  @NonNull
  public final Barrier barrierErrors;

  @NonNull
  public final BloodPressureResultView bpContainer;

  @NonNull
  public final TytoButton btnOpenOcr;

  @NonNull
  public final ConstraintLayout clAddImage;

  @NonNull
  public final ConstraintLayout clAddImageV2;

  @NonNull
  public final ConstraintLayout clEditComment;

  @NonNull
  public final ConstraintLayout clEditCommentContainer1;

  @NonNull
  public final ConstraintLayout clExternalExamContentWrapper;

  @NonNull
  public final ConstraintLayout clGalleryMain;

  @NonNull
  public final ConstraintLayout clInputs;

  @NonNull
  public final ConstraintLayout clOpenOcr;

  @NonNull
  public final ConstraintLayout clPhotoPreview;

  @NonNull
  public final ConstraintLayout clRepeatExam;

  @NonNull
  public final ConstraintLayout clTime;

  @NonNull
  public final ConstraintLayout clValue1;

  @NonNull
  public final ConstraintLayout clValue2;

  @NonNull
  public final TytoEditText etComment;

  @NonNull
  public final EditText etValue1;

  @NonNull
  public final EditText etValue2;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivCommentEdit;

  @NonNull
  public final ImageView ivOpenOcr;

  @NonNull
  public final ImageView ivPhotoPreview;

  @NonNull
  public final ImageView ivRepeat;

  @NonNull
  public final PulseOximeterStatusView statusView;

  @NonNull
  public final TytoTextView tvAttachmentsErrors;

  @NonNull
  public final TytoTextView tvComment;

  @NonNull
  public final TytoTextView tvDate;

  @NonNull
  public final TytoTextView tvErrors;

  @NonNull
  public final TytoTextView tvFootnote;

  @NonNull
  public final TytoTextView tvGoToMir;

  @NonNull
  public final TytoTextView tvHint;

  @NonNull
  public final TytoTextView tvRepeat;

  @NonNull
  public final TytoTextView tvValue1Title;

  @NonNull
  public final TytoTextView tvValue1Unit;

  @NonNull
  public final TytoTextView tvValue2Title;

  @NonNull
  public final TytoTextView tvValue2Unit;

  @NonNull
  public final TytoDocumentViewerView tytoDocumentViewer;

  @NonNull
  public final View viewCommentUnderline;

  /**
   * A nested binding rather than a view, so code reaches the views of the included section through
   * this object instead of through fields of this class.
   */
  @NonNull
  public final ViewItemsGalleryBinding viewItemsGallery;

  /**
   * Private, so bind is the only way to build one. It stores the arguments as given with no checks
   * of its own and relies on bind having already rejected any missing view.
   */
  private FragmentExternalExamBinding(@NonNull ConstraintLayout rootView,
      @NonNull TytoButton addImageButton, @NonNull TytoButton addImageV2Button,
      @NonNull Barrier barrierErrors, @NonNull BloodPressureResultView bpContainer,
      @NonNull TytoButton btnOpenOcr, @NonNull ConstraintLayout clAddImage,
      @NonNull ConstraintLayout clAddImageV2, @NonNull ConstraintLayout clEditComment,
      @NonNull ConstraintLayout clEditCommentContainer1,
      @NonNull ConstraintLayout clExternalExamContentWrapper,
      @NonNull ConstraintLayout clGalleryMain, @NonNull ConstraintLayout clInputs,
      @NonNull ConstraintLayout clOpenOcr, @NonNull ConstraintLayout clPhotoPreview,
      @NonNull ConstraintLayout clRepeatExam, @NonNull ConstraintLayout clTime,
      @NonNull ConstraintLayout clValue1, @NonNull ConstraintLayout clValue2,
      @NonNull TytoEditText etComment, @NonNull EditText etValue1, @NonNull EditText etValue2,
      @NonNull ImageView ivCamera, @NonNull ImageView ivCommentEdit, @NonNull ImageView ivOpenOcr,
      @NonNull ImageView ivPhotoPreview, @NonNull ImageView ivRepeat,
      @NonNull PulseOximeterStatusView statusView, @NonNull TytoTextView tvAttachmentsErrors,
      @NonNull TytoTextView tvComment, @NonNull TytoTextView tvDate, @NonNull TytoTextView tvErrors,
      @NonNull TytoTextView tvFootnote, @NonNull TytoTextView tvGoToMir,
      @NonNull TytoTextView tvHint, @NonNull TytoTextView tvRepeat,
      @NonNull TytoTextView tvValue1Title, @NonNull TytoTextView tvValue1Unit,
      @NonNull TytoTextView tvValue2Title, @NonNull TytoTextView tvValue2Unit,
      @NonNull TytoDocumentViewerView tytoDocumentViewer, @NonNull View viewCommentUnderline,
      @NonNull ViewItemsGalleryBinding viewItemsGallery) {
    this.rootView = rootView;
    this.addImageButton = addImageButton;
    this.addImageV2Button = addImageV2Button;
    this.barrierErrors = barrierErrors;
    this.bpContainer = bpContainer;
    this.btnOpenOcr = btnOpenOcr;
    this.clAddImage = clAddImage;
    this.clAddImageV2 = clAddImageV2;
    this.clEditComment = clEditComment;
    this.clEditCommentContainer1 = clEditCommentContainer1;
    this.clExternalExamContentWrapper = clExternalExamContentWrapper;
    this.clGalleryMain = clGalleryMain;
    this.clInputs = clInputs;
    this.clOpenOcr = clOpenOcr;
    this.clPhotoPreview = clPhotoPreview;
    this.clRepeatExam = clRepeatExam;
    this.clTime = clTime;
    this.clValue1 = clValue1;
    this.clValue2 = clValue2;
    this.etComment = etComment;
    this.etValue1 = etValue1;
    this.etValue2 = etValue2;
    this.ivCamera = ivCamera;
    this.ivCommentEdit = ivCommentEdit;
    this.ivOpenOcr = ivOpenOcr;
    this.ivPhotoPreview = ivPhotoPreview;
    this.ivRepeat = ivRepeat;
    this.statusView = statusView;
    this.tvAttachmentsErrors = tvAttachmentsErrors;
    this.tvComment = tvComment;
    this.tvDate = tvDate;
    this.tvErrors = tvErrors;
    this.tvFootnote = tvFootnote;
    this.tvGoToMir = tvGoToMir;
    this.tvHint = tvHint;
    this.tvRepeat = tvRepeat;
    this.tvValue1Title = tvValue1Title;
    this.tvValue1Unit = tvValue1Unit;
    this.tvValue2Title = tvValue2Title;
    this.tvValue2Unit = tvValue2Unit;
    this.tytoDocumentViewer = tytoDocumentViewer;
    this.viewCommentUnderline = viewCommentUnderline;
    this.viewItemsGallery = viewItemsGallery;
  }

  /**
   * Returns the same root object on every call: the freshly inflated layout when created via
   * inflate, or the view handed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no container to build layout params from and
   * nothing is attached; the caller must add the root to a hierarchy itself.
   */
  @NonNull
  public static FragmentExternalExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static FragmentExternalExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can create matching layout params, and always passes
    // false for attach, so adding to parent is left to the next step.
    View root = inflater.inflate(R.layout.fragment_external_exam, parent, false);
    // Attaching by hand here, instead of letting the inflater do it, keeps root as the inflated
    // layout itself; the inflater would return parent as the root when it attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so views are resolved from the inflated root whether or not
    // it was added to parent.
    return bind(root);
  }

  /**
   * Resolves each required id beneath rootView, which must be the root of this layout and a
   * ConstraintLayout, or the final cast throws ClassCastException. On the first id not found it
   * throws NullPointerException naming that id, so a partly filled binding is never returned.
   */
  @NonNull
  public static FragmentExternalExamBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block works as a jump target: each failed lookup breaks out with id still
    // holding the id just tried, and only the success path returns from inside the block.
    missingId: {
      id = R.id.addImageButton;
      // ViewBindings.findChildViewById returns null when no view with this id is found under the
      // root, and each null check turns that into a break.
      TytoButton addImageButton = ViewBindings.findChildViewById(rootView, id);
      if (addImageButton == null) {
        break missingId;
      }

      id = R.id.addImageV2Button;
      TytoButton addImageV2Button = ViewBindings.findChildViewById(rootView, id);
      if (addImageV2Button == null) {
        break missingId;
      }

      id = R.id.barrier_errors;
      Barrier barrierErrors = ViewBindings.findChildViewById(rootView, id);
      if (barrierErrors == null) {
        break missingId;
      }

      id = R.id.bpContainer;
      BloodPressureResultView bpContainer = ViewBindings.findChildViewById(rootView, id);
      if (bpContainer == null) {
        break missingId;
      }

      id = R.id.btn_open_ocr;
      TytoButton btnOpenOcr = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenOcr == null) {
        break missingId;
      }

      id = R.id.cl_add_image;
      ConstraintLayout clAddImage = ViewBindings.findChildViewById(rootView, id);
      if (clAddImage == null) {
        break missingId;
      }

      id = R.id.cl_add_image_v2;
      ConstraintLayout clAddImageV2 = ViewBindings.findChildViewById(rootView, id);
      if (clAddImageV2 == null) {
        break missingId;
      }

      id = R.id.cl_edit_comment;
      ConstraintLayout clEditComment = ViewBindings.findChildViewById(rootView, id);
      if (clEditComment == null) {
        break missingId;
      }

      id = R.id.cl_edit_comment_container1;
      ConstraintLayout clEditCommentContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (clEditCommentContainer1 == null) {
        break missingId;
      }

      id = R.id.cl_external_exam_content_wrapper;
      ConstraintLayout clExternalExamContentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (clExternalExamContentWrapper == null) {
        break missingId;
      }

      id = R.id.cl_gallery_main;
      ConstraintLayout clGalleryMain = ViewBindings.findChildViewById(rootView, id);
      if (clGalleryMain == null) {
        break missingId;
      }

      id = R.id.cl_inputs;
      ConstraintLayout clInputs = ViewBindings.findChildViewById(rootView, id);
      if (clInputs == null) {
        break missingId;
      }

      id = R.id.cl_open_ocr;
      ConstraintLayout clOpenOcr = ViewBindings.findChildViewById(rootView, id);
      if (clOpenOcr == null) {
        break missingId;
      }

      id = R.id.cl_photo_preview;
      ConstraintLayout clPhotoPreview = ViewBindings.findChildViewById(rootView, id);
      if (clPhotoPreview == null) {
        break missingId;
      }

      id = R.id.cl_repeat_exam;
      ConstraintLayout clRepeatExam = ViewBindings.findChildViewById(rootView, id);
      if (clRepeatExam == null) {
        break missingId;
      }

      id = R.id.cl_time;
      ConstraintLayout clTime = ViewBindings.findChildViewById(rootView, id);
      if (clTime == null) {
        break missingId;
      }

      id = R.id.cl_value1;
      ConstraintLayout clValue1 = ViewBindings.findChildViewById(rootView, id);
      if (clValue1 == null) {
        break missingId;
      }

      id = R.id.cl_value2;
      ConstraintLayout clValue2 = ViewBindings.findChildViewById(rootView, id);
      if (clValue2 == null) {
        break missingId;
      }

      id = R.id.et_comment;
      TytoEditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first miss. For example, if et_value1 is
      // absent, id is left as R.id.et_value1, et_value2 and every later lookup are skipped, and
      // the exception names et_value1 even if later views are missing too.
      id = R.id.et_value1;
      EditText etValue1 = ViewBindings.findChildViewById(rootView, id);
      if (etValue1 == null) {
        break missingId;
      }

      id = R.id.et_value2;
      EditText etValue2 = ViewBindings.findChildViewById(rootView, id);
      if (etValue2 == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_comment_edit;
      ImageView ivCommentEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentEdit == null) {
        break missingId;
      }

      id = R.id.iv_open_ocr;
      ImageView ivOpenOcr = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenOcr == null) {
        break missingId;
      }

      id = R.id.iv_photo_preview;
      ImageView ivPhotoPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoPreview == null) {
        break missingId;
      }

      id = R.id.iv_repeat;
      ImageView ivRepeat = ViewBindings.findChildViewById(rootView, id);
      if (ivRepeat == null) {
        break missingId;
      }

      id = R.id.status_view;
      PulseOximeterStatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tv_attachments_errors;
      TytoTextView tvAttachmentsErrors = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachmentsErrors == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TytoTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TytoTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_errors;
      TytoTextView tvErrors = ViewBindings.findChildViewById(rootView, id);
      if (tvErrors == null) {
        break missingId;
      }

      id = R.id.tv_footnote;
      TytoTextView tvFootnote = ViewBindings.findChildViewById(rootView, id);
      if (tvFootnote == null) {
        break missingId;
      }

      id = R.id.tv_go_to_mir;
      TytoTextView tvGoToMir = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToMir == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TytoTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_repeat;
      TytoTextView tvRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeat == null) {
        break missingId;
      }

      id = R.id.tv_value1_title;
      TytoTextView tvValue1Title = ViewBindings.findChildViewById(rootView, id);
      if (tvValue1Title == null) {
        break missingId;
      }

      id = R.id.tv_value1_unit;
      TytoTextView tvValue1Unit = ViewBindings.findChildViewById(rootView, id);
      if (tvValue1Unit == null) {
        break missingId;
      }

      id = R.id.tv_value2_title;
      TytoTextView tvValue2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvValue2Title == null) {
        break missingId;
      }

      id = R.id.tv_value2_unit;
      TytoTextView tvValue2Unit = ViewBindings.findChildViewById(rootView, id);
      if (tvValue2Unit == null) {
        break missingId;
      }

      id = R.id.tyto_document_viewer;
      TytoDocumentViewerView tytoDocumentViewer = ViewBindings.findChildViewById(rootView, id);
      if (tytoDocumentViewer == null) {
        break missingId;
      }

      id = R.id.view_comment_underline;
      View viewCommentUnderline = ViewBindings.findChildViewById(rootView, id);
      if (viewCommentUnderline == null) {
        break missingId;
      }

      id = R.id.viewItemsGallery;
      // The included layout's root is first found as a plain View, so a missing include is
      // reported under this id exactly like any other missing view.
      View viewItemsGallery = ViewBindings.findChildViewById(rootView, id);
      if (viewItemsGallery == null) {
        break missingId;
      }
      // Resolving the views inside the included layout is delegated to
      // ViewItemsGalleryBinding.bind. It runs only after every view above has been found.
      ViewItemsGalleryBinding binding_viewItemsGallery = ViewItemsGalleryBinding.bind(viewItemsGallery);

      // The argument order must match the constructor's parameter list exactly. Neighbouring
      // parameters often share a type, such as the runs of ConstraintLayout and TytoTextView, so a
      // swap would still compile but wire the wrong view to a field.
      return new FragmentExternalExamBinding((ConstraintLayout) rootView, addImageButton,
          addImageV2Button, barrierErrors, bpContainer, btnOpenOcr, clAddImage, clAddImageV2,
          clEditComment, clEditCommentContainer1, clExternalExamContentWrapper, clGalleryMain,
          clInputs, clOpenOcr, clPhotoPreview, clRepeatExam, clTime, clValue1, clValue2, etComment,
          etValue1, etValue2, ivCamera, ivCommentEdit, ivOpenOcr, ivPhotoPreview, ivRepeat,
          statusView, tvAttachmentsErrors, tvComment, tvDate, tvErrors, tvFootnote, tvGoToMir,
          tvHint, tvRepeat, tvValue1Title, tvValue1Unit, tvValue2Title, tvValue2Unit,
          tytoDocumentViewer, viewCommentUnderline, binding_viewItemsGallery);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException for any missing view, whichever id failed, with the name
    // in the message as the only clue.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
