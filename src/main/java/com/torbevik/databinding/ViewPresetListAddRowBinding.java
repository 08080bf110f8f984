/*
 * Binds the add row of the preset list: a FrameLayout root around an icon ImageView, a label text
 * view and a LinearLayout content container. inflate creates the row, and bind finds the three
 * children under the root and returns them in one holder. The content container is its own field,
 * so callers can reach that inner layout separately from the root.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewPresetListAddRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView presetAddIcon;

  @NonNull
  public final TytoTextView presetAddLabel;

  @NonNull
  public final LinearLayout presetAddRowContent;

  private ViewPresetListAddRowBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView presetAddIcon, @NonNull TytoTextView presetAddLabel,
      @NonNull LinearLayout presetAddRowContent) {
    this.rootView = rootView;
    this.presetAddIcon = presetAddIcon;
    this.presetAddLabel = presetAddLabel;
    this.presetAddRowContent = presetAddRowContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPresetListAddRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPresetListAddRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the explicit addView, not by the inflater, and it then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_preset_list_add_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPresetListAddRowBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its ID.
    int id;
    // Lookups stop at the first null: a row lacking preset_add_label reports that ID, and
    // preset_add_row_content is not looked up.
    missingId: {
      id = R.id.preset_add_icon;
      ImageView presetAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (presetAddIcon == null) {
        break missingId;
      }

      id = R.id.preset_add_label;
      TytoTextView presetAddLabel = ViewBindings.findChildViewById(rootView, id);
      if (presetAddLabel == null) {
        break missingId;
      }

      // The content LinearLayout is a child of the FrameLayout root, so it is found with
      // findChildViewById rather than taken from rootView.
      id = R.id.preset_add_row_content;
      LinearLayout presetAddRowContent = ViewBindings.findChildViewById(rootView, id);
      if (presetAddRowContent == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout.
      return new ViewPresetListAddRowBinding((FrameLayout) rootView, presetAddIcon, presetAddLabel,
          presetAddRowContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
