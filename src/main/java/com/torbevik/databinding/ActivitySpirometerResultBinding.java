/*
 * Holds typed references to the views of the activity_spirometer_result layout, so callers don't
 * repeat id lookups. A caller either uses an inflate overload, which always ends in bind, or
 * passes an already inflated root straight to bind. bind looks up each required child by id in a
 * fixed order and wraps the toolbarWrapper child in a nested SimpleToolbarBinding. It builds the
 * instance only when every lookup succeeds; otherwise it throws, naming the first id it could not
 * find. All fields are final and set once in the private constructor, so an instance never changes
 * after bind returns.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoButton;
import com.torbevik.ui.widget.TytoTextView;
import com.torbevik.ui.widget.TytoUniversalVisual;

public final class ActivitySpirometerResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TytoButton btnEnterManually;

  @NonNull
  public final ConstraintLayout clAnimation;

  @NonNull
  public final ImageView ivPairing;

  @NonNull
  public final ConstraintLayout manualSection;

  /**
   * A nested binding for the included toolbar, not a View, so the toolbar's children are reached
   * through its own fields.
   */
  @NonNull
  public final SimpleToolbarBinding toolbarWrapper;

  @NonNull
  public final TytoUniversalVisual tuvDevice;

  @NonNull
  public final TytoTextView tvInstruction;

  @NonNull
  public final TytoTextView tvStatus;

  @NonNull
  public final TytoTextView tvTitle;

  private ActivitySpirometerResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TytoButton btnEnterManually, @NonNull ConstraintLayout clAnimation,
      @NonNull ImageView ivPairing, @NonNull ConstraintLayout manualSection,
      @NonNull SimpleToolbarBinding toolbarWrapper, @NonNull TytoUniversalVisual tuvDevice,
      @NonNull TytoTextView tvInstruction, @NonNull TytoTextView tvStatus,
      @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.btnEnterManually = btnEnterManually;
    this.clAnimation = clAnimation;
    this.ivPairing = ivPairing;
    this.manualSection = manualSection;
    this.toolbarWrapper = toolbarWrapper;
    this.tuvDevice = tuvDevice;
    this.tvInstruction = tvInstruction;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpirometerResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpirometerResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself; parent is
    // still passed so the root's layout params are built for it, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_spirometer_result, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpirometerResultBinding bind(@NonNull View rootView) {
    // Each step stores its id before the lookup, so after a break this holds the first id not
    // found; for example, if cl_animation is absent, id is R.id.cl_animation when the block is
    // left.
    int id;
    missingId: {
      id = R.id.btn_enter_manually;
      TytoButton btnEnterManually = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterManually == null) {
        break missingId;
      }

      id = R.id.cl_animation;
      ConstraintLayout clAnimation = ViewBindings.findChildViewById(rootView, id);
      if (clAnimation == null) {
        break missingId;
      }

      id = R.id.ivPairing;
      ImageView ivPairing = ViewBindings.findChildViewById(rootView, id);
      if (ivPairing == null) {
        break missingId;
      }

      id = R.id.manual_section;
      ConstraintLayout manualSection = ViewBindings.findChildViewById(rootView, id);
      if (manualSection == null) {
        break missingId;
      }

      id = R.id.toolbarWrapper;
      View toolbarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWrapper == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before tuv_device and the text
      // views are looked up.
      SimpleToolbarBinding binding_toolbarWrapper = SimpleToolbarBinding.bind(toolbarWrapper);

      id = R.id.tuv_device;
      TytoUniversalVisual tuvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tuvDevice == null) {
        break missingId;
      }

      id = R.id.tvInstruction;
      TytoTextView tvInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvInstruction == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TytoTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new ActivitySpirometerResultBinding((ConstraintLayout) rootView, btnEnterManually,
          clAnimation, ivPairing, manualSection, binding_toolbarWrapper, tuvDevice, tvInstruction,
          tvStatus, tvTitle);
    }
    // Reached only through a break; it turns the numeric id into its resource name, so a missing
    // button gives a message ending in id/btn_enter_manually.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
