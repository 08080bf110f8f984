/*
 * Exposes eleven views of one layout through final fields: ten children found by id, plus the root
 * itself, which is available both from getRoot() and as the public root field. Either inflate
 * overload inflates the layout without attaching and passes its root to bind. bind fills every
 * field before the private constructor runs. The first id that cannot be found ends binding with a
 * NullPointerException carrying that id's resource name, so no partial binding reaches a caller.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentAsthmaGuidelinesBinding implements ViewBinding {
  /**
   * Same object as the public root field; kept private because getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final CardView cvLegend;

  @NonNull
  public final LinearLayout guidelinesContainer;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivStatusIcon;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final TytoTextView title;

  @NonNull
  public final TytoTextView tvCardTitle;

  @NonNull
  public final TytoTextView tvStatus;

  /**
   * bind passes the same object as both the root argument and rootView.
   */
  private FragmentAsthmaGuidelinesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull CardView cvLegend,
      @NonNull LinearLayout guidelinesContainer, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivIcon, @NonNull ImageView ivStatusIcon, @NonNull ConstraintLayout root,
      @NonNull NestedScrollView svContent, @NonNull TytoTextView title,
      @NonNull TytoTextView tvCardTitle, @NonNull TytoTextView tvStatus) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.cvLegend = cvLegend;
    this.guidelinesContainer = guidelinesContainer;
    this.ivAvatar = ivAvatar;
    this.ivIcon = ivIcon;
    this.ivStatusIcon = ivStatusIcon;
    this.root = root;
    this.svContent = svContent;
    this.title = title;
    this.tvCardTitle = tvCardTitle;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAsthmaGuidelinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAsthmaGuidelinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root, not the parent. Attachment
    // follows only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_asthma_guidelines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAsthmaGuidelinesBinding bind(@NonNull View rootView) {
    // Looks up each required child view; on the first missing one, breaks out with its id.
    int id;
    // Each lookup sets id before searching, so the throw below can report exactly which one
    // failed.
    missingId: {
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.cvLegend;
      CardView cvLegend = ViewBindings.findChildViewById(rootView, id);
      if (cvLegend == null) {
        break missingId;
      }

      id = R.id.guidelinesContainer;
      LinearLayout guidelinesContainer = ViewBindings.findChildViewById(rootView, id);
      if (guidelinesContainer == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_status_icon;
      ImageView ivStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusIcon == null) {
        break missingId;
      }

      // The cast sits among the lookups in field order. It needs no null check because rootView is
      // the non-null argument, but it throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.sv_content;
      NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.title;
      TytoTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvCardTitle;
      TytoTextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TytoTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The first argument repeats the cast already stored in root, so both fields refer to one
      // view.
      return new FragmentAsthmaGuidelinesBinding((ConstraintLayout) rootView, buttonHolder, cvLegend,
          guidelinesContainer, ivAvatar, ivIcon, ivStatusIcon, root, svContent, title, tvCardTitle,
          tvStatus);
    }
    // Example: if tvCardTitle is absent, the eight earlier lookups and the root cast succeed, id
    // holds tvCardTitle, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
