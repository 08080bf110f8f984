/*
 * Binds a name entry form layout made of a button holder, first and last name edit fields, and a
 * header text view. Inflate builds the tree from the layout resource and passes it to bind. bind
 * looks up the four views in order and builds the instance only when all of them exist. The first
 * missing view ends binding with a NullPointerException that carries its resource name.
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

import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoEditText;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentFirstLastNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final TytoEditText edtFirstName;

  @NonNull
  public final TytoEditText edtLastName;

  @NonNull
  public final TytoTextView usernameHeader;

  /**
   * Reached only from bind, so every argument is a view that was found and no field is ever null.
   */
  private FragmentFirstLastNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull TytoEditText edtFirstName,
      @NonNull TytoEditText edtLastName, @NonNull TytoTextView usernameHeader) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.edtFirstName = edtFirstName;
    this.edtLastName = edtLastName;
    this.usernameHeader = usernameHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirstLastNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no container-specific layout params are generated and the view is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirstLastNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_first_last_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirstLastNameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order decides which id is reported: if both name fields are missing, the message names
    // edtFirstName because it is checked first.
    missingId: {
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.edtFirstName;
      TytoEditText edtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (edtFirstName == null) {
        break missingId;
      }

      id = R.id.edtLastName;
      TytoEditText edtLastName = ViewBindings.findChildViewById(rootView, id);
      if (edtLastName == null) {
        break missingId;
      }

      id = R.id.usernameHeader;
      TytoTextView usernameHeader = ViewBindings.findChildViewById(rootView, id);
      if (usernameHeader == null) {
        break missingId;
      }

      return new FragmentFirstLastNameBinding((ConstraintLayout) rootView, buttonHolder,
          edtFirstName, edtLastName, usernameHeader);
    }
    // id holds the last value set before the break, which is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
