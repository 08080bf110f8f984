/*
 * Binds the identify-device layout. inflate builds R.layout.fragment_identify_device and passes
 * its root to bind, which requires four children and also exposes the root itself as the public
 * field root. A missing child ends bind with NullPointerException naming that view's resource.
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
import com.torbevik.ui.widget.ExoPlayerView;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentIdentifyDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final ExoPlayerView exoPlayerView;

  /**
   * The same object as the private rootView. It comes from a cast rather than a lookup, so it is
   * never null-checked.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TytoTextView tvDescription;

  @NonNull
  public final TytoTextView tvHeader;

  /**
   * The constructor is private, so instances come only from bind.
   */
  private FragmentIdentifyDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull ExoPlayerView exoPlayerView,
      @NonNull ConstraintLayout root, @NonNull TytoTextView tvDescription,
      @NonNull TytoTextView tvHeader) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.exoPlayerView = exoPlayerView;
    this.root = root;
    this.tvDescription = tvDescription;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIdentifyDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that bind sees the new root, then adds the root to parent only
   * when asked. That path requires parent to be non-null.
   */
  @NonNull
  public static FragmentIdentifyDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_identify_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each ID is stored in id before its lookup, so a break leaves the failing ID behind. For
   * example, a missing tvHeader means the three earlier lookups passed and the message names
   * tvHeader.
   */
  @NonNull
  public static FragmentIdentifyDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.exo_player_view;
      ExoPlayerView exoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayerView == null) {
        break missingId;
      }

      // Casting here, before tvDescription and tvHeader are checked, means that a root of the
      // wrong type throws ClassCastException even if those views are missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvDescription;
      TytoTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TytoTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The second cast yields the same object as root, so rootView and root are identical.
      return new FragmentIdentifyDeviceBinding((ConstraintLayout) rootView, buttonHolder,
          exoPlayerView, root, tvDescription, tvHeader);
    }
    // Reached only through a break, so id always names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
