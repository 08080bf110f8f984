/*
 * Binds the external instructions layout: a header and subtitle, an icon visual, a container for
 * steps, a full instructions block with its text, and a button holder. inflate creates the layout
 * and hands its root to bind. bind fetches the seven required children by id in a set order and
 * stops at the first missing one with a NullPointerException naming it. Callers reach the views
 * through the public final fields, which stay fixed for the life of the binding.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextView;
import com.torbevik.ui.widget.TytoUniversalVisual;

public final class FragmentTytoExternalInstructionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final TytoUniversalVisual iconUniversalVisual;

  /**
   * Two distinct LinearLayout containers are bound here, llFullInstructions and llSteps. They
   * share a type, so only the id used in bind tells them apart.
   */
  @NonNull
  public final LinearLayout llFullInstructions;

  @NonNull
  public final LinearLayout llSteps;

  @NonNull
  public final TytoTextView tvFullInstructions;

  @NonNull
  public final TytoTextView tvHeader;

  @NonNull
  public final TytoTextView tvSubtitle;

  /**
   * Three of the parameters are TytoTextView and two are LinearLayout, so the argument order in
   * bind must match this signature. A swap would compile and silently bind the wrong views.
   */
  private FragmentTytoExternalInstructionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull TytoUniversalVisual iconUniversalVisual,
      @NonNull LinearLayout llFullInstructions, @NonNull LinearLayout llSteps,
      @NonNull TytoTextView tvFullInstructions, @NonNull TytoTextView tvHeader,
      @NonNull TytoTextView tvSubtitle) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.iconUniversalVisual = iconUniversalVisual;
    this.llFullInstructions = llFullInstructions;
    this.llSteps = llSteps;
    this.tvFullInstructions = tvFullInstructions;
    this.tvHeader = tvHeader;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTytoExternalInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTytoExternalInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the inflated layout root, not the parent.
    // Attachment, when asked for, goes through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tyto_external_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTytoExternalInstructionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_holder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      // This id is written in camelCase while its neighbours use underscores, so it must be
      // referred to exactly as R.id.iconUniversalVisual.
      id = R.id.iconUniversalVisual;
      TytoUniversalVisual iconUniversalVisual = ViewBindings.findChildViewById(rootView, id);
      if (iconUniversalVisual == null) {
        break missingId;
      }

      id = R.id.ll_full_instructions;
      LinearLayout llFullInstructions = ViewBindings.findChildViewById(rootView, id);
      if (llFullInstructions == null) {
        break missingId;
      }

      id = R.id.ll_steps;
      LinearLayout llSteps = ViewBindings.findChildViewById(rootView, id);
      if (llSteps == null) {
        break missingId;
      }

      id = R.id.tv_full_instructions;
      TytoTextView tvFullInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvFullInstructions == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TytoTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TytoTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      return new FragmentTytoExternalInstructionsBinding((ConstraintLayout) rootView, buttonHolder,
          iconUniversalVisual, llFullInstructions, llSteps, tvFullInstructions, tvHeader,
          tvSubtitle);
    }
    // id still holds the lookup that broke out of the block, for example tv_header if the header
    // was the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
