/*
 * Binds the chat thread layout, whose three children are a message header, a message list and a
 * message composer from the chat UI kit. inflate builds the layout and passes its root to bind.
 * bind looks up each view by id and either returns a binding holding all three or throws, naming
 * the first id it could not find.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.messagecomposer.BeldeTroMessageComposer;
import com.beldetro.chatuikit.messagelist.BeldeTroMessageList;
import com.beldetro.chatuikit.threadheader.BeldeTroThreadHeader;
import com.torbevik.R;

public final class FragmentTytoChatThreadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BeldeTroMessageComposer viewMessageComposer;

  @NonNull
  public final BeldeTroThreadHeader viewMessageHeader;

  @NonNull
  public final BeldeTroMessageList viewMessageList;

  private FragmentTytoChatThreadBinding(@NonNull ConstraintLayout rootView,
      @NonNull BeldeTroMessageComposer viewMessageComposer,
      @NonNull BeldeTroThreadHeader viewMessageHeader,
      @NonNull BeldeTroMessageList viewMessageList) {
    this.rootView = rootView;
    this.viewMessageComposer = viewMessageComposer;
    this.viewMessageHeader = viewMessageHeader;
    this.viewMessageList = viewMessageList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTytoChatThreadBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: the root gets no container layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTytoChatThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tyto_chat_thread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTytoChatThreadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run composer, header, list, so when several views are missing this order decides
      // which id the exception names.
      id = R.id.view_message_composer;
      BeldeTroMessageComposer viewMessageComposer = ViewBindings.findChildViewById(rootView, id);
      if (viewMessageComposer == null) {
        break missingId;
      }

      id = R.id.view_message_header;
      BeldeTroThreadHeader viewMessageHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewMessageHeader == null) {
        break missingId;
      }

      id = R.id.view_message_list;
      BeldeTroMessageList viewMessageList = ViewBindings.findChildViewById(rootView, id);
      if (viewMessageList == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose top view is another type fails
      // here with ClassCastException instead of the missing-id error.
      return new FragmentTytoChatThreadBinding((ConstraintLayout) rootView, viewMessageComposer,
          viewMessageHeader, viewMessageList);
    }
    // getResourceName gives the id's package-qualified name, of the form
    // package:id/view_message_list, which is clearer in a crash log than the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
