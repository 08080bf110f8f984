/*
 * Binds the fragment_add_guest_form layout, giving access to its root ConstraintLayout and nine
 * required views, including two TytoChipsView groups, a NestedScrollView, a RecyclerView and a
 * TytoAddGuestFormView. inflate turns the layout resource into views and passes the root to bind.
 * bind looks up each id under that root in the order the fields are declared, and either returns a
 * binding holding all nine or throws naming the first id it could not find. The binding only holds
 * references: it sets no listeners, adapters or data on any view.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.add_guest.form.TytoAddGuestFormView;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextView;
import com.torbevik.ui.widget.tyto_chips.TytoChipsView;

public final class FragmentAddGuestFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final TytoChipsView chipsContactMethod;

  @NonNull
  public final TytoChipsView chipsParticipantType;

  /**
   * Distinct from rootView even though both are ConstraintLayout: rootView comes from the cast in
   * bind, while this one comes from an id lookup under it.
   */
  @NonNull
  public final ConstraintLayout clDialCodeSelection;

  @NonNull
  public final LinearLayout llContactMethod;

  @NonNull
  public final NestedScrollView nsvContent;

  /**
   * The binding sets no adapter, so this RecyclerView shows nothing until a caller sets one.
   */
  @NonNull
  public final RecyclerView rvDialCodesList;

  @NonNull
  public final TytoTextView tvHeader;

  @NonNull
  public final TytoAddGuestFormView tytoAddGuestForm;

  private FragmentAddGuestFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull TytoChipsView chipsContactMethod,
      @NonNull TytoChipsView chipsParticipantType, @NonNull ConstraintLayout clDialCodeSelection,
      @NonNull LinearLayout llContactMethod, @NonNull NestedScrollView nsvContent,
      @NonNull RecyclerView rvDialCodesList, @NonNull TytoTextView tvHeader,
      @NonNull TytoAddGuestFormView tytoAddGuestForm) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.chipsContactMethod = chipsContactMethod;
    this.chipsParticipantType = chipsParticipantType;
    this.clDialCodeSelection = clDialCodeSelection;
    this.llContactMethod = llContactMethod;
    this.nsvContent = nsvContent;
    this.rvDialCodesList = rvDialCodesList;
    this.tvHeader = tvHeader;
    this.tytoAddGuestForm = tytoAddGuestForm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddGuestFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddGuestFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_guest_form, parent, false);
    // With attachToParent true, the caller must supply a parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddGuestFormBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button_holder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.chips_contact_method;
      // chips_contact_method and chips_participant_type share the TytoChipsView type, so a mix-up
      // of their ids would still pass the cast.
      TytoChipsView chipsContactMethod = ViewBindings.findChildViewById(rootView, id);
      if (chipsContactMethod == null) {
        break missingId;
      }

      id = R.id.chips_participant_type;
      TytoChipsView chipsParticipantType = ViewBindings.findChildViewById(rootView, id);
      if (chipsParticipantType == null) {
        break missingId;
      }

      id = R.id.cl_dial_code_selection;
      ConstraintLayout clDialCodeSelection = ViewBindings.findChildViewById(rootView, id);
      if (clDialCodeSelection == null) {
        break missingId;
      }

      id = R.id.ll_contact_method;
      LinearLayout llContactMethod = ViewBindings.findChildViewById(rootView, id);
      if (llContactMethod == null) {
        break missingId;
      }

      id = R.id.nsv_content;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.rv_dial_codes_list;
      RecyclerView rvDialCodesList = ViewBindings.findChildViewById(rootView, id);
      if (rvDialCodesList == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TytoTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tyto_add_guest_form;
      // The view found is cast to TytoAddGuestFormView. A view of another class with this id
      // throws ClassCastException here, not the missing-view NullPointerException.
      TytoAddGuestFormView tytoAddGuestForm = ViewBindings.findChildViewById(rootView, id);
      if (tytoAddGuestForm == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null, so every field the constructor sets
      // is non-null, as its annotations require.
      return new FragmentAddGuestFormBinding((ConstraintLayout) rootView, buttonHolder,
          chipsContactMethod, chipsParticipantType, clDialCodeSelection, llContactMethod, nsvContent,
          rvDialCodesList, tvHeader, tytoAddGuestForm);
    }
    // For example, if nsv_content is the first id absent, the message is the fixed prefix followed
    // by that id's full resource name, and the rv_dial_codes_list lookup and those after it never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
