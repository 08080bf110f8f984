/*
 * Binds the view_item_opt_out layout to typed fields: a ConstraintLayout root, a MaterialCardView,
 * a TytoTextView and a separator View. The root doubles as the clContent field. Callers inflate
 * the layout or pass an existing root to bind. bind resolves the three real children in order and
 * fails with the first missing child's resource name.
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

import com.google.android.material.card.MaterialCardView;
import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewItemOptOutBinding implements ViewBinding {
  /**
   * Root returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView btn;

  /**
   * Same object as rootView: bind assigns the root itself here instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TytoTextView conditionName;

  @NonNull
  public final View separator;

  private ViewItemOptOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView btn, @NonNull ConstraintLayout clContent,
      @NonNull TytoTextView conditionName, @NonNull View separator) {
    this.rootView = rootView;
    this.btn = btn;
    this.clContent = clContent;
    this.conditionName = conditionName;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemOptOutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemOptOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the new root and bind works on it; parent
    // only contributes layout params.
    View root = inflater.inflate(R.layout.view_item_opt_out, parent, false);
    // Attaching by hand requires a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemOptOutBinding bind(@NonNull View rootView) {
    int id;
    // id records the ID of each lookup before it runs, so on a break it identifies the failed
    // child.
    missingId: {
      id = R.id.btn;
      MaterialCardView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      // clContent needs no lookup and cannot be missing, so it never sets id; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.conditionName;
      TytoTextView conditionName = ViewBindings.findChildViewById(rootView, id);
      if (conditionName == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new ViewItemOptOutBinding((ConstraintLayout) rootView, btn, clContent, conditionName,
          separator);
    }
    // Example: if separator is absent, id equals R.id.separator and the message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
