/*
 * Gives typed access to the views of the chat name layout: a button holder, a constraint
 * container, a text field and a label. Either inflate overload creates the layout and hands its
 * root to bind, which finds each required child by id and builds the binding. bind can also be
 * called on a view inflated elsewhere. All fields are final, so a binding always refers to the one
 * view tree it was built from.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoEditText;

public final class FragmentTytoChatNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder btnHolder;

  @NonNull
  public final ConstraintLayout clName;

  @NonNull
  public final TytoEditText etName;

  @NonNull
  public final TextView tvLabel;

  private FragmentTytoChatNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder btnHolder, @NonNull ConstraintLayout clName,
      @NonNull TytoEditText etName, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.btnHolder = btnHolder;
    this.clName = clName;
    this.etName = etName;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTytoChatNameBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params from a container and leaves it detached, for
    // callers that attach it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTytoChatNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflation returns the layout's own root rather than
    // the parent. Attaching is done separately below, which is why a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_tyto_chat_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTytoChatNameBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each lookup, so a break leaves it holding the first id that was not
    // found, which the exception below reports.
    missingId: {
      id = R.id.btn_holder;
      ButtonHolder btnHolder = ViewBindings.findChildViewById(rootView, id);
      if (btnHolder == null) {
        break missingId;
      }

      id = R.id.cl_name;
      ConstraintLayout clName = ViewBindings.findChildViewById(rootView, id);
      if (clName == null) {
        break missingId;
      }

      id = R.id.et_name;
      TytoEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new FragmentTytoChatNameBinding((ConstraintLayout) rootView, btnHolder, clName, etName,
          tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
