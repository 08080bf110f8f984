/*
 * Holds typed references to the views of the fragment_confirm_auth_partner_organization layout: a
 * button holder, the ivLogo image and the tvAgreement text. inflate creates the tree and hands it
 * to bind, which finds the three children by id and builds the instance only if none is missing.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentConfirmAuthPartnerOrganizationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TytoTextView tvAgreement;

  private FragmentConfirmAuthPartnerOrganizationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull ImageView ivLogo,
      @NonNull TytoTextView tvAgreement) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.ivLogo = ivLogo;
    this.tvAgreement = tvAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmAuthPartnerOrganizationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmAuthPartnerOrganizationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent serves only for layout params. The attach happens through
    // addView below when requested, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_confirm_auth_partner_organization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmAuthPartnerOrganizationBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each of the three lookups, so a break reports exactly the view that
    // came back null, checked in the order buttonHolder, ivLogo, tvAgreement.
    missingId: {
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TytoTextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      return new FragmentConfirmAuthPartnerOrganizationBinding((ConstraintLayout) rootView,
          buttonHolder, ivLogo, tvAgreement);
    }
    // Resolves the int id to its resource name, so the NullPointerException message identifies the
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
