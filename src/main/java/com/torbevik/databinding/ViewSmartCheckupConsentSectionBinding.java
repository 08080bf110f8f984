/*
 * Binds nine child views of a layout that is inflated straight into a caller's parent, so the
 * binding's root is that parent. The single inflate method requires the parent, inflates the
 * layout into it, then calls bind on the parent, which looks each child up by ID and constructs
 * the binding. The root is kept as a plain View and never cast; a missing child ends bind with a
 * NullPointerException naming its ID.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewSmartCheckupConsentSectionBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given; after inflate this is the caller's parent, which may
   * contain other children besides this layout's views.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final ImageView ivReadCheckmark;

  @NonNull
  public final ImageView ivSectionIcon;

  @NonNull
  public final ImageView ivToggle;

  @NonNull
  public final View ivTogglePulseBackground;

  @NonNull
  public final LinearLayout readBadgeContainer;

  @NonNull
  public final LinearLayout subsectionsContainer;

  @NonNull
  public final TytoTextView tvReadBadge;

  @NonNull
  public final TytoTextView tvSectionTitle;

  private ViewSmartCheckupConsentSectionBinding(@NonNull View rootView,
      @NonNull ConstraintLayout headerContainer, @NonNull ImageView ivReadCheckmark,
      @NonNull ImageView ivSectionIcon, @NonNull ImageView ivToggle,
      @NonNull View ivTogglePulseBackground, @NonNull LinearLayout readBadgeContainer,
      @NonNull LinearLayout subsectionsContainer, @NonNull TytoTextView tvReadBadge,
      @NonNull TytoTextView tvSectionTitle) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.ivReadCheckmark = ivReadCheckmark;
    this.ivSectionIcon = ivSectionIcon;
    this.ivToggle = ivToggle;
    this.ivTogglePulseBackground = ivTogglePulseBackground;
    this.readBadgeContainer = readBadgeContainer;
    this.subsectionsContainer = subsectionsContainer;
    this.tvReadBadge = tvReadBadge;
    this.tvSectionTitle = tvSectionTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Takes no attach flag: the views are always added to the parent, which is therefore required.
   */
  @NonNull
  public static ViewSmartCheckupConsentSectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at run time, so a null parent is rejected here before the
    // inflater uses it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent; its return value is not
    // needed because bind works from the parent.
    inflater.inflate(R.layout.view_smart_checkup_consent_section, parent);
    // Binding starts from the parent, so every lookup searches all of the parent's children, not
    // only the views just inflated.
    return bind(parent);
  }

  /**
   * Nine lookups run in the fixed order headerContainer through tvSectionTitle; a failure stops
   * the rest, so with ivToggle and tvReadBadge both missing the message names ivToggle.
   */
  @NonNull
  public static ViewSmartCheckupConsentSectionBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its ID.
    int id;
    missingId: {
      id = R.id.headerContainer;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.ivReadCheckmark;
      ImageView ivReadCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (ivReadCheckmark == null) {
        break missingId;
      }

      id = R.id.ivSectionIcon;
      ImageView ivSectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSectionIcon == null) {
        break missingId;
      }

      id = R.id.ivToggle;
      ImageView ivToggle = ViewBindings.findChildViewById(rootView, id);
      if (ivToggle == null) {
        break missingId;
      }

      id = R.id.ivTogglePulseBackground;
      View ivTogglePulseBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivTogglePulseBackground == null) {
        break missingId;
      }

      id = R.id.readBadgeContainer;
      LinearLayout readBadgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (readBadgeContainer == null) {
        break missingId;
      }

      id = R.id.subsectionsContainer;
      LinearLayout subsectionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (subsectionsContainer == null) {
        break missingId;
      }

      id = R.id.tvReadBadge;
      TytoTextView tvReadBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvReadBadge == null) {
        break missingId;
      }

      id = R.id.tvSectionTitle;
      TytoTextView tvSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      // rootView is passed uncast, so any View whose children carry these IDs can be bound.
      return new ViewSmartCheckupConsentSectionBinding(rootView, headerContainer, ivReadCheckmark,
          ivSectionIcon, ivToggle, ivTogglePulseBackground, readBadgeContainer, subsectionsContainer,
          tvReadBadge, tvSectionTitle);
    }
    // getResourceName turns the stored id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
