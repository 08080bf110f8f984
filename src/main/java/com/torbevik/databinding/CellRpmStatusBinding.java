/*
 * Binds the cell_rpm_status layout to a Material card root and three required children: an icon
 * and two text views. The inflate overloads build the tree and pass the root to bind. bind
 * resolves each child by id and either returns a fully filled binding or throws naming the first
 * missing id.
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

/**
 * getRoot is narrowed to MaterialCardView, so callers can use card-specific methods without
 * casting.
 */
public final class CellRpmStatusBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivCellIcon;

  @NonNull
  public final TytoTextView tvSubTitle;

  @NonNull
  public final TytoTextView tvTitle;

  private CellRpmStatusBinding(@NonNull MaterialCardView rootView, @NonNull ImageView ivCellIcon,
      @NonNull TytoTextView tvSubTitle, @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.ivCellIcon = ivCellIcon;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellRpmStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attachToRoot false; attaching happens afterwards only when
   * attachToParent is true, and then parent must be non-null.
   */
  @NonNull
  public static CellRpmStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_rpm_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids are searched in the order ivCellIcon, tvSubTitle, tvTitle. Example: with only tvTitle
   * present, the search stops at ivCellIcon and reports it, and tvSubTitle is never checked.
   */
  @NonNull
  public static CellRpmStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivCellIcon;
      ImageView ivCellIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCellIcon == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TytoTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All three views were found by this point; the cast throws ClassCastException if the root
      // is not a MaterialCardView.
      return new CellRpmStatusBinding((MaterialCardView) rootView, ivCellIcon, tvSubTitle, tvTitle);
    }
    // The id is converted to its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
