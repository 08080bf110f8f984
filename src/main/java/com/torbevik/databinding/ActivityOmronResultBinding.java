/*
 * Binds the result screen layout, a ConstraintLayout root, to seven fields: a manual-entry button
 * and its holder, a nested toolbar binding, a visual widget and three text views. Both inflate
 * overloads end in bind, which checks each id in a fixed order and builds the object only when all
 * are found. The first missing id stops the process with an exception. The toolbar view is wrapped
 * by SimpleToolbarBinding.bind, so callers get a nested binding instead of a raw view.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoButton;
import com.torbevik.ui.widget.TytoTextView;
import com.torbevik.ui.widget.TytoUniversalVisual;

public final class ActivityOmronResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TytoButton btnEnterManually;

  /**
   * A separate ConstraintLayout found by id beneath the root, distinct from the object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout btnHolder;

  /**
   * Nested binding for the toolbar; its views are reached through its own fields rather than
   * directly from this class.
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

  /**
   * Private, so only bind creates instances. Two ConstraintLayout and three TytoTextView
   * parameters share types, so the argument order in bind must match this list exactly.
   */
  private ActivityOmronResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TytoButton btnEnterManually, @NonNull ConstraintLayout btnHolder,
      @NonNull SimpleToolbarBinding toolbarWrapper, @NonNull TytoUniversalVisual tuvDevice,
      @NonNull TytoTextView tvInstruction, @NonNull TytoTextView tvStatus,
      @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.btnEnterManually = btnEnterManually;
    this.btnHolder = btnHolder;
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
  public static ActivityOmronResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOmronResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's own root comes back; a true attachToParent requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_omron_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOmronResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button and its holder are looked up first, so if they and the toolbar are all absent,
      // the error names btn_enter_manually.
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

      id = R.id.toolbarWrapper;
      View toolbarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWrapper == null) {
        break missingId;
      }
      // Runs only after the toolbar view was found, and before the remaining four lookups, so a
      // failure inside it surfaces ahead of theirs.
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

      // The cast requires the layout root to be a ConstraintLayout; otherwise a ClassCastException
      // is thrown here.
      return new ActivityOmronResultBinding((ConstraintLayout) rootView, btnEnterManually, btnHolder,
          binding_toolbarWrapper, tuvDevice, tvInstruction, tvStatus, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
