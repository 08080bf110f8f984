/*
 * Binds the views of the dialog_asthma_what_is_cta layout, whose root is a ScrollView, to six
 * required typed fields. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up each child by id and calls the private constructor only once all six are found; a
 * missing child makes bind throw instead. Callers read the public fields directly and reach the
 * root through getRoot, which returns the exact view that was bound.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.ccm.views.ActScoreView;
import com.torbevik.ui.widget.ActScoreRangeVisual;
import com.torbevik.ui.widget.TytoButton;
import com.torbevik.ui.widget.TytoTextView;

public final class DialogAsthmaWhatIsCtaBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the bound root itself, never a looked-up child.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ActScoreRangeVisual actDetails;

  @NonNull
  public final ActScoreView actScore;

  @NonNull
  public final TytoButton button;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TytoTextView tvDate;

  @NonNull
  public final TytoTextView tvTitle;

  private DialogAsthmaWhatIsCtaBinding(@NonNull ScrollView rootView,
      @NonNull ActScoreRangeVisual actDetails, @NonNull ActScoreView actScore,
      @NonNull TytoButton button, @NonNull ImageButton closeButton, @NonNull TytoTextView tvDate,
      @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.actDetails = actDetails;
    this.actScore = actScore;
    this.button = button;
    this.closeButton = closeButton;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAsthmaWhatIsCtaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's XML layout params resolve against no
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAsthmaWhatIsCtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because the inflater then returns the layout's
    // own root rather than parent, which bind needs; parent still supplies layout params. If
    // attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.dialog_asthma_what_is_cta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAsthmaWhatIsCtaBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.act_details;
      ActScoreRangeVisual actDetails = ViewBindings.findChildViewById(rootView, id);
      if (actDetails == null) {
        break missingId;
      }

      id = R.id.act_score;
      ActScoreView actScore = ViewBindings.findChildViewById(rootView, id);
      if (actScore == null) {
        break missingId;
      }

      id = R.id.button;
      TytoButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TytoTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; any other root type throws
      // ClassCastException here.
      return new DialogAsthmaWhatIsCtaBinding((ScrollView) rootView, actDetails, actScore, button,
          closeButton, tvDate, tvTitle);
    }
    // Reached only by a break, so id holds the first failed lookup in field order: with act_score
    // and tv_title both absent, the message names act_score.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
