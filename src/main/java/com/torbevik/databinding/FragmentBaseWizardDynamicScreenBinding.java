/*
 * Inflates the fragment_base_wizard_dynamic_screen layout and binds its views into six public
 * final fields, one of them the outer ConstraintLayout itself. Both inflate overloads call bind,
 * which looks up each id under the root in turn. bind throws a NullPointerException naming the
 * first id that is absent, and otherwise builds the binding through the private constructor;
 * getRoot returns the same layout as the root field.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.ExoPlayerView;
import com.torbevik.ui.wizard.core.ui.widget.ProgressIndicationView;

public final class FragmentBaseWizardDynamicScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ExoPlayerView exoPlayerView;

  @NonNull
  public final ProgressIndicationView progressIndication;

  /**
   * Set from the root view by a cast, not by a lookup, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvItems;

  private FragmentBaseWizardDynamicScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull ConstraintLayout clBottom,
      @NonNull ExoPlayerView exoPlayerView, @NonNull ProgressIndicationView progressIndication,
      @NonNull ConstraintLayout root, @NonNull RecyclerView rvItems) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.clBottom = clBottom;
    this.exoPlayerView = exoPlayerView;
    this.progressIndication = progressIndication;
    this.root = root;
    this.rvItems = rvItems;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseWizardDynamicScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseWizardDynamicScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply to the inflated root while attaching stays
    // manual; attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.fragment_base_wizard_dynamic_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseWizardDynamicScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order and id is set before each one, so after a break it names the
    // first absent view and the remaining ids are skipped.
    missingId: {
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.exo_player_view;
      ExoPlayerView exoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayerView == null) {
        break missingId;
      }

      id = R.id.progress_indication;
      ProgressIndicationView progressIndication = ViewBindings.findChildViewById(rootView, id);
      if (progressIndication == null) {
        break missingId;
      }

      // Reached only after buttonHolder, cl_bottom, exo_player_view and progress_indication were
      // found; a root of another type then throws ClassCastException here, before rv_items is
      // checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      return new FragmentBaseWizardDynamicScreenBinding((ConstraintLayout) rootView, buttonHolder,
          clBottom, exoPlayerView, progressIndication, root, rvItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout lacking only rv_items passes every earlier check, including the cast,
    // then breaks with id set to R.id.rv_items, and the message names that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
