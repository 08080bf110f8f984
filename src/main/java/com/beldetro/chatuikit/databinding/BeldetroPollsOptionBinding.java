/*
 * Binds one editable option row for a poll. inflate builds beldetro_polls_option, can attach it to
 * a parent, and passes the root to bind. bind finds the drag handle, the option text field and the
 * option card by ID, and it fills optionsParent with the root itself. A missing child stops the
 * binding with a NullPointerException that names its ID.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds typed references for beldetro_polls_option. The root is a LinearLayout, and the three
 * child views it needs must be present.
 */
public final class BeldetroPollsOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView drag;

  @NonNull
  public final EditText etOption;

  @NonNull
  public final MaterialCardView optionCard;

  /**
   * This is the same object as getRoot returns, exposed under a second name.
   */
  @NonNull
  public final LinearLayout optionsParent;

  private BeldetroPollsOptionBinding(@NonNull LinearLayout rootView, @NonNull ImageView drag,
      @NonNull EditText etOption, @NonNull MaterialCardView optionCard,
      @NonNull LinearLayout optionsParent) {
    this.rootView = rootView;
    this.drag = drag;
    this.etOption = etOption;
    this.optionCard = optionCard;
    this.optionsParent = optionsParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroPollsOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroPollsOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because false is passed, the inflater returns the option row and not the parent.
    View root = inflater.inflate(R.layout.beldetro_polls_option, parent, false);
    // When attaching, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroPollsOptionBinding bind(@NonNull View rootView) {
    // id is set before each child lookup, so the failure path can name the missing view.
    int id;
    missingId: {
      id = R.id.drag;
      ImageView drag = ViewBindings.findChildViewById(rootView, id);
      if (drag == null) {
        break missingId;
      }

      id = R.id.et_option;
      EditText etOption = ViewBindings.findChildViewById(rootView, id);
      if (etOption == null) {
        break missingId;
      }

      id = R.id.option_card;
      MaterialCardView optionCard = ViewBindings.findChildViewById(rootView, id);
      if (optionCard == null) {
        break missingId;
      }

      // This is not looked up. The root is cast and reused, so no missing-ID check applies, and a
      // root that is not a LinearLayout throws ClassCastException here.
      LinearLayout optionsParent = (LinearLayout) rootView;

      // The root is passed twice, once as rootView and once as optionsParent, so both fields refer
      // to the same view.
      return new BeldetroPollsOptionBinding((LinearLayout) rootView, drag, etOption, optionCard,
          optionsParent);
    }
    // This line is reached only when drag, et_option or option_card was not found, and it names
    // the first of them that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
