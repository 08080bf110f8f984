/*
 * Binds the initials layout. Its root card doubles as cvInitialsContainer, alongside an inner
 * MaterialCardView and a TytoTextView. The inflate overloads create the tree and call bind. Bind
 * casts the root first, then finds the two children in order and fails on the first missing one.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

/** ViewBinding for {@code R.layout.view_tyto_initials}. */
public final class ViewTytoInitialsBinding implements ViewBinding {
  /**
   * Same object as cvInitialsContainer, since both are set from the view given to bind.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cvInitialsContainer;

  /**
   * Looked up by id under the root, unlike the container, which is the root itself.
   */
  @NonNull
  public final MaterialCardView cvInitialsTransparentBorder;

  @NonNull
  public final TytoTextView tvInitials;

  private ViewTytoInitialsBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cvInitialsContainer,
      @NonNull MaterialCardView cvInitialsTransparentBorder, @NonNull TytoTextView tvInitials) {
    this.rootView = rootView;
    this.cvInitialsContainer = cvInitialsContainer;
    this.cvInitialsTransparentBorder = cvInitialsTransparentBorder;
    this.tvInitials = tvInitials;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTytoInitialsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTytoInitialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but not the attach flag. Attaching happens below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_tyto_initials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTytoInitialsBinding bind(@NonNull View rootView) {
    // The root view itself is the initials container.
    MaterialCardView cvInitialsContainer = (MaterialCardView) rootView;

    // On a missing child, breaks out with its id for the error message.
    int id;
    missingId: {
      // The root cast above runs before any lookup, so a root that is not a MaterialCardView
      // throws ClassCastException even when both children exist. If tv_initials, checked second,
      // is missing, id is left at R.id.tv_initials.
      id = R.id.cv_initials_transparent_border;
      MaterialCardView cvInitialsTransparentBorder = ViewBindings.findChildViewById(rootView, id);
      if (cvInitialsTransparentBorder == null) {
        break missingId;
      }

      id = R.id.tv_initials;
      TytoTextView tvInitials = ViewBindings.findChildViewById(rootView, id);
      if (tvInitials == null) {
        break missingId;
      }

      return new ViewTytoInitialsBinding((MaterialCardView) rootView, cvInitialsContainer,
          cvInitialsTransparentBorder, tvInitials);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
