/*
 * Holds typed references to eleven named child views of the item_clinician layout, so code that
 * fills a clinician row can set its text, icons and avatar without repeated lookups. Both inflate
 * overloads end in bind, which resolves each child in a fixed order and calls the private
 * constructor only after all of them are found. Once an instance exists, every field is therefore
 * non-null. getRoot returns the ConstraintLayout that was inflated or passed in.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemClinicianBinding implements ViewBinding {
  /**
   * This is the very object given to bind, narrowed to ConstraintLayout. It is reachable only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout availableHoursLayout;

  @NonNull
  public final TytoTextView availableHoursText;

  @NonNull
  public final FrameLayout avatarLayout;

  @NonNull
  public final CircleImageView clinicianItemAvatar;

  @NonNull
  public final CardView clinicianItemAvatarCardView;

  @NonNull
  public final TextView clinicianItemAvatarTextView;

  @NonNull
  public final TytoTextView clinicianItemExpertise;

  @NonNull
  public final TytoTextView clinicianItemName;

  @NonNull
  public final TytoTextView clinicianItemStatus;

  @NonNull
  public final ImageView clinicianItemStatusIcon;

  @NonNull
  public final ImageView ivClock;

  private ItemClinicianBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout availableHoursLayout, @NonNull TytoTextView availableHoursText,
      @NonNull FrameLayout avatarLayout, @NonNull CircleImageView clinicianItemAvatar,
      @NonNull CardView clinicianItemAvatarCardView, @NonNull TextView clinicianItemAvatarTextView,
      @NonNull TytoTextView clinicianItemExpertise, @NonNull TytoTextView clinicianItemName,
      @NonNull TytoTextView clinicianItemStatus, @NonNull ImageView clinicianItemStatusIcon,
      @NonNull ImageView ivClock) {
    this.rootView = rootView;
    this.availableHoursLayout = availableHoursLayout;
    this.availableHoursText = availableHoursText;
    this.avatarLayout = avatarLayout;
    this.clinicianItemAvatar = clinicianItemAvatar;
    this.clinicianItemAvatarCardView = clinicianItemAvatarCardView;
    this.clinicianItemAvatarTextView = clinicianItemAvatarTextView;
    this.clinicianItemExpertise = clinicianItemExpertise;
    this.clinicianItemName = clinicianItemName;
    this.clinicianItemStatus = clinicianItemStatus;
    this.clinicianItemStatusIcon = clinicianItemStatusIcon;
    this.ivClock = ivClock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClinicianBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers that attach the view later. With no parent, the root's layout_
    // attributes in the XML are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClinicianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. parent is used only to build layout parameters, and the addView
    // below does the attaching, so attachToParent true with a null parent fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_clinician, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClinicianBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A failed lookup breaks out of this block, and id still holds the id that failed. If
    // avatarLayout is absent, the first two lookups succeed, id is left at R.id.avatarLayout, and
    // the remaining eight lookups are skipped. The exception then names that resource.
    missingId: {
      id = R.id.availableHoursLayout;
      ConstraintLayout availableHoursLayout = ViewBindings.findChildViewById(rootView, id);
      if (availableHoursLayout == null) {
        break missingId;
      }

      id = R.id.availableHoursText;
      TytoTextView availableHoursText = ViewBindings.findChildViewById(rootView, id);
      if (availableHoursText == null) {
        break missingId;
      }

      id = R.id.avatarLayout;
      FrameLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.clinicianItemAvatar;
      CircleImageView clinicianItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (clinicianItemAvatar == null) {
        break missingId;
      }

      id = R.id.clinicianItemAvatarCardView;
      CardView clinicianItemAvatarCardView = ViewBindings.findChildViewById(rootView, id);
      if (clinicianItemAvatarCardView == null) {
        break missingId;
      }

      id = R.id.clinicianItemAvatarTextView;
      TextView clinicianItemAvatarTextView = ViewBindings.findChildViewById(rootView, id);
      if (clinicianItemAvatarTextView == null) {
        break missingId;
      }

      id = R.id.clinicianItemExpertise;
      TytoTextView clinicianItemExpertise = ViewBindings.findChildViewById(rootView, id);
      if (clinicianItemExpertise == null) {
        break missingId;
      }

      id = R.id.clinicianItemName;
      TytoTextView clinicianItemName = ViewBindings.findChildViewById(rootView, id);
      if (clinicianItemName == null) {
        break missingId;
      }

      id = R.id.clinicianItemStatus;
      TytoTextView clinicianItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (clinicianItemStatus == null) {
        break missingId;
      }

      id = R.id.clinicianItemStatusIcon;
      ImageView clinicianItemStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (clinicianItemStatusIcon == null) {
        break missingId;
      }

      id = R.id.ivClock;
      ImageView ivClock = ViewBindings.findChildViewById(rootView, id);
      if (ivClock == null) {
        break missingId;
      }

      // The constructor arguments follow the field order. The root cast throws ClassCastException
      // if the layout's top element is not a ConstraintLayout.
      return new ItemClinicianBinding((ConstraintLayout) rootView, availableHoursLayout,
          availableHoursText, avatarLayout, clinicianItemAvatar, clinicianItemAvatarCardView,
          clinicianItemAvatarTextView, clinicianItemExpertise, clinicianItemName,
          clinicianItemStatus, clinicianItemStatusIcon, ivClock);
    }
    // getResourceName turns the numeric id into its full resource name for the message. An id with
    // no resource entry makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
