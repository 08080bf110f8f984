/*
 * Binds the views of the visit phone layout, including a phone number input, a RecyclerView for
 * dial codes, code labels and a ButtonHolder. inflate builds the layout and passes its root to
 * bind. bind resolves twelve descendants by id in a fixed order and throws on the first missing
 * one. clFragmentPhoneContent is never searched for: bind uses the root itself, so that field and
 * getRoot return the same object.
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
import com.torbevik.ui.widget.TytoTextInputEditTextAutofillNone;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentVisitPhoneBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ButtonHolder buttonHolder;

    @NonNull
    public final ConstraintLayout clCountryCode;

    @NonNull
    public final ConstraintLayout clDialCodeSelection;

    /**
     * This is the same object as rootView. bind assigns the root here rather than searching for
     * it.
     */
    @NonNull
    public final ConstraintLayout clFragmentPhoneContent;

    @NonNull
    public final ConstraintLayout clPhoneEdit;

    /**
     * A project text input type. The typed local in bind rejects a view of another class under
     * this id with ClassCastException.
     */
    @NonNull
    public final TytoTextInputEditTextAutofillNone edtPhoneNumber;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final RecyclerView rvDialCodesList;

    @NonNull
    public final TytoTextView tvCountryCode;

    @NonNull
    public final TytoTextView tvPhoneCode;

    @NonNull
    public final TytoTextView tvSubtitle;

    @NonNull
    public final TytoTextView tvTitle;

    /**
     * Typed as plain View, so any view class under view_underline is accepted.
     */
    @NonNull
    public final View viewUnderline;

    /**
     * Receives the root twice, once as rootView and once as clFragmentPhoneContent, because bind
     * passes the same object for both.
     */
    private FragmentVisitPhoneBinding(@NonNull ConstraintLayout rootView,
            @NonNull ButtonHolder buttonHolder, @NonNull ConstraintLayout clCountryCode,
            @NonNull ConstraintLayout clDialCodeSelection,
            @NonNull ConstraintLayout clFragmentPhoneContent,
            @NonNull ConstraintLayout clPhoneEdit,
            @NonNull TytoTextInputEditTextAutofillNone edtPhoneNumber, @NonNull ImageView ivArrow,
            @NonNull RecyclerView rvDialCodesList, @NonNull TytoTextView tvCountryCode,
            @NonNull TytoTextView tvPhoneCode, @NonNull TytoTextView tvSubtitle,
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
      this.tvSubtitle = tvSubtitle;
      this.tvTitle = tvTitle;
      this.viewUnderline = viewUnderline;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static FragmentVisitPhoneBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates unattached with no parent, so the root has no container layout params.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVisitPhoneBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Attach stays false so the call returns the layout root. Both bind and the root-as-content
      // assignment rely on getting that root.
      View root = inflater.inflate(R.layout.fragment_visit_phone, parent, false);
      if (attachToParent) {
        // attachToParent set to true needs a non-null parent; otherwise addView runs on null and
        // throws NullPointerException.
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static FragmentVisitPhoneBinding bind(@NonNull View rootView) {
      // Breaks out with the id of the first required view that is missing.
      int id;
      // id follows each lookup, so a break reports the first absent view. For example, if
      // buttonHolder is found but cl_country_code is not, id is R.id.cl_country_code.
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

        // The root serves as this reference with no lookup and no null check. If the root is not a
        // ConstraintLayout, this cast throws ClassCastException before the remaining lookups run.
        // id is left unchanged, so this view is never the one named in the error.
        ConstraintLayout clFragmentPhoneContent = (ConstraintLayout) rootView;

        id = R.id.cl_phone_edit;
        ConstraintLayout clPhoneEdit = ViewBindings.findChildViewById(rootView, id);
        if (clPhoneEdit == null) {
          break missingId;
        }

        id = R.id.edtPhoneNumber;
        TytoTextInputEditTextAutofillNone edtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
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

        id = R.id.tv_subtitle;
        TytoTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
        if (tvSubtitle == null) {
          break missingId;
        }

        id = R.id.tvTitle;
        TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
          break missingId;
        }

        // This is the last lookup. When several views are missing, the earliest in the sequence is
        // reported, so view_underline is named only when all the others were found.
        id = R.id.view_underline;
        View viewUnderline = ViewBindings.findChildViewById(rootView, id);
        if (viewUnderline == null) {
          break missingId;
        }

        // All twelve lookups passed. rootView is passed both as the root and as
        // clFragmentPhoneContent.
        return new FragmentVisitPhoneBinding((ConstraintLayout) rootView, buttonHolder,
            clCountryCode, clDialCodeSelection, clFragmentPhoneContent, clPhoneEdit, edtPhoneNumber,
            ivArrow, rvDialCodesList, tvCountryCode, tvPhoneCode, tvSubtitle, tvTitle,
            viewUnderline);
      }
      // getResourceName maps the int id to a package:id/entry name, so the message identifies the
      // missing view.
      String missingId = rootView.getResources().getResourceName(id);
      // Throwing instead of returning null keeps every NonNull field set.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
