/*
 * Binds fragment_wizard_video_screen, whose root is a LinearLayout, to typed references for its
 * five children: a button holder, a play ImageView, a preview visual and two text views. The
 * static inflate methods create the view tree and call bind. bind resolves each child through
 * ViewBindings and either builds the immutable binding or throws when a required ID is absent.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextView;
import com.torbevik.ui.widget.TytoUniversalVisual;

public final class FragmentWizardVideoScreenBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot returns that type rather than a plain View and callers can
   * use its methods without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final ImageView playImageView;

  @NonNull
  public final TytoUniversalVisual previewUniversalVisual;

  @NonNull
  public final TytoTextView subtitleTextView;

  @NonNull
  public final TytoTextView titleTextView;

  private FragmentWizardVideoScreenBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull ImageView playImageView,
      @NonNull TytoUniversalVisual previewUniversalVisual,
      @NonNull TytoTextView subtitleTextView, @NonNull TytoTextView titleTextView) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.playImageView = playImageView;
    this.previewUniversalVisual = previewUniversalVisual;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWizardVideoScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams from a container, so whoever adds it later
    // supplies them or gets the container's defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWizardVideoScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wizard_video_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWizardVideoScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order buttonHolder, playImageView, previewUniversalVisual,
    // subtitleTextView, titleTextView. A break on any one leaves id at that view's ID and skips
    // the rest.
    missingId: {
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.playImageView;
      ImageView playImageView = ViewBindings.findChildViewById(rootView, id);
      if (playImageView == null) {
        break missingId;
      }

      id = R.id.previewUniversalVisual;
      TytoUniversalVisual previewUniversalVisual = ViewBindings.findChildViewById(rootView, id);
      if (previewUniversalVisual == null) {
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

      // The cast requires the inflated root to be a LinearLayout. No earlier step checks the root
      // type, so a different root surfaces here as a ClassCastException.
      return new FragmentWizardVideoScreenBinding((LinearLayout) rootView, buttonHolder,
          playImageView, previewUniversalVisual, subtitleTextView, titleTextView);
    }
    // Converts the failing ID to its resource name so the NullPointerException message names the
    // view, for example ending in id/playImageView when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
