/*
 * Gives typed access to the views of the layout `fragment_care_center_settings`. `inflate` builds
 * the tree and hands the root to `bind`. `bind` looks up a `RecyclerView`, a plain `View`, and two
 * `TytoTextView`s by id. The public `root` field is the root view cast to `ConstraintLayout`, not
 * a separate child, so `root` and `getRoot()` always return the same object. Fields are fixed at
 * construction and exposed directly.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentCareCenterSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvPatients;

  @NonNull
  public final View separator;

  @NonNull
  public final TytoTextView title;

  @NonNull
  public final TytoTextView tvDescription;

  private FragmentCareCenterSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull RecyclerView rvPatients, @NonNull View separator,
      @NonNull TytoTextView title, @NonNull TytoTextView tvDescription) {
    this.rootView = rootView;
    this.root = root;
    this.rvPatients = rvPatients;
    this.separator = separator;
    this.title = title;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCareCenterSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned root carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCareCenterSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand afterwards, so `bind` receives this layout's
    // root rather than `parent`. Setting attachToParent true requires a non-null parent, or
    // `addView` throws `NullPointerException`.
    View root = inflater.inflate(R.layout.fragment_care_center_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCareCenterSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast before any child lookup, so a wrong root type surfaces as
      // `ClassCastException` first.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // Each id is stored in `id` before its lookup, so a failed check leaves the offending id
      // there. If `separator` is missing, for example, the error names `separator` and the
      // remaining two ids are skipped.
      id = R.id.rvPatients;
      RecyclerView rvPatients = ViewBindings.findChildViewById(rootView, id);
      if (rvPatients == null) {
        break missingId;
      }

      id = R.id.separator;
      // `separator` is typed as a plain `View`, so any view class with this id passes the check.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.title;
      TytoTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TytoTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      return new FragmentCareCenterSettingsBinding((ConstraintLayout) rootView, root, rvPatients,
          separator, title, tvDescription);
    }
    // The numeric id is resolved to its resource name only on failure, so a successful bind does
    // no resource name work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
