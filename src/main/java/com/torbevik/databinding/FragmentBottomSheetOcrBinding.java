/*
 * Gives typed access to the views of the layout `fragment_bottom_sheet_ocr`. `inflate` builds the
 * view tree from that layout and passes its root to `bind`. `bind` finds the `ImageView`,
 * `OverlayView`, `TytoTextView` and `PreviewView` children by id and stores them together with the
 * root. The `cameraContainer` field is not a child: `bind` casts the root view itself, so
 * `cameraContainer` and `getRoot()` return the same object. Every field is set once in the private
 * constructor, so a binding can only come from `inflate` or `bind`.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.ocr.OverlayView;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentBottomSheetOcrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cameraContainer;

  @NonNull
  public final ImageView ivCaptureFrame;

  @NonNull
  public final OverlayView overlay;

  @NonNull
  public final TytoTextView tvLabel;

  @NonNull
  public final PreviewView viewFinder;

  private FragmentBottomSheetOcrBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cameraContainer, @NonNull ImageView ivCaptureFrame,
      @NonNull OverlayView overlay, @NonNull TytoTextView tvLabel,
      @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.cameraContainer = cameraContainer;
    this.ivCaptureFrame = ivCaptureFrame;
    this.overlay = overlay;
    this.tvLabel = tvLabel;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetOcrBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to take layout params from, and the root is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetOcrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attach set to false even when attaching is asked for, then added
    // by hand. This way `bind` always gets the layout's own root, never the parent. A non-null
    // parent still supplies the layout params. Passing attachToParent true with a null parent
    // fails at `addView` with a `NullPointerException`.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_ocr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetOcrBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a `ConstraintLayout` therefore fails
      // with `ClassCastException`, not with the missing-view error.
      ConstraintLayout cameraContainer = (ConstraintLayout) rootView;

      // Lookups run in a fixed order, and `id` always holds the last id tried. For example, if
      // `overlay` is absent, the error names `overlay`, and `tv_label` and `view_finder` are never
      // checked.
      id = R.id.iv_capture_frame;
      ImageView ivCaptureFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivCaptureFrame == null) {
        break missingId;
      }

      id = R.id.overlay;
      OverlayView overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TytoTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.view_finder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      return new FragmentBottomSheetOcrBinding((ConstraintLayout) rootView, cameraContainer,
          ivCaptureFrame, overlay, tvLabel, viewFinder);
    }
    // `getResourceName` turns the numeric id into its full resource name, so the message shows a
    // readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
