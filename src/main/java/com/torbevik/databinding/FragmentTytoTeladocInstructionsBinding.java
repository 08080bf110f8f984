/*
 * Holds typed references to the four child views of its layout (a ButtonHolder, an ImageView and
 * two TytoTextViews) under a ConstraintLayout root. Both inflate methods build the view tree and
 * pass it to bind. bind looks up each child by id and constructs the holder only when all four are
 * found; otherwise it throws instead of returning a partial holder.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentTytoTeladocInstructionsBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is kept private and returned through getRoot, so callers receive it
   * typed as ConstraintLayout rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final ImageView ivProviderLogo;

  @NonNull
  public final TytoTextView subtitleTextView;

  @NonNull
  public final TytoTextView titleTextView;

  private FragmentTytoTeladocInstructionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull ImageView ivProviderLogo,
      @NonNull TytoTextView subtitleTextView, @NonNull TytoTextView titleTextView) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.ivProviderLogo = ivProviderLogo;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTytoTeladocInstructionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the layout root's XML layout parameters are not resolved against any
    // container, and the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTytoTeladocInstructionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attach set to false, so parent only supplies layout parameters and
    // inflate returns the layout root instead of parent. Attaching happens separately through
    // addView, and bind always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_tyto_teladoc_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTytoTeladocInstructionsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.iv_provider_logo;
      ImageView ivProviderLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivProviderLogo == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TytoTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TytoTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout. A root of any other type passes every
      // lookup and then throws ClassCastException here.
      return new FragmentTytoTeladocInstructionsBinding((ConstraintLayout) rootView, buttonHolder,
          ivProviderLogo, subtitleTextView, titleTextView);
    }
    // This point is reached only through a break, with id still holding the failed lookup. If the
    // title view is missing, for example, the message ends with the resource name of the form
    // package:id/titleTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
