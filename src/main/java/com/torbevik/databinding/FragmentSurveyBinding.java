/*
 * Binds the fragment_survey layout: both inflate overloads end in bind, which looks up five child
 * views by id beneath the root, exposes the root a second time as the field root, and hands
 * everything to the private constructor. If any lookup fails, bind throws a NullPointerException
 * carrying the missing view's resource name, so a returned binding never holds a null field.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentSurveyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final ConstraintLayout layoutStep;

  @NonNull
  public final ProgressBar progressStep;

  /**
   * Holds the same object as rootView and getRoot(); the two are not separate views.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvQuestions;

  @NonNull
  public final TytoTextView tvStepText;

  @NonNull
  public final TytoTextView tvTitle;

  private FragmentSurveyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull ConstraintLayout layoutStep,
      @NonNull ProgressBar progressStep, @NonNull ConstraintLayout root,
      @NonNull RecyclerView rvQuestions, @NonNull TytoTextView tvStepText,
      @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.layoutStep = layoutStep;
    this.progressStep = progressStep;
    this.root = root;
    this.rvQuestions = rvQuestions;
    this.tvStepText = tvStepText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here root is the newly inflated top view, not the binding field of the same name. Attachment
    // happens only through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurveyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.layoutStep;
      ConstraintLayout layoutStep = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep == null) {
        break missingId;
      }

      id = R.id.progressStep;
      ProgressBar progressStep = ViewBindings.findChildViewById(rootView, id);
      if (progressStep == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById only searches below
      // rootView. Since this happens midway through bind, a root of the wrong class throws
      // ClassCastException before rvQuestions is checked. id keeps the progressStep value here,
      // but the next step reassigns it before it can be read.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.rvQuestions;
      RecyclerView rvQuestions = ViewBindings.findChildViewById(rootView, id);
      if (rvQuestions == null) {
        break missingId;
      }

      id = R.id.tvStepText;
      TytoTextView tvStepText = ViewBindings.findChildViewById(rootView, id);
      if (tvStepText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as the public root field, so
      // both point at one ConstraintLayout.
      return new FragmentSurveyBinding((ConstraintLayout) rootView, buttonHolder, layoutStep,
          progressStep, root, rvQuestions, tvStepText, tvTitle);
    }
    // For example, a missing rvQuestions leaves id at R.id.rvQuestions, and the message names it
    // as package:id/rvQuestions.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
