/*
 * Holds typed references to the views of a single poll answer row. inflate builds the tree from
 * beldetro_poll_answer_row_layout, can attach it to a parent, and then calls bind. bind finds the
 * check button, the image-and-count view, the option text and two progress bars. It passes them to
 * the private constructor only when none is missing, and otherwise it throws with the missing ID.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;
import com.beldetro.chatuikit.extensions.polls.bubble.chipviews.ImageAndCountView;
import com.google.android.material.card.MaterialCardView;

/**
 * Typed view references for beldetro_poll_answer_row_layout. The root is a LinearLayout, and all
 * five child views are required.
 */
public final class BeldetroPollAnswerRowLayoutBinding implements ViewBinding {
  /**
   * This is the inflated root, returned by getRoot. It is kept apart from the five child fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView checkButton;

  @NonNull
  public final ImageAndCountView imageAndCountView;

  @NonNull
  public final TextView optionText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressIndicator;

  private BeldetroPollAnswerRowLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView checkButton, @NonNull ImageAndCountView imageAndCountView,
      @NonNull TextView optionText, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressIndicator) {
    this.rootView = rootView;
    this.checkButton = checkButton;
    this.imageAndCountView = imageAndCountView;
    this.optionText = optionText;
    this.progressBar = progressBar;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroPollAnswerRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as passing a null parent and false, so the row is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroPollAnswerRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach the view, so it returns the row itself. When parent is
    // non-null, it only provides the layout params.
    View root = inflater.inflate(R.layout.beldetro_poll_answer_row_layout, parent, false);
    // A true flag with a null parent fails at addView, so a caller who asks to attach must pass a
    // real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroPollAnswerRowLayoutBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so the code after the block can report which view was not
    // found.
    int id;
    // The lookups run from check_button to progress_indicator. The first null one ends the block,
    // and any lookups after it are skipped.
    missingId: {
      id = R.id.check_button;
      MaterialCardView checkButton = ViewBindings.findChildViewById(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

      id = R.id.image_and_count_view;
      ImageAndCountView imageAndCountView = ViewBindings.findChildViewById(rootView, id);
      if (imageAndCountView == null) {
        break missingId;
      }

      id = R.id.option_text;
      TextView optionText = ViewBindings.findChildViewById(rootView, id);
      if (optionText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // Both ProgressBar fields are filled from separate IDs, progress_bar and progress_indicator,
      // so they refer to two distinct views.
      return new BeldetroPollAnswerRowLayoutBinding((LinearLayout) rootView, checkButton,
          imageAndCountView, optionText, progressBar, progressIndicator);
    }
    // This line is reached only when a lookup returned null. If progress_bar was the failing
    // lookup, its resource name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
