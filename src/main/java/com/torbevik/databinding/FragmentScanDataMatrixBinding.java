/*
 * Wraps the fragment_scan_data_matrix layout in an object whose final fields point straight at its
 * views, so callers skip repeated findViewById calls. Control runs from either inflate overload
 * into bind. bind looks up each required child by id, stops at the first one it cannot find, and
 * only then calls the private constructor. Nothing changes after construction: every field is
 * assigned once, and getRoot hands back the layout root to place on screen. Obtain an instance
 * through inflate, or through bind on a view already inflated from this layout.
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
import com.torbevik.ui.registration.device_serial.BarCodeScannerBackgroundLayout;
import com.torbevik.ui.widget.TytoButton;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentScanDataMatrixBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; it is the same object as the public root field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TytoButton btnEnterSerialManually;

  @NonNull
  public final TytoButton btnOpenSettings;

  @NonNull
  public final ConstraintLayout buttonHolder;

  @NonNull
  public final BarCodeScannerBackgroundLayout cameraForegroundView;

  @NonNull
  public final View flashView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ConstraintLayout permissionsView;

  @NonNull
  public final PreviewView previewView;

  /**
   * Not a child lookup: bind fills it by casting rootView, so it always refers to the same view as
   * the private rootView.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TytoTextView tvApproveDescription;

  @NonNull
  public final TytoTextView tvApproveTitle;

  @NonNull
  public final TytoTextView tvDescription;

  /**
   * Private so that every instance comes from bind, which has already checked each child argument
   * against null.
   */
  private FragmentScanDataMatrixBinding(@NonNull ConstraintLayout rootView,
      @NonNull TytoButton btnEnterSerialManually, @NonNull TytoButton btnOpenSettings,
      @NonNull ConstraintLayout buttonHolder,
      @NonNull BarCodeScannerBackgroundLayout cameraForegroundView, @NonNull View flashView,
      @NonNull ImageView ivImage, @NonNull ConstraintLayout permissionsView,
      @NonNull PreviewView previewView, @NonNull ConstraintLayout root,
      @NonNull TytoTextView tvApproveDescription, @NonNull TytoTextView tvApproveTitle,
      @NonNull TytoTextView tvDescription) {
    this.rootView = rootView;
    this.btnEnterSerialManually = btnEnterSerialManually;
    this.btnOpenSettings = btnOpenSettings;
    this.buttonHolder = buttonHolder;
    this.cameraForegroundView = cameraForegroundView;
    this.flashView = flashView;
    this.ivImage = ivImage;
    this.permissionsView = permissionsView;
    this.previewView = previewView;
    this.root = root;
    this.tvApproveDescription = tvApproveDescription;
    this.tvApproveTitle = tvApproveTitle;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanDataMatrixBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanDataMatrixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, because with true the inflater would return parent
    // instead of the layout root, and bind needs the layout root. Parent is still given so the
    // root gets layout params that suit it.
    View root = inflater.inflate(R.layout.fragment_scan_data_matrix, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so a caller asking to attach must pass a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanDataMatrixBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order: if btnEnterSerialManually exists but btnOpenSettings does
      // not, id holds R.id.btnOpenSettings when the block is left, and the error names that id.
      id = R.id.btnEnterSerialManually;
      TytoButton btnEnterSerialManually = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterSerialManually == null) {
        break missingId;
      }

      id = R.id.btnOpenSettings;
      TytoButton btnOpenSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenSettings == null) {
        break missingId;
      }

      id = R.id.buttonHolder;
      ConstraintLayout buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.cameraForegroundView;
      BarCodeScannerBackgroundLayout cameraForegroundView = ViewBindings.findChildViewById(rootView, id);
      if (cameraForegroundView == null) {
        break missingId;
      }

      id = R.id.flashView;
      View flashView = ViewBindings.findChildViewById(rootView, id);
      if (flashView == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.permissionsView;
      ConstraintLayout permissionsView = ViewBindings.findChildViewById(rootView, id);
      if (permissionsView == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      // The cast happens here, midway through the checks, so a root that is not a ConstraintLayout
      // throws ClassCastException before tvApproveDescription and the later views are looked up.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvApproveDescription;
      TytoTextView tvApproveDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvApproveDescription == null) {
        break missingId;
      }

      id = R.id.tvApproveTitle;
      TytoTextView tvApproveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvApproveTitle == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TytoTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      return new FragmentScanDataMatrixBinding((ConstraintLayout) rootView, btnEnterSerialManually,
          btnOpenSettings, buttonHolder, cameraForegroundView, flashView, ivImage,
          permissionsView, previewView, root, tvApproveDescription, tvApproveTitle, tvDescription);
    }
    // Turns the int id left by the failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
