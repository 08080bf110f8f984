/*
 * Binds a layout holding a consent text and a WebView. inflate builds the tree, optionally adds it
 * to a parent, and hands the root to bind. bind resolves both views by ID in order and returns an
 * immutable holder, or throws naming the first one missing.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewAgreeShareInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TytoTextView tvAgreeToShareInfo;

  @NonNull
  public final WebView webViewConsent;

  private ViewAgreeShareInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TytoTextView tvAgreeToShareInfo, @NonNull WebView webViewConsent) {
    this.rootView = rootView;
    this.tvAgreeToShareInfo = tvAgreeToShareInfo;
    this.webViewConsent = webViewConsent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAgreeShareInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAgreeShareInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout parameters here. Attaching happens below so that the
    // returned view is the layout root, and attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.view_agree_share_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAgreeShareInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error message.
    int id;
    missingId: {
      id = R.id.tv_agree_to_share_info;
      TytoTextView tvAgreeToShareInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeToShareInfo == null) {
        break missingId;
      }

      id = R.id.webView_consent;
      WebView webViewConsent = ViewBindings.findChildViewById(rootView, id);
      if (webViewConsent == null) {
        break missingId;
      }

      return new ViewAgreeShareInfoBinding((ConstraintLayout) rootView, tvAgreeToShareInfo,
          webViewConsent);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message, for
    // example the webView_consent entry when only the text view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
