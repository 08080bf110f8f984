/*
 * Gives typed access to the beldetro_button layout's four child views. bind checks button,
 * button_container, button_text and icon by id in that order and builds the binding only when all
 * are present. inflate builds the tree from the layout and delegates to the same bind, so both
 * entry points share one failure path.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binds the beldetro_button layout: a LinearLayout root with a FloatingActionButton, its
 * container, a text label and an icon.
 */
public final class BeldetroButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton button;

  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final ImageView icon;

  private BeldetroButtonBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton button, @NonNull RelativeLayout buttonContainer,
      @NonNull TextView buttonText, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.button = button;
    this.buttonContainer = buttonContainer;
    this.buttonText = buttonText;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached, with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching through addView instead of
    // the inflater keeps the returned view the button root that bind expects.
    View root = inflater.inflate(R.layout.beldetro_button, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroButtonBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.button;
      // Each found view is cast to its variable's type, so a view with a matching id but another
      // class throws ClassCastException instead of the missing-view error.
      FloatingActionButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button_container;
      RelativeLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.button_text;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root cast is the last check: a tree with all four ids but a root that is not a
      // LinearLayout fails here with ClassCastException.
      return new BeldetroButtonBinding((LinearLayout) rootView, button, buttonContainer, buttonText,
          icon);
    }
    // For a tree lacking both button_text and icon, id is R.id.button_text here, since the break
    // stops before icon is tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
