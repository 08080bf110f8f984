/*
 * Holds typed references to the views of fragment_share_with_friend_input: the email, first-name
 * and last-name fields, five text views and the button holder, all below a ScrollView root.
 * inflate builds the tree and passes its root to bind. bind finds each child by id in a fixed
 * order and constructs the binding only when none is absent; otherwise it throws, naming the first
 * missing id. The fields are final and set once.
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
import com.torbevik.ui.widget.TytoEditText;
import com.torbevik.ui.widget.TytoTextInputEditTextAutofillNone;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentShareWithFriendInputBinding implements ViewBinding {
  /**
   * ScrollView root, given back by getRoot and used as the base of every lookup in bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  /**
   * Typed differently from the two name fields below; each field is declared with the exact class
   * bind looks it up as.
   */
  @NonNull
  public final TytoEditText edtEmail;

  @NonNull
  public final TytoTextInputEditTextAutofillNone edtFirstName;

  @NonNull
  public final TytoTextInputEditTextAutofillNone edtLastName;

  @NonNull
  public final TytoTextView tvErrors;

  @NonNull
  public final TytoTextView tvExpireTime;

  @NonNull
  public final TytoTextView tvShareDescription;

  @NonNull
  public final TytoTextView tvShareInputMessage;

  @NonNull
  public final TytoTextView tvShareTitle;

  /**
   * Private; bind supplies every child argument only after its null check.
   */
  private FragmentShareWithFriendInputBinding(@NonNull ScrollView rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull TytoEditText edtEmail,
      @NonNull TytoTextInputEditTextAutofillNone edtFirstName,
      @NonNull TytoTextInputEditTextAutofillNone edtLastName, @NonNull TytoTextView tvErrors,
      @NonNull TytoTextView tvExpireTime, @NonNull TytoTextView tvShareDescription,
      @NonNull TytoTextView tvShareInputMessage, @NonNull TytoTextView tvShareTitle) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.edtEmail = edtEmail;
    this.edtFirstName = edtFirstName;
    this.edtLastName = edtLastName;
    this.tvErrors = tvErrors;
    this.tvExpireTime = tvExpireTime;
    this.tvShareDescription = tvShareDescription;
    this.tvShareInputMessage = tvShareInputMessage;
    this.tvShareTitle = tvShareTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareWithFriendInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: nothing is attached, and the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareWithFriendInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false regardless of attachToParent, because inflating with true would
    // return parent rather than the ScrollView that bind must receive.
    View root = inflater.inflate(R.layout.fragment_share_with_friend_input, parent, false);
    if (attachToParent) {
      // Manual attach, which requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareWithFriendInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Example: a layout lacking tv_expire_time but holding the rest fails on the sixth lookup,
      // and id is R.id.tv_expire_time when the block exits.
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      TytoEditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edtFirstName;
      TytoTextInputEditTextAutofillNone edtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (edtFirstName == null) {
        break missingId;
      }

      id = R.id.edtLastName;
      TytoTextInputEditTextAutofillNone edtLastName = ViewBindings.findChildViewById(rootView, id);
      if (edtLastName == null) {
        break missingId;
      }

      id = R.id.tv_errors;
      TytoTextView tvErrors = ViewBindings.findChildViewById(rootView, id);
      if (tvErrors == null) {
        break missingId;
      }

      id = R.id.tv_expire_time;
      TytoTextView tvExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTime == null) {
        break missingId;
      }

      id = R.id.tvShareDescription;
      TytoTextView tvShareDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvShareDescription == null) {
        break missingId;
      }

      // The field name and the layout id differ in form here; the layout must keep the id
      // tv_shareInputMessage for this lookup to succeed.
      id = R.id.tv_shareInputMessage;
      TytoTextView tvShareInputMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvShareInputMessage == null) {
        break missingId;
      }

      id = R.id.tvShareTitle;
      TytoTextView tvShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTitle == null) {
        break missingId;
      }

      // The root cast happens only at construction, after all nine children were found, so a root
      // that is not a ScrollView throws ClassCastException here.
      return new FragmentShareWithFriendInputBinding((ScrollView) rootView, buttonHolder, edtEmail,
          edtFirstName, edtLastName, tvErrors, tvExpireTime, tvShareDescription,
          tvShareInputMessage, tvShareTitle);
    }
    // Converts the id of the failed lookup to its resource name so the exception message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
