/*
 * Builds and holds typed references to the views of the dialog_custom_template layout, whose root
 * is a LinearLayout. The bound views are a content FrameLayout, a LinearLayout named tytoButtons
 * and three dialog buttons named negative, neutral and positive. The inflate overloads create the
 * tree and pass it to bind. bind resolves the five children by id in a fixed order and returns an
 * immutable holder, or throws naming the first id it could not find. Callers read the public final
 * fields after binding, and nothing here changes them.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoDialogButton;

public final class DialogCustomTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TytoDialogButton negativeButton;

  @NonNull
  public final TytoDialogButton neutralButton;

  @NonNull
  public final TytoDialogButton positiveButton;

  @NonNull
  public final LinearLayout tytoButtons;

  /**
   * The content slot is bound only as a FrameLayout, so any views placed in it later are not
   * tracked by this binding.
   */
  @NonNull
  public final FrameLayout tytoContent;

  private DialogCustomTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull TytoDialogButton negativeButton, @NonNull TytoDialogButton neutralButton,
      @NonNull TytoDialogButton positiveButton, @NonNull LinearLayout tytoButtons,
      @NonNull FrameLayout tytoContent) {
    this.rootView = rootView;
    this.negativeButton = negativeButton;
    this.neutralButton = neutralButton;
    this.positiveButton = positiveButton;
    this.tytoButtons = tytoButtons;
    this.tytoContent = tytoContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_custom_template, parent, false);
    // If attachToParent is true and parent is null, addView would be called on null, so callers
    // must pass a parent whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomTemplateBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.negativeButton;
      TytoDialogButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.neutralButton;
      TytoDialogButton neutralButton = ViewBindings.findChildViewById(rootView, id);
      if (neutralButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      TytoDialogButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // The button row is checked after all three buttons. When several views are missing, the
      // reported id is the earliest in this sequence, for example negativeButton before
      // tytoButtons.
      id = R.id.tytoButtons;
      LinearLayout tytoButtons = ViewBindings.findChildViewById(rootView, id);
      if (tytoButtons == null) {
        break missingId;
      }

      id = R.id.tytoContent;
      FrameLayout tytoContent = ViewBindings.findChildViewById(rootView, id);
      if (tytoContent == null) {
        break missingId;
      }

      // The root's type is not checked until this cast. A root that is not a LinearLayout raises
      // ClassCastException only after every lookup has succeeded.
      return new DialogCustomTemplateBinding((LinearLayout) rootView, negativeButton, neutralButton,
          positiveButton, tytoButtons, tytoContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
