/*
 * Binds the deep_link_instructions_dialog layout: a ConstraintLayout root and six children,
 * including two ExpandableExternalInstructionsView instances, a ScrollView and an ImageButton.
 * Both inflate overloads end in bind. bind resolves the children in a fixed order and either
 * returns a binding with every field set or throws, naming the first id it could not resolve.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.login.view.ExpandableExternalInstructionsView;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextView;

public final class DeepLinkInstructionsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  /**
   * pairingLayout and scheduleVisitLayout share a type, so only their ids keep them apart;
   * swapping those ids in bind would silently swap the fields.
   */
  @NonNull
  public final ExpandableExternalInstructionsView pairingLayout;

  @NonNull
  public final ExpandableExternalInstructionsView scheduleVisitLayout;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TytoTextView titleInstructions;

  @NonNull
  public final ImageButton xClose;

  private DeepLinkInstructionsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder,
      @NonNull ExpandableExternalInstructionsView pairingLayout,
      @NonNull ExpandableExternalInstructionsView scheduleVisitLayout,
      @NonNull ScrollView svContent, @NonNull TytoTextView titleInstructions,
      @NonNull ImageButton xClose) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.pairingLayout = pairingLayout;
    this.scheduleVisitLayout = scheduleVisitLayout;
    this.svContent = svContent;
    this.titleInstructions = titleInstructions;
    this.xClose = xClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeepLinkInstructionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeepLinkInstructionsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent only supplies layout params here; the view is attached
    // on the next lines instead.
    View root = inflater.inflate(R.layout.deep_link_instructions_dialog, parent, false);
    // Passing true with a null parent fails on addView, so attaching requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeepLinkInstructionsDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Six lookups run in declaration order: buttonHolder, pairingLayout, scheduleVisitLayout,
    // sv_content, titleInstructions, x_close. The first null breaks out. For example, if
    // everything through sv_content exists but titleInstructions is missing, id is
    // R.id.titleInstructions and x_close is never searched.
    missingId: {
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.pairingLayout;
      // findChildViewById returns the found view cast to the declared type of the variable it is
      // assigned to.
      ExpandableExternalInstructionsView pairingLayout = ViewBindings.findChildViewById(rootView, id);
      if (pairingLayout == null) {
        break missingId;
      }

      id = R.id.scheduleVisitLayout;
      ExpandableExternalInstructionsView scheduleVisitLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleVisitLayout == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.titleInstructions;
      TytoTextView titleInstructions = ViewBindings.findChildViewById(rootView, id);
      if (titleInstructions == null) {
        break missingId;
      }

      id = R.id.x_close;
      ImageButton xClose = ViewBindings.findChildViewById(rootView, id);
      if (xClose == null) {
        break missingId;
      }

      // Only the root needs a cast; every child already has its declared type from the lookup.
      return new DeepLinkInstructionsDialogBinding((ConstraintLayout) rootView, buttonHolder,
          pairingLayout, scheduleVisitLayout, svContent, titleInstructions, xClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only after a break, so the message always names the one view that stopped the
    // lookups.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
