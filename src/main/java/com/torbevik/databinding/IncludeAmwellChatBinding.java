/*
 * Binds a chat layout: a header text, a RecyclerView for chat items, a message input, a send image
 * and a nested ConstraintLayout under a ConstraintLayout root. inflate builds the tree, and bind
 * resolves five children by id in order, failing with the first missing id. The root comes from
 * rootView itself, so it is exposed both through getRoot and the root field. This class attaches
 * no listeners or adapters.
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
import com.torbevik.ui.widget.TytoEditText;
import com.torbevik.ui.widget.TytoTextView;

public final class IncludeAmwellChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnSend;

  @NonNull
  public final TytoTextView chatHeader;

  @NonNull
  public final RecyclerView chatItemsRecyclerView;

  @NonNull
  public final ConstraintLayout clChatMessage;

  @NonNull
  public final TytoEditText edtChatMessage;

  /**
   * Same object as rootView: bind fills it by casting, not by lookup, so no id is required for it.
   */
  @NonNull
  public final ConstraintLayout root;

  private IncludeAmwellChatBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnSend,
      @NonNull TytoTextView chatHeader, @NonNull RecyclerView chatItemsRecyclerView,
      @NonNull ConstraintLayout clChatMessage, @NonNull TytoEditText edtChatMessage,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.chatHeader = chatHeader;
    this.chatItemsRecyclerView = chatItemsRecyclerView;
    this.clChatMessage = clChatMessage;
    this.edtChatMessage = edtChatMessage;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAmwellChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws NullPointerException at addView, since the
   * inflater itself never attaches.
   */
  @NonNull
  public static IncludeAmwellChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_amwell_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAmwellChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If edtChatMessage is absent, the break leaves id at R.id.edtChatMessage. The views found
    // from btnSend through clChatMessage are then discarded.
    missingId: {
      id = R.id.btnSend;
      ImageView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      // The XML ids chat_header and cl_chat_message map to the camel-case fields chatHeader and
      // clChatMessage.
      id = R.id.chat_header;
      TytoTextView chatHeader = ViewBindings.findChildViewById(rootView, id);
      if (chatHeader == null) {
        break missingId;
      }

      id = R.id.chatItemsRecyclerView;
      RecyclerView chatItemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatItemsRecyclerView == null) {
        break missingId;
      }

      id = R.id.cl_chat_message;
      ConstraintLayout clChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (clChatMessage == null) {
        break missingId;
      }

      id = R.id.edtChatMessage;
      TytoEditText edtChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (edtChatMessage == null) {
        break missingId;
      }

      // This cast runs only after all five lookups succeed, so root2 and the first constructor
      // argument are the same object.
      ConstraintLayout root2 = (ConstraintLayout) rootView;

      return new IncludeAmwellChatBinding((ConstraintLayout) rootView, btnSend, chatHeader,
          chatItemsRecyclerView, clChatMessage, edtChatMessage, root2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
