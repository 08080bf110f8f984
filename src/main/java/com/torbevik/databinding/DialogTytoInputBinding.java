/*
 * Binds the input dialog layout: a LinearLayout root with a TytoEditText and an ImageView for the
 * password eye icon. inflate builds the tree and passes its root to bind. bind finds the edit text
 * first and the icon second, and returns the binding or throws with the first absent id.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoEditText;

public final class DialogTytoInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TytoEditText editText;

  @NonNull
  public final ImageView eyePasswordIcon;

  private DialogTytoInputBinding(@NonNull LinearLayout rootView, @NonNull TytoEditText editText,
      @NonNull ImageView eyePasswordIcon) {
    this.rootView = rootView;
    this.editText = editText;
    this.eyePasswordIcon = eyePasswordIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTytoInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTytoInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root that bind expects, and parent only
    // supplies layout params. addView then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_tyto_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTytoInputBinding bind(@NonNull View rootView) {
    int id;
    // If editText is absent, the break leaves id at R.id.editText and eyePasswordIcon is never
    // searched.
    missingId: {
      id = R.id.editText;
      TytoEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.eyePasswordIcon;
      ImageView eyePasswordIcon = ViewBindings.findChildViewById(rootView, id);
      if (eyePasswordIcon == null) {
        break missingId;
      }

      // The LinearLayout cast runs after both lookups, so a root of another class fails here.
      return new DialogTytoInputBinding((LinearLayout) rootView, editText, eyePasswordIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
