/*
 * Binds a layout with a ConstraintLayout root holding a LinearLayout container, an ImageView and a
 * TytoTextView title. inflate builds the tree from the layout resource and passes the root to
 * bind, which finds the three children by ID in turn and constructs the binding, or throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewSmartCheckupConsentSubsectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentBlocksContainer;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TytoTextView tvTitle;

  private ViewSmartCheckupConsentSubsectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentBlocksContainer, @NonNull ImageView ivImage,
      @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.contentBlocksContainer = contentBlocksContainer;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSmartCheckupConsentSubsectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither given container layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSmartCheckupConsentSubsectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only consulted for layout params; attaching happens below through addView, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_smart_checkup_consent_subsection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * contentBlocksContainer is checked first, then ivImage, then tvTitle; the first null ends the
   * lookups.
   */
  @NonNull
  public static ViewSmartCheckupConsentSubsectionBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its ID.
    int id;
    missingId: {
      id = R.id.contentBlocksContainer;
      LinearLayout contentBlocksContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentBlocksContainer == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ViewSmartCheckupConsentSubsectionBinding((ConstraintLayout) rootView,
          contentBlocksContainer, ivImage, tvTitle);
    }
    // id still holds the ID whose lookup returned null when control arrives here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
