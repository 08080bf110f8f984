/*
 * Binds the checkbox layout: a LinearLayout root and a CheckBox child, with the root exposed a
 * second time as a public field. bind performs a single id lookup and throws if that CheckBox is
 * absent.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;

public final class CheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox dontShowAgain;

  /**
   * Refers to the same object as rootView, because the layout's root itself carries the layoutRoot
   * id. It needs no child lookup and is public, whereas rootView is reachable only through
   * getRoot.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  private CheckboxBinding(@NonNull LinearLayout rootView, @NonNull CheckBox dontShowAgain,
      @NonNull LinearLayout layoutRoot) {
    this.rootView = rootView;
    this.dontShowAgain = dontShowAgain;
    this.layoutRoot = layoutRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckboxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This is the only lookup, so a thrown exception from this method can only name
      // R.id.dont_show_again.
      id = R.id.dont_show_again;
      CheckBox dontShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (dontShowAgain == null) {
        break missingId;
      }

      // The root is reused instead of searched for, so layoutRoot == getRoot() always holds for a
      // successfully built binding.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      return new CheckboxBinding((LinearLayout) rootView, dontShowAgain, layoutRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
