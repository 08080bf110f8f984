/*
 * Binds the text-only tab layout: a FrameLayout root with one TytoTextView label. inflate creates
 * the tree from R.layout.view_night_light_tab_text_only and passes it to bind, which requires the
 * tab_text child and throws if it is absent.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewNightLightTabTextOnlyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TytoTextView tabText;

  private ViewNightLightTabTextOnlyBinding(@NonNull FrameLayout rootView,
      @NonNull TytoTextView tabText) {
    this.rootView = rootView;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNightLightTabTextOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no LayoutParams from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNightLightTabTextOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the root is added to parent only when attachToParent is true,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_night_light_tab_text_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNightLightTabTextOnlyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tab_text is the only child looked up, so it is the only id this method can report as
      // missing.
      id = R.id.tab_text;
      TytoTextView tabText = ViewBindings.findChildViewById(rootView, id);
      if (tabText == null) {
        break missingId;
      }

      // The FrameLayout cast runs after the lookup, so a missing label is reported before a wrong
      // root type.
      return new ViewNightLightTabTextOnlyBinding((FrameLayout) rootView, tabText);
    }
    // Converts tab_text's id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
