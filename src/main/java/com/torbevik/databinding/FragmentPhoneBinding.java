/*
 * Binds the phone entry layout: a dial code picker with a list, an input field and a button
 * holder, all inside a ConstraintLayout root. inflate builds the layout and passes its root to
 * bind, which looks up each required child in order. The first one missing stops bind with an
 * exception naming its id. The content container field is the root itself, so it is not looked up
 * as a child.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoEditText;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final ConstraintLayout clCountryCode;

  @NonNull
  public final ConstraintLayout clDialCodeSelection;

  /**
   * Refers to the same object as rootView, because bind casts the root into this field instead of
   * searching for it.
   */
  @NonNull
  public final ConstraintLayout clFragmentPhoneContent;

  @NonNull
  public final ConstraintLayout clPhoneEdit;

  @NonNull
  public final TytoEditText edtPhoneNumber;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RecyclerView rvDialCodesList;

  @NonNull
  public final TytoTextView tvCountryCode;

  @NonNull
  public final TytoTextView tvPhoneCode;

  @NonNull
  public final TytoTextView tvTitle;

  @NonNull
  public final View viewUnderline;

  /**
   * Only bind calls this, after all lookups succeed. The arguments are matched by position, so the
   * order here must follow the call in bind.
   */
  private FragmentPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull ConstraintLayout clCountryCode,
      @NonNull ConstraintLayout clDialCodeSelection,
      @NonNull ConstraintLayout clFragmentPhoneContent,
      @NonNull ConstraintLayout clPhoneEdit, @NonNull TytoEditText edtPhoneNumber,
      @NonNull ImageView ivArrow, @NonNull RecyclerView rvDialCodesList,
      @NonNull TytoTextView tvCountryCode, @NonNull TytoTextView tvPhoneCode,
      @NonNull TytoTextView tvTitle, @NonNull View viewUnderline) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.clCountryCode = clCountryCode;
    this.clDialCodeSelection = clDialCodeSelection;
    this.clFragmentPhoneContent = clFragmentPhoneContent;
    this.clPhoneEdit = clPhoneEdit;
    this.edtPhoneNumber = edtPhoneNumber;
    this.ivArrow = ivArrow;
    this.rvDialCodesList = rvDialCodesList;
    this.tvCountryCode = tvCountryCode;
    this.tvPhoneCode = tvPhoneCode;
    this.tvTitle = tvTitle;
    this.viewUnderline = viewUnderline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params, and attaching is left to the check
    // below. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // Any failed lookup leaves the block with id still set to the view it was looking for.
    missingId: {
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }
      id = R.id.cl_country_code;
      ConstraintLayout clCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (clCountryCode == null) {
        break missingId;
      }
      id = R.id.cl_dial_code_selection;
      ConstraintLayout clDialCodeSelection = ViewBindings.findChildViewById(rootView, id);
      if (clDialCodeSelection == null) {
        break missingId;
      }
      // findChildViewById searches only the root's children, never the root. The root's own id is
      // therefore taken by casting rootView, and this step has no null check.
      ConstraintLayout clFragmentPhoneContent = (ConstraintLayout) rootView;
      id = R.id.cl_phone_edit;
      ConstraintLayout clPhoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (clPhoneEdit == null) {
        break missingId;
      }
      id = R.id.edtPhoneNumber;
      TytoEditText edtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtPhoneNumber == null) {
        break missingId;
      }
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }
      id = R.id.rv_dial_codes_list;
      RecyclerView rvDialCodesList = ViewBindings.findChildViewById(rootView, id);
      if (rvDialCodesList == null) {
        break missingId;
      }
      id = R.id.tv_country_code;
      TytoTextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }
      id = R.id.tv_phone_code;
      TytoTextView tvPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneCode == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.view_underline;
      View viewUnderline = ViewBindings.findChildViewById(rootView, id);
      if (viewUnderline == null) {
        break missingId;
      }

      // Both rootView and clFragmentPhoneContent come from the same cast, so a root that is not a
      // ConstraintLayout fails with ClassCastException at the earlier cast.
      return new FragmentPhoneBinding((ConstraintLayout) rootView, buttonHolder, clCountryCode,
          clDialCodeSelection, clFragmentPhoneContent, clPhoneEdit, edtPhoneNumber, ivArrow,
          rvDialCodesList, tvCountryCode, tvPhoneCode, tvTitle, viewUnderline);
    }
    // Only reached by a break. For example, if the view with id tvTitle is missing, the message
    // ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
