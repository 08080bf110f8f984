/*
 * Binds a layout with a LinearLayout root and two TytoTextView children, a block body and a block
 * title. inflate creates the tree and hands the root to bind, which looks up both text views by ID
 * and returns the binding, or throws a NullPointerException naming the first missing ID.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewSmartCheckupConsentContentBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TytoTextView tvBlockBody;

  @NonNull
  public final TytoTextView tvBlockTitle;

  private ViewSmartCheckupConsentContentBlockBinding(@NonNull LinearLayout rootView,
      @NonNull TytoTextView tvBlockBody, @NonNull TytoTextView tvBlockTitle) {
    this.rootView = rootView;
    this.tvBlockBody = tvBlockBody;
    this.tvBlockTitle = tvBlockTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSmartCheckupConsentContentBlockBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent: the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSmartCheckupConsentContentBlockBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_smart_checkup_consent_content_block, parent, false);
    // A true attachToParent with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The body is looked up before the title, so if both are missing the message names tvBlockBody.
   */
  @NonNull
  public static ViewSmartCheckupConsentContentBlockBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its ID.
    int id;
    missingId: {
      id = R.id.tvBlockBody;
      TytoTextView tvBlockBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockBody == null) {
        break missingId;
      }

      id = R.id.tvBlockTitle;
      TytoTextView tvBlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new ViewSmartCheckupConsentContentBlockBinding((LinearLayout) rootView, tvBlockBody,
          tvBlockTitle);
    }
    // id holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
