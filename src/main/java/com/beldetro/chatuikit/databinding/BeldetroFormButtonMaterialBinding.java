/*
 * Binds the form button layout, giving callers direct, non-null access to its progress bar, two
 * text views and two material cards. inflate builds R.layout.beldetro_form_button_material and
 * passes the root to bind. bind checks five ids in turn and throws a NullPointerException naming
 * the first one it cannot find, so a returned binding has every field set.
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
import com.google.android.material.card.MaterialCardView;

public final class BeldetroFormButtonMaterialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar buttonProgress;

  @NonNull
  public final TextView buttonSeparator;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final MaterialCardView formButton;

  @NonNull
  public final MaterialCardView formButtonCard;

  private BeldetroFormButtonMaterialBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar buttonProgress, @NonNull TextView buttonSeparator,
      @NonNull TextView buttonText, @NonNull MaterialCardView formButton,
      @NonNull MaterialCardView formButtonCard) {
    this.rootView = rootView;
    this.buttonProgress = buttonProgress;
    this.buttonSeparator = buttonSeparator;
    this.buttonText = buttonText;
    this.formButton = formButton;
    this.formButtonCard = formButtonCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroFormButtonMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroFormButtonMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not the parent; the parent
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.beldetro_form_button_material, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroFormButtonMaterialBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a single failure exit: any lookup that returns null breaks out
    // while id still holds that lookup's id.
    missingId: {
      id = R.id.button_progress;
      ProgressBar buttonProgress = ViewBindings.findChildViewById(rootView, id);
      if (buttonProgress == null) {
        break missingId;
      }

      id = R.id.button_separator;
      TextView buttonSeparator = ViewBindings.findChildViewById(rootView, id);
      if (buttonSeparator == null) {
        break missingId;
      }

      id = R.id.button_text;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.form_button;
      MaterialCardView formButton = ViewBindings.findChildViewById(rootView, id);
      if (formButton == null) {
        break missingId;
      }

      id = R.id.form_button_card;
      MaterialCardView formButtonCard = ViewBindings.findChildViewById(rootView, id);
      if (formButtonCard == null) {
        break missingId;
      }

      // The root is not looked up by id but cast to LinearLayout, which fails with
      // ClassCastException for any other root type.
      return new BeldetroFormButtonMaterialBinding((LinearLayout) rootView, buttonProgress,
          buttonSeparator, buttonText, formButton, formButtonCard);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
