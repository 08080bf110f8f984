/*
 * Binds the post-visit summary layout: a ConstraintLayout root holding a button holder, an
 * illustration, and title, subheading and body text views. Both inflate overloads lead into bind.
 * bind resolves every child by ID before it builds the binding, whose fields are final, so callers
 * get either all five views or an exception.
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
import com.torbevik.ui.widget.TytoUniversalVisual;

public final class FragmentPostVisitSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final TytoUniversalVisual illustrationUniversalVisual;

  @NonNull
  public final TytoTextView tvBody;

  @NonNull
  public final TytoTextView tvSubheading;

  @NonNull
  public final TytoTextView tvTitle;

  private FragmentPostVisitSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder,
      @NonNull TytoUniversalVisual illustrationUniversalVisual, @NonNull TytoTextView tvBody,
      @NonNull TytoTextView tvSubheading, @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.illustrationUniversalVisual = illustrationUniversalVisual;
    this.tvBody = tvBody;
    this.tvSubheading = tvSubheading;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostVisitSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostVisitSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without being attached. The parent only supplies layout params here,
    // and the addView call below attaches the root when asked.
    View root = inflater.inflate(R.layout.fragment_post_visit_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostVisitSummaryBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so after a break it names the first child that was
    // not found.
    int id;
    // Each lookup breaks out of this labeled block on null. Control reaches the return only when
    // all five children are found.
    missingId: {
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.illustrationUniversalVisual;
      TytoUniversalVisual illustrationUniversalVisual = ViewBindings.findChildViewById(rootView, id);
      if (illustrationUniversalVisual == null) {
        break missingId;
      }

      id = R.id.tv_body;
      TytoTextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tv_subheading;
      TytoTextView tvSubheading = ViewBindings.findChildViewById(rootView, id);
      if (tvSubheading == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentPostVisitSummaryBinding((ConstraintLayout) rootView, buttonHolder,
          illustrationUniversalVisual, tvBody, tvSubheading, tvTitle);
    }
    // Example: if tv_body is absent, the break leaves id at R.id.tv_body, and getResourceName
    // turns it into its full package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
