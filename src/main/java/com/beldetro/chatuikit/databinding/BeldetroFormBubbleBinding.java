/*
 * Wraps the inflated form bubble layout and keeps a typed, non-null reference to each of its eight
 * named child views, so callers reach them without repeated lookups. The inflate overloads build
 * the tree from R.layout.beldetro_form_bubble and hand its root to bind. bind looks up each id in
 * a fixed order and either returns a finished binding or throws, naming the first id it could not
 * find. The root must be a LinearLayout, because bind casts it before construction.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;
import com.beldetro.chatuikit.shared.views.quickview.BeldeTroQuickView;
import com.google.android.material.card.MaterialCardView;

public final class BeldetroFormBubbleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout formBase;

  @NonNull
  public final MaterialCardView formCard;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final TextView formTitle;

  @NonNull
  public final BeldeTroQuickView quickView;

  @NonNull
  public final LinearLayout quickViewContainer;

  @NonNull
  public final TextView quickViewMessage;

  @NonNull
  public final TextView separator;

  private BeldetroFormBubbleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout formBase,
      @NonNull MaterialCardView formCard, @NonNull LinearLayout formContainer,
      @NonNull TextView formTitle, @NonNull BeldeTroQuickView quickView,
      @NonNull LinearLayout quickViewContainer, @NonNull TextView quickViewMessage,
      @NonNull TextView separator) {
    this.rootView = rootView;
    this.formBase = formBase;
    this.formCard = formCard;
    this.formContainer = formContainer;
    this.formTitle = formTitle;
    this.quickView = quickView;
    this.quickViewContainer = quickViewContainer;
    this.quickViewMessage = quickViewMessage;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroFormBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so nothing is attached and the root gets no layout parameters derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroFormBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, because inflate would otherwise return
    // the parent instead of the layout's own root; the parent only supplies the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.beldetro_form_bubble, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent at this point throws
      // NullPointerException, so callers that ask to attach must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroFormBubbleBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out of this block leaves id naming the
    // failed view. For example, if form_card and separator are both absent, the break happens at
    // form_card and separator is never searched.
    missingId: {
      id = R.id.form_base;
      LinearLayout formBase = ViewBindings.findChildViewById(rootView, id);
      if (formBase == null) {
        break missingId;
      }

      id = R.id.form_card;
      MaterialCardView formCard = ViewBindings.findChildViewById(rootView, id);
      if (formCard == null) {
        break missingId;
      }

      id = R.id.form_container;
      LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.form_title;
      TextView formTitle = ViewBindings.findChildViewById(rootView, id);
      if (formTitle == null) {
        break missingId;
      }

      id = R.id.quick_view;
      BeldeTroQuickView quickView = ViewBindings.findChildViewById(rootView, id);
      if (quickView == null) {
        break missingId;
      }

      id = R.id.quick_view_container;
      LinearLayout quickViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (quickViewContainer == null) {
        break missingId;
      }

      id = R.id.quick_view_message;
      TextView quickViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (quickViewMessage == null) {
        break missingId;
      }

      id = R.id.separator;
      TextView separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view; the cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new BeldetroFormBubbleBinding((LinearLayout) rootView, formBase, formCard,
          formContainer, formTitle, quickView, quickViewContainer, quickViewMessage, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
