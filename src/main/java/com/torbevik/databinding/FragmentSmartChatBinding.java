/*
 * Binds the fragment_smart_chat layout, a FrameLayout root holding a WebView and a button holder,
 * to final fields. inflate produces the tree, and bind looks up both children by id. bind throws
 * with the name of the first one it cannot find and otherwise builds the binding.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;

public final class FragmentSmartChatBinding implements ViewBinding {
  /**
   * FrameLayout root, returned by getRoot; it is cast from the view given to bind once both
   * children are found.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ButtonHolder chatFinishedButtonHolder;

  @NonNull
  public final WebView webView;

  private FragmentSmartChatBinding(@NonNull FrameLayout rootView,
      @NonNull ButtonHolder chatFinishedButtonHolder, @NonNull WebView webView) {
    this.rootView = rootView;
    this.chatFinishedButtonHolder = chatFinishedButtonHolder;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater, so bind always sees the FrameLayout root, not parent.
    // Attaching, when asked, is done by addView next, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_smart_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // chatFinishedButtonHolder is checked first: if both children are absent, the error names it
      // and webView is never looked up.
      id = R.id.chatFinishedButtonHolder;
      ButtonHolder chatFinishedButtonHolder = ViewBindings.findChildViewById(rootView, id);
      if (chatFinishedButtonHolder == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentSmartChatBinding((FrameLayout) rootView, chatFinishedButtonHolder,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
