/*
 * Wraps the AI button layout: inflate builds the view tree, bind finds its single image view and
 * stores it with the linear-layout root, and the instance then holds both.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;

public final class BeldetroAiButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAiBot;

  private BeldetroAiButtonLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAiBot) {
    this.rootView = rootView;
    this.ivAiBot = ivAiBot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroAiButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroAiButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.beldetro_ai_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroAiButtonLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_ai_bot;
      ImageView ivAiBot = ViewBindings.findChildViewById(rootView, id);
      if (ivAiBot == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout, so the
      // layout's top element must stay that type.
      return new BeldetroAiButtonLayoutBinding((LinearLayout) rootView, ivAiBot);
    }
    // Reached only after a break. id still holds the lookup that failed, so for a missing
    // iv_ai_bot the message ends with the resource name in package:id/iv_ai_bot form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
