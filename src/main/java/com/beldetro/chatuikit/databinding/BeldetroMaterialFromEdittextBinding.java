/*
 * Binds the form edit-text layout: a LinearLayout root that wraps one EditText. inflate creates
 * the views and passes the root to bind, which is the only place where the child is checked. After
 * that, the container field and getRoot share one object.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;

/**
 * Binding for beldetro_material_from_edittext. beldetroFormBubbleInputContainer is the root
 * itself, so it and getRoot() are one object.
 */
public final class BeldetroMaterialFromEdittextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout beldetroFormBubbleInputContainer;

  @NonNull
  public final EditText formEditExt;

  private BeldetroMaterialFromEdittextBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout beldetroFormBubbleInputContainer, @NonNull EditText formEditExt) {
    this.rootView = rootView;
    this.beldetroFormBubbleInputContainer = beldetroFormBubbleInputContainer;
    this.formEditExt = formEditExt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroMaterialFromEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout params are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroMaterialFromEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root is returned rather than parent; if
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.beldetro_material_from_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroMaterialFromEdittextBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type fails with ClassCastException
    // before the EditText is checked at all.
    LinearLayout beldetroFormBubbleInputContainer2 = (LinearLayout) rootView;

    // form_edit_ext is the only required child. If it is absent, the message names it and no
    // binding is built.
    int id = R.id.form_edit_ext;
    EditText formEditExt = ViewBindings.findChildViewById(rootView, id);
    if (formEditExt == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new BeldetroMaterialFromEdittextBinding((LinearLayout) rootView,
        beldetroFormBubbleInputContainer2, formEditExt);
  }
}
