/*
 * Binds the number input layout: an EditText, a ConstraintLayout and a TytoTextView label.
 * Inflation ends in bind, which looks up the three children in that order. Bind throws naming the
 * first missing one; otherwise it returns a holder whose fields are all non-null.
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
import com.torbevik.ui.widget.TytoTextView;

/** ViewBinding for {@code R.layout.view_tyto_number_input}. */
public final class ViewTytoNumberInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etValue;

  /**
   * Bind finds this by its own id alone and does not check that etValue sits inside it.
   */
  @NonNull
  public final ConstraintLayout etValueContainer;

  @NonNull
  public final TytoTextView tvLabel;

  private ViewTytoNumberInputBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etValue,
      @NonNull ConstraintLayout etValueContainer, @NonNull TytoTextView tvLabel) {
    this.rootView = rootView;
    this.etValue = etValue;
    this.etValueContainer = etValueContainer;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTytoNumberInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTytoNumberInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params. The view is attached below when requested, which
    // fails on a null parent.
    View root = inflater.inflate(R.layout.view_tyto_number_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTytoNumberInputBinding bind(@NonNull View rootView) {
    // On a missing child, breaks out with its id for the error message.
    int id;
    missingId: {
      // Checks run in the order et_value, et_value_container, tv_label. With only tv_label absent,
      // the first two lookups pass, id ends as R.id.tv_label and the message names that id.
      id = R.id.et_value;
      EditText etValue = ViewBindings.findChildViewById(rootView, id);
      if (etValue == null) {
        break missingId;
      }

      id = R.id.et_value_container;
      ConstraintLayout etValueContainer = ViewBindings.findChildViewById(rootView, id);
      if (etValueContainer == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TytoTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new ViewTytoNumberInputBinding((ConstraintLayout) rootView, etValue, etValueContainer,
          tvLabel);
    }
    // Turns the int id into its package:type/entry resource name, so the message reads as text
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
