/*
 * Holds typed references to the views of one view_preset_timer_quick_item tree: a LinearLayout
 * root, an ImageView and a TytoTextView. Both inflate overloads build the tree and pass it to
 * bind. bind is where the children are looked up and the object is built, and callers with an
 * already inflated view can call it directly. The fields are final, so a binding stays tied to the
 * one tree it was built from.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewPresetTimerQuickItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView presetTimerQuickIcon;

  @NonNull
  public final TytoTextView presetTimerQuickLabel;

  /**
   * Private so that instances come only from bind, after both child views have been found.
   */
  private ViewPresetTimerQuickItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView presetTimerQuickIcon, @NonNull TytoTextView presetTimerQuickLabel) {
    this.rootView = rootView;
    this.presetTimerQuickIcon = presetTimerQuickIcon;
    this.presetTimerQuickLabel = presetTimerQuickLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPresetTimerQuickItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPresetTimerQuickItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root the parent's layout parameters. False holds
    // back attaching, so it happens only when requested below.
    View root = inflater.inflate(R.layout.view_preset_timer_quick_item, parent, false);
    if (attachToParent) {
      // Precondition: if attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPresetTimerQuickItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.preset_timer_quick_icon;
      // The target type is inferred from the assignment, so a view with this id but another class
      // throws ClassCastException instead of being reported as missing.
      ImageView presetTimerQuickIcon = ViewBindings.findChildViewById(rootView, id);
      if (presetTimerQuickIcon == null) {
        break missingId;
      }

      id = R.id.preset_timer_quick_label;
      TytoTextView presetTimerQuickLabel = ViewBindings.findChildViewById(rootView, id);
      if (presetTimerQuickLabel == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException even
      // after both children were found.
      return new ViewPresetTimerQuickItemBinding((LinearLayout) rootView, presetTimerQuickIcon,
          presetTimerQuickLabel);
    }
    // Reached only through a break, with id holding the first lookup that failed, so if both are
    // missing only the icon id is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
