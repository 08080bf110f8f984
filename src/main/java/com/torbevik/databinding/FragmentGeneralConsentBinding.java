/*
 * Holds typed, non-null references to every view that the general consent layout requires, so
 * callers can use them without repeated ID lookups. An instance comes either from inflate, which
 * builds R.layout.fragment_general_consent and passes its root to bind, or from calling bind
 * directly on a view tree that is already inflated. bind resolves the sixteen child views in a
 * fixed order and stops at the first one that is absent, reporting that view's resource name. As a
 * result, any binding that exists has every field set. After construction the binding only holds
 * the references and does not change the tree.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentGeneralConsentBinding implements ViewBinding {
  /**
   * The top-level view of the inflated layout. It is private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final ConstraintLayout clAgreeCheckbox;

  @NonNull
  public final ConstraintLayout clConsent;

  @NonNull
  public final ConstraintLayout clVisitGeolocation;

  @NonNull
  public final ImageView ivAgreeCheck;

  @NonNull
  public final ImageView ivCurrentLocationEdit;

  @NonNull
  public final TytoTextView tvAgreeDescription;

  @NonNull
  public final TytoTextView tvConfirmDetails;

  @NonNull
  public final TytoTextView tvCurrentLocation;

  @NonNull
  public final TytoTextView tvCurrentLocationEdit;

  @NonNull
  public final TytoTextView tvCurrentLocationName;

  @NonNull
  public final TytoTextView tvCurrentLocationNone;

  @NonNull
  public final TytoTextView tvDescription;

  @NonNull
  public final View viewLocationSeparator;

  @NonNull
  public final View viewLocationSeparatorBottom;

  /**
   * The only WebView in the layout. Like every other field, it is final and non-null once bind has
   * returned.
   */
  @NonNull
  public final WebView wvGeneralConsent;

  /**
   * The constructor is private, so bind is the only way to create an instance. This guarantees
   * that every lookup was null-checked before any field is assigned.
   */
  private FragmentGeneralConsentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull ConstraintLayout clAgreeCheckbox,
      @NonNull ConstraintLayout clConsent, @NonNull ConstraintLayout clVisitGeolocation,
      @NonNull ImageView ivAgreeCheck, @NonNull ImageView ivCurrentLocationEdit,
      @NonNull TytoTextView tvAgreeDescription, @NonNull TytoTextView tvConfirmDetails,
      @NonNull TytoTextView tvCurrentLocation, @NonNull TytoTextView tvCurrentLocationEdit,
      @NonNull TytoTextView tvCurrentLocationName, @NonNull TytoTextView tvCurrentLocationNone,
      @NonNull TytoTextView tvDescription, @NonNull View viewLocationSeparator,
      @NonNull View viewLocationSeparatorBottom, @NonNull WebView wvGeneralConsent) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.clAgreeCheckbox = clAgreeCheckbox;
    this.clConsent = clConsent;
    this.clVisitGeolocation = clVisitGeolocation;
    this.ivAgreeCheck = ivAgreeCheck;
    this.ivCurrentLocationEdit = ivCurrentLocationEdit;
    this.tvAgreeDescription = tvAgreeDescription;
    this.tvConfirmDetails = tvConfirmDetails;
    this.tvCurrentLocation = tvCurrentLocation;
    this.tvCurrentLocationEdit = tvCurrentLocationEdit;
    this.tvCurrentLocationName = tvCurrentLocationName;
    this.tvCurrentLocationNone = tvCurrentLocationNone;
    this.tvDescription = tvDescription;
    this.viewLocationSeparator = viewLocationSeparator;
    this.viewLocationSeparatorBottom = viewLocationSeparatorBottom;
    this.wvGeneralConsent = wvGeneralConsent;
  }

  /**
   * Returns the same ConstraintLayout object that was passed to bind, not a copy or a lookup
   * result.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent. The new root gets no layout params derived from a parent and is not
   * attached to anything.
   */
  @NonNull
  public static FragmentGeneralConsentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then attaches by hand, so bind always receives the layout's own
   * root rather than the parent it was added to.
   */
  @NonNull
  public static FragmentGeneralConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets the inflater build layout params from the
    // parent, while returning the new root instead of the parent.
    View root = inflater.inflate(R.layout.fragment_general_consent, parent, false);
    // attachToParent may only be true when parent is non-null; with a null parent, the addView
    // call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is overwritten just before each lookup, so when a break leaves the labeled block it still
   * holds the ID that failed. For example, if cl_consent is absent, buttonHolder and
   * cl_agree_checkbox are found first, id ends as R.id.cl_consent, and the exception names that
   * resource.
   */
  @NonNull
  public static FragmentGeneralConsentBinding bind(@NonNull View rootView) {
    int id;
    // The block ends with a return, so the code after it runs only when one of the breaks is
    // taken.
    missingId: {
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.cl_agree_checkbox;
      ConstraintLayout clAgreeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (clAgreeCheckbox == null) {
        break missingId;
      }

      id = R.id.cl_consent;
      ConstraintLayout clConsent = ViewBindings.findChildViewById(rootView, id);
      if (clConsent == null) {
        break missingId;
      }

      id = R.id.cl_visit_geolocation;
      ConstraintLayout clVisitGeolocation = ViewBindings.findChildViewById(rootView, id);
      if (clVisitGeolocation == null) {
        break missingId;
      }

      id = R.id.iv_agree_check;
      ImageView ivAgreeCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreeCheck == null) {
        break missingId;
      }

      id = R.id.iv_current_location_edit;
      ImageView ivCurrentLocationEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentLocationEdit == null) {
        break missingId;
      }

      id = R.id.tv_agree_description;
      TytoTextView tvAgreeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeDescription == null) {
        break missingId;
      }

      id = R.id.tv_confirm_details;
      TytoTextView tvConfirmDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmDetails == null) {
        break missingId;
      }

      id = R.id.tv_current_location;
      TytoTextView tvCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLocation == null) {
        break missingId;
      }

      id = R.id.tv_current_location_edit;
      TytoTextView tvCurrentLocationEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLocationEdit == null) {
        break missingId;
      }

      id = R.id.tv_current_location_name;
      TytoTextView tvCurrentLocationName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLocationName == null) {
        break missingId;
      }

      id = R.id.tv_current_location_none;
      TytoTextView tvCurrentLocationNone = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLocationNone == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TytoTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.view_location_separator;
      View viewLocationSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewLocationSeparator == null) {
        break missingId;
      }

      id = R.id.view_location_separator_bottom;
      View viewLocationSeparatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewLocationSeparatorBottom == null) {
        break missingId;
      }

      id = R.id.wv_general_consent;
      WebView wvGeneralConsent = ViewBindings.findChildViewById(rootView, id);
      if (wvGeneralConsent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other type throws
      // ClassCastException here, and only after all sixteen children were found.
      return new FragmentGeneralConsentBinding((ConstraintLayout) rootView, buttonHolder,
          clAgreeCheckbox, clConsent, clVisitGeolocation, ivAgreeCheck, ivCurrentLocationEdit,
          tvAgreeDescription, tvConfirmDetails, tvCurrentLocation, tvCurrentLocationEdit,
          tvCurrentLocationName, tvCurrentLocationNone, tvDescription, viewLocationSeparator,
          viewLocationSeparatorBottom, wvGeneralConsent);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view makes bind fail immediately, rather than leaving a null field to
    // fail at some later access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
