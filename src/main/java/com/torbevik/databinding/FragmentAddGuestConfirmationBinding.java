/*
 * Binds the fragment_add_guest_confirmation layout, holding its root ConstraintLayout and thirteen
 * required views: a ButtonHolder, an ImageView, three LinearLayouts, six TytoTextViews, a plain
 * divider View and a TytoInitialsView. The layout is inflated in inflate and always passed to
 * bind. bind resolves the thirteen ids in field order and hands them to the private constructor in
 * the same order. A binding therefore exists only when every view was found with the expected
 * class; otherwise bind throws before any field is set.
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
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextView;
import com.torbevik.ui.widget.initials.TytoInitialsView;

public final class FragmentAddGuestConfirmationBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is the same view that bind received, after the
   * ConstraintLayout cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final ImageView ivCheckInviteAnother;

  @NonNull
  public final LinearLayout llCheckInviteAnother;

  @NonNull
  public final LinearLayout llDisclaimer;

  @NonNull
  public final LinearLayout llParticipantInfo;

  @NonNull
  public final TytoTextView tvEmail;

  @NonNull
  public final TytoTextView tvHeader;

  @NonNull
  public final TytoTextView tvInvitationType;

  @NonNull
  public final TytoTextView tvName;

  @NonNull
  public final TytoTextView tvPhone;

  @NonNull
  public final TytoTextView tvRole;

  @NonNull
  public final View viewEmailPhoneDivider;

  @NonNull
  public final TytoInitialsView viewInitials;

  /**
   * Private, so instances come only from bind; it stores the references without checking them and
   * relies on bind having rejected every null.
   */
  private FragmentAddGuestConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull ImageView ivCheckInviteAnother,
      @NonNull LinearLayout llCheckInviteAnother, @NonNull LinearLayout llDisclaimer,
      @NonNull LinearLayout llParticipantInfo, @NonNull TytoTextView tvEmail,
      @NonNull TytoTextView tvHeader, @NonNull TytoTextView tvInvitationType,
      @NonNull TytoTextView tvName, @NonNull TytoTextView tvPhone, @NonNull TytoTextView tvRole,
      @NonNull View viewEmailPhoneDivider, @NonNull TytoInitialsView viewInitials) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.ivCheckInviteAnother = ivCheckInviteAnother;
    this.llCheckInviteAnother = llCheckInviteAnother;
    this.llDisclaimer = llDisclaimer;
    this.llParticipantInfo = llParticipantInfo;
    this.tvEmail = tvEmail;
    this.tvHeader = tvHeader;
    this.tvInvitationType = tvInvitationType;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvRole = tvRole;
    this.viewEmailPhoneDivider = viewEmailPhoneDivider;
    this.viewInitials = viewInitials;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddGuestConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddGuestConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is passed to bind whether or not it was attached, so the binding refers to
    // the same views either way.
    View root = inflater.inflate(R.layout.fragment_add_guest_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddGuestConfirmationBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // The id resource here is button_holder, while other bindings in this package look up
      // R.id.buttonHolder. These are two different ids, so renaming one does not affect lookups
      // that use the other.
      id = R.id.button_holder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.iv_check_invite_another;
      ImageView ivCheckInviteAnother = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckInviteAnother == null) {
        break missingId;
      }

      id = R.id.ll_check_invite_another;
      LinearLayout llCheckInviteAnother = ViewBindings.findChildViewById(rootView, id);
      if (llCheckInviteAnother == null) {
        break missingId;
      }

      id = R.id.ll_disclaimer;
      LinearLayout llDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (llDisclaimer == null) {
        break missingId;
      }

      id = R.id.ll_participant_info;
      LinearLayout llParticipantInfo = ViewBindings.findChildViewById(rootView, id);
      if (llParticipantInfo == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TytoTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TytoTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_invitation_type;
      TytoTextView tvInvitationType = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationType == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TytoTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TytoTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_role;
      TytoTextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.view_email_phone_divider;
      // The plain View type accepts a widget of any class here, so unlike the other lookups this
      // one can only fail when the id is absent.
      View viewEmailPhoneDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewEmailPhoneDivider == null) {
        break missingId;
      }

      id = R.id.view_initials;
      TytoInitialsView viewInitials = ViewBindings.findChildViewById(rootView, id);
      if (viewInitials == null) {
        break missingId;
      }

      // Thirteen arguments are passed by position. Several share the TytoTextView or LinearLayout
      // type, so reordering them would still compile and swap fields without any error.
      return new FragmentAddGuestConfirmationBinding((ConstraintLayout) rootView, buttonHolder,
          ivCheckInviteAnother, llCheckInviteAnother, llDisclaimer, llParticipantInfo, tvEmail,
          tvHeader, tvInvitationType, tvName, tvPhone, tvRole, viewEmailPhoneDivider, viewInitials);
    }
    // Reached only through a break, so id names the first absent view in lookup order. For
    // example, if both tv_email and tv_phone are missing, only tv_email is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
