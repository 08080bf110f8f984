/*
 * Builds and holds a typed reference to the one bound child of the
 * dialog_fragment_flow_bottom_sheet layout, a TytoFlowUiControllerView, under a LinearLayout root.
 * The inflate overloads create the tree and hand it to bind. bind finds that one view by id and
 * returns an immutable holder, or throws naming the id when it is absent.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.flows.core.presentation.ui_controller.TytoFlowUiControllerView;

public final class DialogFragmentFlowBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TytoFlowUiControllerView tytoFlowController;

  private DialogFragmentFlowBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TytoFlowUiControllerView tytoFlowController) {
    this.rootView = rootView;
    this.tytoFlowController = tytoFlowController;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentFlowBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent and no attachment; the caller decides where the returned
    // root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentFlowBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_flow_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentFlowBottomSheetBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // With a single lookup the labeled block has one exit, so any thrown exception names
    // tyto_flow_controller.
    missingId: {
      id = R.id.tyto_flow_controller;
      TytoFlowUiControllerView tytoFlowController = ViewBindings.findChildViewById(rootView, id);
      if (tytoFlowController == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type makes this cast throw ClassCastException.
      return new DialogFragmentFlowBottomSheetBinding((LinearLayout) rootView, tytoFlowController);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
