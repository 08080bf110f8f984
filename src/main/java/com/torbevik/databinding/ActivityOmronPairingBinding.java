/*
 * Binds the pairing screen layout, under a ConstraintLayout root, to five fields: a nested toolbar
 * binding, a visual widget and three text views. bind looks up each id in order under the root and
 * constructs the object only after every lookup succeeds; otherwise it throws, naming the first
 * missing id. The toolbar field differs from the others: the view found for it is passed to
 * SimpleToolbarBinding.bind, so callers reach the toolbar's inner views through that nested
 * binding.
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

public final class ActivityOmronPairingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding object rather than a view; the toolbar's views are reached through that
   * object's own fields.
   */
  @NonNull
  public final SimpleToolbarBinding toolbarWrapper;

  @NonNull
  public final TytoUniversalVisual tuvPairing;

  @NonNull
  public final TytoTextView tvDescription;

  @NonNull
  public final TytoTextView tvStatus;

  @NonNull
  public final TytoTextView tvTitle;

  private ActivityOmronPairingBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleToolbarBinding toolbarWrapper, @NonNull TytoUniversalVisual tuvPairing,
      @NonNull TytoTextView tvDescription, @NonNull TytoTextView tvStatus,
      @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.toolbarWrapper = toolbarWrapper;
    this.tuvPairing = tuvPairing;
    this.tvDescription = tvDescription;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOmronPairingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOmronPairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the layout's own root; attaching, when asked for, is
    // a separate addView that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_omron_pairing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOmronPairingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbarWrapper;
      View toolbarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWrapper == null) {
        break missingId;
      }
      // The nested bind runs before tuv_pairing and the text views are looked up, so any failure
      // it raises comes first. The null check above ensures it only ever receives a view that was
      // found.
      SimpleToolbarBinding binding_toolbarWrapper = SimpleToolbarBinding.bind(toolbarWrapper);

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

      id = R.id.tvStatus;
      TytoTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityOmronPairingBinding((ConstraintLayout) rootView,
          binding_toolbarWrapper, tuvPairing, tvDescription, tvStatus, tvTitle);
    }
    // id still holds the last attempted lookup, such as R.id.tvStatus when that is the first view
    // absent, and getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
