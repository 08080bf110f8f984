/*
 * Binds the view_item_patient_status layout to typed fields. The root is a MaterialCardView that
 * doubles as the card field, and it holds two ImageViews and three TytoTextViews. The inflate
 * methods create the root and pass it to bind. bind searches for the five children in order,
 * builds the holder through the private constructor, and throws with the resource name of the
 * first child that is absent.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewItemPatientStatusBinding implements ViewBinding {
  /**
   * Root returned by getRoot, typed as MaterialCardView so callers can use card APIs on it without
   * a cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView: bind assigns the root here rather than searching for a child.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TytoTextView tvDate;

  @NonNull
  public final TytoTextView tvSubtitle;

  @NonNull
  public final TytoTextView tvTitle;

  private ViewItemPatientStatusBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView card, @NonNull ImageView ivIcon, @NonNull ImageView ivImage,
      @NonNull TytoTextView tvDate, @NonNull TytoTextView tvSubtitle,
      @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.card = card;
    this.ivIcon = ivIcon;
    this.ivImage = ivImage;
    this.tvDate = tvDate;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemPatientStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemPatientStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the card root, which bind needs; parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.view_item_patient_status, parent, false);
    // Attaching is manual, so a null parent with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemPatientStatusBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break lands on the error path with the failed child's ID.
    missingId: {
      // No lookup and no id update for card; a root that is not a MaterialCardView throws
      // ClassCastException here.
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TytoTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TytoTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is passed as both root and card, so getRoot() and card return the same view.
      return new ViewItemPatientStatusBinding((MaterialCardView) rootView, card, ivIcon, ivImage,
          tvDate, tvSubtitle, tvTitle);
    }
    // Example: if tv_date is missing, id equals R.id.tv_date, tvSubtitle and tvTitle are never
    // searched, and the message ends with the tv_date resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
