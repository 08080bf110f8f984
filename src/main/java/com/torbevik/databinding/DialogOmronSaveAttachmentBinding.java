/*
 * Binds a ConstraintLayout-rooted form layout to public final fields: five nested ConstraintLayout
 * containers, two EditText inputs, a PulseOximeterStatusView and six TytoTextViews. Either inflate
 * overload inflates the layout and delegates to bind. bind resolves fourteen IDs in a fixed order
 * under the root and returns a binding only when every one is found. If any lookup returns null,
 * bind stops there and throws a NullPointerException naming that ID, so later IDs are never
 * checked and the error reports only the first gap.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.PulseOximeterStatusView;
import com.torbevik.ui.widget.TytoTextView;

public final class DialogOmronSaveAttachmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each of the five ConstraintLayout fields is resolved from the root itself rather than from one
   * another, so how they nest inside each other does not affect lookup.
   */
  @NonNull
  public final ConstraintLayout clBox;

  @NonNull
  public final ConstraintLayout clExternalExamContentWrapper;

  @NonNull
  public final ConstraintLayout clInputs;

  @NonNull
  public final ConstraintLayout clValue1;

  @NonNull
  public final ConstraintLayout clValue2;

  /**
   * The binding holds the EditText views themselves and stores no entered text; any value must be
   * read from these fields when it is needed.
   */
  @NonNull
  public final EditText etValue1;

  @NonNull
  public final EditText etValue2;

  @NonNull
  public final PulseOximeterStatusView statusView;

  @NonNull
  public final TytoTextView tvDisclaimer;

  @NonNull
  public final TytoTextView tvTitle;

  @NonNull
  public final TytoTextView tvValue1Title;

  @NonNull
  public final TytoTextView tvValue1Unit;

  @NonNull
  public final TytoTextView tvValue2Title;

  @NonNull
  public final TytoTextView tvValue2Unit;

  /**
   * Fifteen parameters in a fixed order, several of the same type. The five ConstraintLayouts, the
   * two EditTexts and the six TytoTextViews could each be swapped without a compile error, so any
   * call must match this list position by position.
   */
  private DialogOmronSaveAttachmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBox,
      @NonNull ConstraintLayout clExternalExamContentWrapper,
      @NonNull ConstraintLayout clInputs,
      @NonNull ConstraintLayout clValue1,
      @NonNull ConstraintLayout clValue2,
      @NonNull EditText etValue1,
      @NonNull EditText etValue2,
      @NonNull PulseOximeterStatusView statusView,
      @NonNull TytoTextView tvDisclaimer,
      @NonNull TytoTextView tvTitle,
      @NonNull TytoTextView tvValue1Title,
      @NonNull TytoTextView tvValue1Unit,
      @NonNull TytoTextView tvValue2Title,
      @NonNull TytoTextView tvValue2Unit) {
    this.rootView = rootView;
    this.clBox = clBox;
    this.clExternalExamContentWrapper = clExternalExamContentWrapper;
    this.clInputs = clInputs;
    this.clValue1 = clValue1;
    this.clValue2 = clValue2;
    this.etValue1 = etValue1;
    this.etValue2 = etValue2;
    this.statusView = statusView;
    this.tvDisclaimer = tvDisclaimer;
    this.tvTitle = tvTitle;
    this.tvValue1Title = tvValue1Title;
    this.tvValue1Unit = tvValue1Unit;
    this.tvValue2Title = tvValue2Title;
    this.tvValue2Unit = tvValue2Unit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOmronSaveAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOmronSaveAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added by hand afterwards, so attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_omron_save_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOmronSaveAttachmentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups follow the same order as the fields, starting with cl_box. With cl_box and
      // cl_external_exam_content_wrapper present but cl_inputs missing, the error names cl_inputs
      // and the remaining eleven lookups are skipped.
      id = R.id.cl_box;
      ConstraintLayout clBox = ViewBindings.findChildViewById(rootView, id);
      if (clBox == null) {
        break missingId;
      }

      id = R.id.cl_external_exam_content_wrapper;
      ConstraintLayout clExternalExamContentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (clExternalExamContentWrapper == null) {
        break missingId;
      }

      id = R.id.cl_inputs;
      ConstraintLayout clInputs = ViewBindings.findChildViewById(rootView, id);
      if (clInputs == null) {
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

      // findChildViewById is generic, so if this ID belonged to a different view type the
      // assignment would throw ClassCastException rather than reach this null check.
      id = R.id.status_view;
      PulseOximeterStatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tv_disclaimer;
      TytoTextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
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

      // Argument order mirrors the constructor parameters. The root cast requires a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new DialogOmronSaveAttachmentBinding((ConstraintLayout) rootView, clBox,
          clExternalExamContentWrapper, clInputs, clValue1, clValue2, etValue1, etValue2, statusView,
          tvDisclaimer, tvTitle, tvValue1Title, tvValue1Unit, tvValue2Title, tvValue2Unit);
    }
    // Only reached by a break, with id left at the first missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
