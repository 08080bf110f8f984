/*
 * Binds the item_agree_consent_checkbox layout, which has a nested cbLayout, a check image and
 * four text views beneath a ConstraintLayout root. The inflate overloads create the tree and
 * delegate to bind, which resolves six child ids one after another and builds the binding only
 * when all of them are found. The first id not found ends the search and is reported by name in a
 * NullPointerException. The root is not searched for but cast, and it serves as both getRoot and
 * the root field.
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
import com.torbevik.ui.widget.TytoTextView;

public final class ItemAgreeConsentCheckboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cbLayout;

  @NonNull
  public final ImageView ivAgreeCheck;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TytoTextView tvAgreeDescription;

  @NonNull
  public final TytoTextView tvAgreeText;

  @NonNull
  public final TytoTextView tvAgreeTitle;

  @NonNull
  public final TytoTextView tvTermsOfUse;

  private ItemAgreeConsentCheckboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cbLayout, @NonNull ImageView ivAgreeCheck,
      @NonNull ConstraintLayout root, @NonNull TytoTextView tvAgreeDescription,
      @NonNull TytoTextView tvAgreeText, @NonNull TytoTextView tvAgreeTitle,
      @NonNull TytoTextView tvTermsOfUse) {
    this.rootView = rootView;
    this.cbLayout = cbLayout;
    this.ivAgreeCheck = ivAgreeCheck;
    this.root = root;
    this.tvAgreeDescription = tvAgreeDescription;
    this.tvAgreeText = tvAgreeText;
    this.tvAgreeTitle = tvAgreeTitle;
    this.tvTermsOfUse = tvTermsOfUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAgreeConsentCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgreeConsentCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, sets the layout params of the inflated root; the view joins the
    // parent only through the addView call below.
    View root = inflater.inflate(R.layout.item_agree_consent_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgreeConsentCheckboxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Assigning id before every lookup is what lets the code after the block name the missing
      // view; a new lookup added without this step would report the previous id instead.
      id = R.id.cbLayout;
      ConstraintLayout cbLayout = ViewBindings.findChildViewById(rootView, id);
      if (cbLayout == null) {
        break missingId;
      }

      id = R.id.iv_agree_check;
      ImageView ivAgreeCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreeCheck == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, but only after cbLayout and
      // iv_agree_check have been found.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_agree_description;
      TytoTextView tvAgreeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeDescription == null) {
        break missingId;
      }

      id = R.id.tv_agree_text;
      TytoTextView tvAgreeText = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeText == null) {
        break missingId;
      }

      id = R.id.tv_agree_title;
      TytoTextView tvAgreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeTitle == null) {
        break missingId;
      }

      id = R.id.tvTermsOfUse;
      TytoTextView tvTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsOfUse == null) {
        break missingId;
      }

      return new ItemAgreeConsentCheckboxBinding((ConstraintLayout) rootView, cbLayout, ivAgreeCheck,
          root, tvAgreeDescription, tvAgreeText, tvAgreeTitle, tvTermsOfUse);
    }
    // For example, a layout lacking tvTermsOfUse passes the five earlier checks and then fails
    // here with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
