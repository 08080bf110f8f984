/*
 * Binds the pulse oximeter result layout, giving typed, non-null access to its button area, status
 * and toast areas, animation view, device visual, text views and included toolbar. The inflate
 * overloads build the tree and pass it to bind. bind resolves fourteen child ids in a fixed order
 * and wraps the toolbar include in SimpleToolbarBinding. It builds the instance only if every
 * lookup succeeds; otherwise it throws NullPointerException naming the first missing id. Fields
 * are final and assigned once, so they keep referring to this tree's views.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.torbevik.R;
import com.torbevik.ui.widget.TytoButton;
import com.torbevik.ui.widget.TytoTextView;
import com.torbevik.ui.widget.TytoUniversalVisual;

public final class ActivityPulseOximeterResultBinding implements ViewBinding {
  /**
   * bind casts the passed view to ConstraintLayout, so the root is always that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TytoButton btnEnterManually;

  @NonNull
  public final ConstraintLayout btnHolder;

  @NonNull
  public final ConstraintLayout clToast;

  @NonNull
  public final ImageView ivStatusIcon;

  @NonNull
  public final ImageView ivToastIcon;

  @NonNull
  public final TytoTextView ivToastMessage;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final LinearLayout statusLayout;

  /**
   * Nested binding for the included toolbar, so its children are reached through this object
   * rather than by further lookups.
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
  public final TytoTextView tvTips;

  @NonNull
  public final TytoTextView tvTitle;

  /**
   * Parameters share types (three ConstraintLayout, two ImageView, five TytoTextView), so the
   * argument order in bind must match this list exactly. A swap would compile and silently put the
   * wrong view in a field.
   */
  private ActivityPulseOximeterResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TytoButton btnEnterManually, @NonNull ConstraintLayout btnHolder,
      @NonNull ConstraintLayout clToast, @NonNull ImageView ivStatusIcon,
      @NonNull ImageView ivToastIcon, @NonNull TytoTextView ivToastMessage,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull LinearLayout statusLayout,
      @NonNull SimpleToolbarBinding toolbarWrapper, @NonNull TytoUniversalVisual tuvDevice,
      @NonNull TytoTextView tvInstruction, @NonNull TytoTextView tvStatus,
      @NonNull TytoTextView tvTips, @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.btnEnterManually = btnEnterManually;
    this.btnHolder = btnHolder;
    this.clToast = clToast;
    this.ivStatusIcon = ivStatusIcon;
    this.ivToastIcon = ivToastIcon;
    this.ivToastMessage = ivToastMessage;
    this.lottieAnimationView = lottieAnimationView;
    this.statusLayout = statusLayout;
    this.toolbarWrapper = toolbarWrapper;
    this.tuvDevice = tuvDevice;
    this.tvInstruction = tvInstruction;
    this.tvStatus = tvStatus;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPulseOximeterResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPulseOximeterResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than parent. Attaching is
    // done by hand only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_pulse_oximeter_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPulseOximeterResultBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and throw.
    int id;
    missingId: {
      // Lookups follow this order, so with both btn_enter_manually and clToast absent, the error
      // names btn_enter_manually. id always holds the constant of the check that broke out.
      id = R.id.btn_enter_manually;
      TytoButton btnEnterManually = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterManually == null) {
        break missingId;
      }

      id = R.id.btn_holder;
      ConstraintLayout btnHolder = ViewBindings.findChildViewById(rootView, id);
      if (btnHolder == null) {
        break missingId;
      }

      id = R.id.clToast;
      ConstraintLayout clToast = ViewBindings.findChildViewById(rootView, id);
      if (clToast == null) {
        break missingId;
      }

      id = R.id.iv_status_icon;
      ImageView ivStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusIcon == null) {
        break missingId;
      }

      id = R.id.ivToastIcon;
      ImageView ivToastIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivToastIcon == null) {
        break missingId;
      }

      id = R.id.ivToastMessage;
      TytoTextView ivToastMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivToastMessage == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.status_layout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.toolbarWrapper;
      // The include's root is looked up as a plain View, because it is wrapped in its own binding
      // on the next step instead of being stored directly.
      View toolbarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWrapper == null) {
        break missingId;
      }
      // Any exception from this nested bind propagates uncaught, skipping both the remaining
      // lookups and the throw below.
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

      id = R.id.tv_tips;
      TytoTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The cast requires the root to be a
      // ConstraintLayout, and the toolbar is passed as its nested binding.
      return new ActivityPulseOximeterResultBinding((ConstraintLayout) rootView, btnEnterManually,
          btnHolder, clToast, ivStatusIcon, ivToastIcon, ivToastMessage, lottieAnimationView,
          statusLayout, binding_toolbarWrapper, tuvDevice, tvInstruction, tvStatus, tvTips, tvTitle);
    }
    // Converts the failed id into its resource name. For example, a missing tv_tips view gives a
    // name ending in id/tv_tips, which is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
