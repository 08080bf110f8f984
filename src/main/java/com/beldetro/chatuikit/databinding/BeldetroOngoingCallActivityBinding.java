/*
 * Binds beldetro_ongoing_call_activity: one BeldeTroOngoingCall is found by id under a
 * LinearLayout root, which is also published as main. inflate builds the tree and passes it to
 * bind. bind checks the single child before touching the root, then constructs the binding or
 * throws naming the missing id.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;
import com.beldetro.chatuikit.calls.ongoingcall.BeldeTroOngoingCall;

/**
 * Binding for beldetro_ongoing_call_activity. main and rootView refer to the same LinearLayout
 * root.
 */
public final class BeldetroOngoingCallActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BeldeTroOngoingCall beldetroOngoingCall;

  @NonNull
  public final LinearLayout main;

  private BeldetroOngoingCallActivityBinding(@NonNull LinearLayout rootView,
      @NonNull BeldeTroOngoingCall beldetroOngoingCall, @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.beldetroOngoingCall = beldetroOngoingCall;
    this.main = main;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroOngoingCallActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroOngoingCallActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. The explicit addView below attaches the root, so bind
    // receives the inflated root rather than parent.
    View root = inflater.inflate(R.layout.beldetro_ongoing_call_activity, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroOngoingCallActivityBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById searches below the root, so this id must belong to a descendant and not
      // to the root.
      id = R.id.beldetro_ongoing_call;
      BeldeTroOngoingCall beldetroOngoingCall = ViewBindings.findChildViewById(rootView, id);
      if (beldetroOngoingCall == null) {
        break missingId;
      }

      // main is the root itself, cast rather than looked up. The cast runs only after the child
      // lookup succeeds, so a missing child is reported before any ClassCastException.
      LinearLayout main = (LinearLayout) rootView;

      return new BeldetroOngoingCallActivityBinding((LinearLayout) rootView, beldetroOngoingCall,
          main);
    }
    // getResourceName yields the package:type/entry form of the id the block stopped at.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
