/*
 * Binds the cell_onboarding_hub layout, keeping its FrameLayout root and six children found by id:
 * a TytoButton, a ProgressLiveView, a LinearLayout, two TytoTextViews and a TytoUniversalVisual.
 * Both inflate overloads end in bind, and bind may also be called on a view inflated elsewhere.
 * bind fills the private constructor only after every lookup succeeds, so the public fields are
 * never null on an instance. The object holds no other state and stays tied to the one view tree
 * it was bound to.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ProgressLiveView;
import com.torbevik.ui.widget.TytoButton;
import com.torbevik.ui.widget.TytoTextView;
import com.torbevik.ui.widget.TytoUniversalVisual;

public final class CellOnboardingHubBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TytoButton button;

  @NonNull
  public final ProgressLiveView progressLineView;

  @NonNull
  public final TytoTextView subtitleTextView;

  @NonNull
  public final LinearLayout textHolderLayout;

  @NonNull
  public final TytoTextView titleTextView;

  @NonNull
  public final TytoUniversalVisual universalVisual;

  private CellOnboardingHubBinding(@NonNull FrameLayout rootView, @NonNull TytoButton button,
      @NonNull ProgressLiveView progressLineView, @NonNull TytoTextView subtitleTextView,
      @NonNull LinearLayout textHolderLayout, @NonNull TytoTextView titleTextView,
      @NonNull TytoUniversalVisual universalVisual) {
    this.rootView = rootView;
    this.button = button;
    this.progressLineView = progressLineView;
    this.subtitleTextView = subtitleTextView;
    this.textHolderLayout = textHolderLayout;
    this.titleTextView = titleTextView;
    this.universalVisual = universalVisual;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellOnboardingHubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellOnboardingHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This method does the attaching, not the inflater, and it happens before bind, so a root
    // missing a child is already in the parent when the exception is thrown.
    View root = inflater.inflate(R.layout.cell_onboarding_hub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellOnboardingHubBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Checks follow the order button, progressLineView, subtitleTextView, textHolderLayout,
      // titleTextView, universalVisual; the first null stops the block with id left on that child.
      id = R.id.button;
      TytoButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.progressLineView;
      ProgressLiveView progressLineView = ViewBindings.findChildViewById(rootView, id);
      if (progressLineView == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TytoTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.textHolderLayout;
      // The variable's declared type adds a runtime cast: the view under this id must be a
      // LinearLayout or a subclass, or a ClassCastException is thrown here.
      LinearLayout textHolderLayout = ViewBindings.findChildViewById(rootView, id);
      if (textHolderLayout == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TytoTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.universalVisual;
      TytoUniversalVisual universalVisual = ViewBindings.findChildViewById(rootView, id);
      if (universalVisual == null) {
        break missingId;
      }

      return new CellOnboardingHubBinding((FrameLayout) rootView, button, progressLineView,
          subtitleTextView, textHolderLayout, titleTextView, universalVisual);
    }
    // id holds the failing child's id, resolved to its full resource name so the message shows
    // which layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
