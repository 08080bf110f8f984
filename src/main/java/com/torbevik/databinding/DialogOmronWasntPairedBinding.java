/*
 * Binds a ConstraintLayout-rooted layout holding a TytoUniversalVisual and a TytoTextView. inflate
 * creates the tree and calls bind. bind returns a binding only after both IDs resolve under the
 * root; otherwise it throws a NullPointerException with the resource name of the first one
 * missing.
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
import com.torbevik.ui.widget.TytoTextView;
import com.torbevik.ui.widget.TytoUniversalVisual;

public final class DialogOmronWasntPairedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TytoUniversalVisual tuvPairing;

  @NonNull
  public final TytoTextView tvDescription;

  private DialogOmronWasntPairedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TytoUniversalVisual tuvPairing, @NonNull TytoTextView tvDescription) {
    this.rootView = rootView;
    this.tuvPairing = tuvPairing;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOmronWasntPairedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOmronWasntPairedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false in this call, so the parent only provides layout params. With
    // attachToParent true, the root is then added by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_omron_wasnt_paired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOmronWasntPairedBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // The two lookups mix ID styles, tuv_pairing and camel-case tvDescription, and each must
      // match the layout's ID spelling exactly or bind throws for it.
      id = R.id.tuv_pairing;
      TytoUniversalVisual tuvPairing = ViewBindings.findChildViewById(rootView, id);
      if (tuvPairing == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TytoTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a different root type throws ClassCastException
      // before any binding is built.
      return new DialogOmronWasntPairedBinding((ConstraintLayout) rootView, tuvPairing,
          tvDescription);
    }
    // When tuv_pairing is missing, the block exits before tvDescription is searched, so the
    // message names tuv_pairing even if both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
