/*
 * Binds the disclaimer screen layout by finding thirteen child views by id once and holding them
 * in final fields, so callers can reach them without repeated lookups. Each inflate overload
 * builds the view tree from the layout resource and hands it to bind. bind checks every required
 * view in a fixed order and builds the instance only when all of them are present. The first
 * missing view stops binding with a NullPointerException that names its id. The top
 * ConstraintLayout is kept twice: getRoot returns it, and the public root field refers to the same
 * object.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextView;
import com.torbevik.ui.widget.TytoUniversalVisual;

public final class FragmentFeatureDisclaimerBinding implements ViewBinding {
  /**
   * The top view given to bind, kept privately so getRoot can return it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final ConstraintLayout clUserManual;

  @NonNull
  public final CardView cvLegend;

  @NonNull
  public final ImageView ivLegendDisclaimer;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Not looked up by id: bind fills it with the same object as rootView, so both refer to the top
   * layout.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvLegend;

  @NonNull
  public final TytoTextView subtitleTextView;

  @NonNull
  public final TytoTextView titleTextView;

  @NonNull
  public final TytoTextView tvLegendDisclaimer;

  @NonNull
  public final TytoTextView tvLegendTitle;

  @NonNull
  public final TytoUniversalVisual universalVisual;

  @NonNull
  public final RecyclerView usageInfo;

  @NonNull
  public final ImageView userManualImageView;

  /**
   * Only bind calls this, and only after every lookup has succeeded, which is what allows each
   * field to be non-null.
   */
  private FragmentFeatureDisclaimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull ConstraintLayout clUserManual,
      @NonNull CardView cvLegend, @NonNull ImageView ivLegendDisclaimer,
      @NonNull NestedScrollView nestedScrollView, @NonNull ConstraintLayout root,
      @NonNull RecyclerView rvLegend, @NonNull TytoTextView subtitleTextView,
      @NonNull TytoTextView titleTextView, @NonNull TytoTextView tvLegendDisclaimer,
      @NonNull TytoTextView tvLegendTitle, @NonNull TytoUniversalVisual universalVisual,
      @NonNull RecyclerView usageInfo, @NonNull ImageView userManualImageView) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.clUserManual = clUserManual;
    this.cvLegend = cvLegend;
    this.ivLegendDisclaimer = ivLegendDisclaimer;
    this.nestedScrollView = nestedScrollView;
    this.root = root;
    this.rvLegend = rvLegend;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
    this.tvLegendDisclaimer = tvLegendDisclaimer;
    this.tvLegendTitle = tvLegendTitle;
    this.universalVisual = universalVisual;
    this.usageInfo = usageInfo;
    this.userManualImageView = userManualImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the tree stays detached and the caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static FragmentFeatureDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeatureDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here and done by hand below, because passing true would make the
    // inflater return the parent instead of the new view, which bind could not use. The parent is
    // still passed so the inflater can build layout params that suit it.
    View root = inflater.inflate(R.layout.fragment_feature_disclaimer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, since it is cast below. The generic lookup casts each
   * found view to the declared local type, so a view of the wrong class fails with
   * ClassCastException at its assignment.
   */
  @NonNull
  public static FragmentFeatureDisclaimerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so at a break id still holds the id that was not found.
    // For example, if buttonHolder exists but clUserManual does not, the block exits after the
    // second step with id equal to R.id.clUserManual.
    missingId: {
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.clUserManual;
      ConstraintLayout clUserManual = ViewBindings.findChildViewById(rootView, id);
      if (clUserManual == null) {
        break missingId;
      }

      id = R.id.cvLegend;
      CardView cvLegend = ViewBindings.findChildViewById(rootView, id);
      if (cvLegend == null) {
        break missingId;
      }

      id = R.id.ivLegendDisclaimer;
      ImageView ivLegendDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (ivLegendDisclaimer == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so it cannot break out of the block; it fails only with
      // ClassCastException when rootView is another type.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.rvLegend;
      RecyclerView rvLegend = ViewBindings.findChildViewById(rootView, id);
      if (rvLegend == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TytoTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TytoTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.tvLegendDisclaimer;
      TytoTextView tvLegendDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvLegendDisclaimer == null) {
        break missingId;
      }

      id = R.id.tvLegendTitle;
      TytoTextView tvLegendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLegendTitle == null) {
        break missingId;
      }

      id = R.id.universalVisual;
      TytoUniversalVisual universalVisual = ViewBindings.findChildViewById(rootView, id);
      if (universalVisual == null) {
        break missingId;
      }

      id = R.id.usageInfo;
      RecyclerView usageInfo = ViewBindings.findChildViewById(rootView, id);
      if (usageInfo == null) {
        break missingId;
      }

      id = R.id.userManualImageView;
      ImageView userManualImageView = ViewBindings.findChildViewById(rootView, id);
      if (userManualImageView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned views.
      return new FragmentFeatureDisclaimerBinding((ConstraintLayout) rootView, buttonHolder,
          clUserManual, cvLegend, ivLegendDisclaimer, nestedScrollView, root, rvLegend,
          subtitleTextView, titleTextView, tvLegendDisclaimer, tvLegendTitle, universalVisual,
          usageInfo, userManualImageView);
    }
    // Turns the numeric id into its "package:type/entry" resource name, so in the example above
    // the message ends in "id/clUserManual".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
