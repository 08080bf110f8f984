/*
 * Wraps the fragment_message layout in a binding with a typed field for its ButtonHolder, its
 * title and subtitle text views, and its root. bind finds the three children by id, takes the root
 * by cast, and throws an exception naming the first child it cannot find.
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
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  /**
   * The root layout again, the same object as rootView and as the value getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TytoTextView tvSubTitle;

  @NonNull
  public final TytoTextView tvTitle;

  private FragmentMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull ConstraintLayout root,
      @NonNull TytoTextView tvSubTitle, @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.root = root;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is carried out by addView below and not by the inflater, so bind gets the
    // layout's own root. A true value with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Three lookups can fail here. Whichever fails first leaves its id in id. For example, a
    // missing tvSubTitle skips the tvTitle search, and the message names tvSubTitle.
    missingId: {
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvSubTitle;
      TytoTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentMessageBinding((ConstraintLayout) rootView, buttonHolder, root, tvSubTitle,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
