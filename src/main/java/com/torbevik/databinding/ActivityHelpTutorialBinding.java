/*
 * Holds typed references to the activity_help_tutorial layout: a LinearLayout header, a
 * RecyclerView for the tutorial list and a toolbar subtree wrapped in
 * SimpleToolbarElevationBinding. inflate builds the tree and delegates to bind, which can also
 * bind a tree that already exists. bind resolves the three children in the order header, toolbar,
 * list. It stops at the first one not found and throws a NullPointerException with that view's
 * resource name.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;

public final class ActivityHelpTutorialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout practiceModeHeader;

  @NonNull
  public final SimpleToolbarElevationBinding toolbarWrapper;

  @NonNull
  public final RecyclerView tutorialsList;

  private ActivityHelpTutorialBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout practiceModeHeader,
      @NonNull SimpleToolbarElevationBinding toolbarWrapper, @NonNull RecyclerView tutorialsList) {
    this.rootView = rootView;
    this.practiceModeHeader = practiceModeHeader;
    this.toolbarWrapper = toolbarWrapper;
    this.tutorialsList = tutorialsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added to the parent separately,
    // and passing parent still lets the inflater derive layout params from it.
    View root = inflater.inflate(R.layout.activity_help_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpTutorialBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.practiceModeHeader;
      LinearLayout practiceModeHeader = ViewBindings.findChildViewById(rootView, id);
      if (practiceModeHeader == null) {
        break missingId;
      }

      id = R.id.toolbarWrapper;
      View toolbarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWrapper == null) {
        break missingId;
      }
      // The toolbar is bound as soon as its lookup succeeds, before the list is searched, so a
      // missing tutorialsList is only reported after this nested bind has run.
      SimpleToolbarElevationBinding binding_toolbarWrapper = SimpleToolbarElevationBinding.bind(toolbarWrapper);

      id = R.id.tutorialsList;
      RecyclerView tutorialsList = ViewBindings.findChildViewById(rootView, id);
      if (tutorialsList == null) {
        break missingId;
      }

      return new ActivityHelpTutorialBinding((LinearLayout) rootView, practiceModeHeader,
          binding_toolbarWrapper, tutorialsList);
    }
    // With only tutorialsList absent, id is R.id.tutorialsList here and the message ends with
    // id/tutorialsList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
