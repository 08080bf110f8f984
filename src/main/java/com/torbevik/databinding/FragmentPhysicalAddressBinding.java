/*
 * Binds the physical address form: five input fields, three text labels and a button holder, all
 * inside a ScrollView root. inflate builds the layout and passes its root to bind. bind looks up
 * each required child in a fixed order and builds the binding only when all are found. The first
 * missing one stops the lookups and throws, naming its resource id.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoAutoCompleteTextView;
import com.torbevik.ui.widget.TytoEditText;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentPhysicalAddressBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final TytoEditText edtAddressOne;

  @NonNull
  public final TytoEditText edtAddressTwo;

  @NonNull
  public final TytoEditText edtCity;

  /**
   * Unlike the other address inputs, the state field is a TytoAutoCompleteTextView. Code that
   * handles the fields in one loop must use this type for it.
   */
  @NonNull
  public final TytoAutoCompleteTextView edtState;

  @NonNull
  public final TytoEditText edtZipCode;

  @NonNull
  public final TytoTextView emailDontMatchErrorMessage;

  @NonNull
  public final TytoTextView textViewPhysiclAddressDescription;

  @NonNull
  public final TytoTextView textViewPhysiclAddressTitle;

  /**
   * Private, so instances come only from bind, and all arguments have already been checked for
   * null.
   */
  private FragmentPhysicalAddressBinding(@NonNull ScrollView rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull TytoEditText edtAddressOne,
      @NonNull TytoEditText edtAddressTwo, @NonNull TytoEditText edtCity,
      @NonNull TytoAutoCompleteTextView edtState, @NonNull TytoEditText edtZipCode,
      @NonNull TytoTextView emailDontMatchErrorMessage,
      @NonNull TytoTextView textViewPhysiclAddressDescription,
      @NonNull TytoTextView textViewPhysiclAddressTitle) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.edtAddressOne = edtAddressOne;
    this.edtAddressTwo = edtAddressTwo;
    this.edtCity = edtCity;
    this.edtState = edtState;
    this.edtZipCode = edtZipCode;
    this.emailDontMatchErrorMessage = emailDontMatchErrorMessage;
    this.textViewPhysiclAddressDescription = textViewPhysiclAddressDescription;
    this.textViewPhysiclAddressTitle = textViewPhysiclAddressTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhysicalAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhysicalAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the check below, while the parent, if given, still supplies layout
    // params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_physical_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhysicalAddressBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it names the view that could not be
      // found.
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }
      id = R.id.edtAddressOne;
      TytoEditText edtAddressOne = ViewBindings.findChildViewById(rootView, id);
      if (edtAddressOne == null) {
        break missingId;
      }
      id = R.id.edtAddressTwo;
      TytoEditText edtAddressTwo = ViewBindings.findChildViewById(rootView, id);
      if (edtAddressTwo == null) {
        break missingId;
      }
      id = R.id.edtCity;
      TytoEditText edtCity = ViewBindings.findChildViewById(rootView, id);
      if (edtCity == null) {
        break missingId;
      }
      id = R.id.edtState;
      TytoAutoCompleteTextView edtState = ViewBindings.findChildViewById(rootView, id);
      if (edtState == null) {
        break missingId;
      }
      id = R.id.edtZipCode;
      TytoEditText edtZipCode = ViewBindings.findChildViewById(rootView, id);
      if (edtZipCode == null) {
        break missingId;
      }
      id = R.id.email_dont_match_error_message;
      TytoTextView emailDontMatchErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (emailDontMatchErrorMessage == null) {
        break missingId;
      }
      id = R.id.textViewPhysiclAddressDescription;
      TytoTextView textViewPhysiclAddressDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewPhysiclAddressDescription == null) {
        break missingId;
      }
      id = R.id.textViewPhysiclAddressTitle;
      TytoTextView textViewPhysiclAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewPhysiclAddressTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast requires the layout root to be a
      // ScrollView.
      return new FragmentPhysicalAddressBinding((ScrollView) rootView, buttonHolder, edtAddressOne,
          edtAddressTwo, edtCity, edtState, edtZipCode, emailDontMatchErrorMessage,
          textViewPhysiclAddressDescription, textViewPhysiclAddressTitle);
    }
    // Reached only by a break. For example, a missing edtCity leaves id at R.id.edtCity, and the
    // exception message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
