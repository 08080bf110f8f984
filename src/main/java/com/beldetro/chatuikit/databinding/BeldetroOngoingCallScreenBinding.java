/*
 * Binds beldetro_ongoing_call_screen: a RelativeLayout and a ProgressBar found by id under a
 * LinearLayout root. inflate creates the tree and defers to bind. bind looks up both children in
 * order and either builds the binding or throws a NullPointerException naming the first id it
 * could not find.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;

/**
 * Binding for beldetro_ongoing_call_screen: a call container and a progress bar under a
 * LinearLayout root.
 */
public final class BeldetroOngoingCallScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout callView;

  @NonNull
  public final ProgressBar progressBar;

  private BeldetroOngoingCallScreenBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout callView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.callView = callView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroOngoingCallScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroOngoingCallScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take LayoutParams from parent and
    // still returns the layout's own root for bind.
    View root = inflater.inflate(R.layout.beldetro_ongoing_call_screen, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroOngoingCallScreenBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
    missingId: {
      // call_view is checked before progress_bar, so when both are absent the message names
      // call_view.
      id = R.id.call_view;
      RelativeLayout callView = ViewBindings.findChildViewById(rootView, id);
      if (callView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed. A non-LinearLayout ViewGroup root
      // therefore fails here with ClassCastException, not as a missing id.
      return new BeldetroOngoingCallScreenBinding((LinearLayout) rootView, callView, progressBar);
    }
    // The message names the missing id in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
