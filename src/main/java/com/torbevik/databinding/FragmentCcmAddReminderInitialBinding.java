/*
 * Gives typed access to the views of the layout `fragment_ccm_add_reminder_initial`. `inflate`
 * inflates the layout and passes its root to `bind`. `bind` resolves seven required children by
 * id: a `ButtonHolder`, an auto-complete field and an edit text, two `TytoTextInputLayout`s, and
 * two `TytoTextView`s. The root is cast to `ConstraintLayout` only when the binding is
 * constructed. Callers get the views through public final fields and the root through `getRoot()`.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TytoTextInputLayout;
import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoAutoCompleteTextView;
import com.torbevik.ui.widget.TytoTextInputEditText;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentCcmAddReminderInitialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final TytoAutoCompleteTextView edtName;

  @NonNull
  public final TytoTextInputEditText edtOptionalField1;

  @NonNull
  public final TytoTextInputLayout tilName;

  @NonNull
  public final TytoTextInputLayout tilOptionalField1;

  @NonNull
  public final TytoTextView tvHeader;

  @NonNull
  public final TytoTextView tvSubtitle;

  private FragmentCcmAddReminderInitialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull TytoAutoCompleteTextView edtName,
      @NonNull TytoTextInputEditText edtOptionalField1, @NonNull TytoTextInputLayout tilName,
      @NonNull TytoTextInputLayout tilOptionalField1, @NonNull TytoTextView tvHeader,
      @NonNull TytoTextView tvSubtitle) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.edtName = edtName;
    this.edtOptionalField1 = edtOptionalField1;
    this.tilName = tilName;
    this.tilOptionalField1 = tilOptionalField1;
    this.tvHeader = tvHeader;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCcmAddReminderInitialBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the root detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCcmAddReminderInitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the root is added afterwards when asked. This keeps the
    // value handed to `bind` equal to the layout's own root. A true attachToParent with a null
    // parent throws `NullPointerException` at `addView`.
    View root = inflater.inflate(R.layout.fragment_ccm_add_reminder_initial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCcmAddReminderInitialBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The seven lookups run top to bottom, and `id` always names the one just tried. If only
      // `til_name` is missing, the first three checks pass, the fourth breaks out, and the message
      // names `til_name`. The header and subtitle are not checked.
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.edt_name;
      TytoAutoCompleteTextView edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edt_optional_field_1;
      TytoTextInputEditText edtOptionalField1 = ViewBindings.findChildViewById(rootView, id);
      if (edtOptionalField1 == null) {
        break missingId;
      }

      id = R.id.til_name;
      // The input layout and its edit field are looked up separately by their own ids. Each must
      // be present, and neither is derived from the other.
      TytoTextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      id = R.id.til_optional_field_1;
      TytoTextInputLayout tilOptionalField1 = ViewBindings.findChildViewById(rootView, id);
      if (tilOptionalField1 == null) {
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

      // The root cast happens here, only after all seven lookups succeed. A root that is not a
      // `ConstraintLayout` is therefore reported as `ClassCastException` only when every child
      // exists.
      return new FragmentCcmAddReminderInitialBinding((ConstraintLayout) rootView, buttonHolder,
          edtName, edtOptionalField1, tilName, tilOptionalField1, tvHeader, tvSubtitle);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
