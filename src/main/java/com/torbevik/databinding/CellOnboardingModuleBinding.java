/*
 * Binds the cell_onboarding_module layout to typed references for its thirteen required child
 * views. Both inflate methods build the view tree and pass its root to bind. bind looks up every
 * child by id and only then creates the holder. The root must be a CardView. Every field is final,
 * so a binding keeps pointing at the one tree it was built from; callers reach the children
 * through the public fields and the root through getRoot.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoMaterialButton;
import com.torbevik.ui.widget.TytoTextView;
import com.torbevik.ui.widget.TytoUniversalVisual;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing which
 * layout it holds.
 */
public final class CellOnboardingModuleBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, whose return type is narrowed to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TytoMaterialButton button;

  @NonNull
  public final ConstraintLayout clLeftSideLayout;

  @NonNull
  public final ImageView completionStatusImageView;

  @NonNull
  public final TytoTextView estimatedTimeTextView;

  /**
   * Typed as the external ExpandableLayout class, so the expandableLayout id in the layout must
   * name a view of that class, or bind fails on the cast.
   */
  @NonNull
  public final ExpandableLayout expandableLayout;

  @NonNull
  public final ImageView lockStatusImageView;

  @NonNull
  public final ImageView markImageView;

  @NonNull
  public final TytoUniversalVisual moduleUniversalVisual;

  @NonNull
  public final ConstraintLayout rightSideLayout;

  @NonNull
  public final TytoMaterialButton secondaryButton;

  @NonNull
  public final TytoTextView subtitleTextView;

  @NonNull
  public final LinearLayout textHolderLayout;

  @NonNull
  public final TytoTextView titleTextView;

  /**
   * Private, so instances come only from bind after every lookup has returned non-null; the
   * constructor stores its arguments without checking them.
   */
  private CellOnboardingModuleBinding(@NonNull CardView rootView,
      @NonNull TytoMaterialButton button, @NonNull ConstraintLayout clLeftSideLayout,
      @NonNull ImageView completionStatusImageView, @NonNull TytoTextView estimatedTimeTextView,
      @NonNull ExpandableLayout expandableLayout, @NonNull ImageView lockStatusImageView,
      @NonNull ImageView markImageView, @NonNull TytoUniversalVisual moduleUniversalVisual,
      @NonNull ConstraintLayout rightSideLayout, @NonNull TytoMaterialButton secondaryButton,
      @NonNull TytoTextView subtitleTextView, @NonNull LinearLayout textHolderLayout,
      @NonNull TytoTextView titleTextView) {
    this.rootView = rootView;
    this.button = button;
    this.clLeftSideLayout = clLeftSideLayout;
    this.completionStatusImageView = completionStatusImageView;
    this.estimatedTimeTextView = estimatedTimeTextView;
    this.expandableLayout = expandableLayout;
    this.lockStatusImageView = lockStatusImageView;
    this.markImageView = markImageView;
    this.moduleUniversalVisual = moduleUniversalVisual;
    this.rightSideLayout = rightSideLayout;
    this.secondaryButton = secondaryButton;
    this.subtitleTextView = subtitleTextView;
    this.textHolderLayout = textHolderLayout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the inflater has no parent from which to build layout params for
   * the root, and nothing is attached.
   */
  @NonNull
  public static CellOnboardingModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root's layout params are built from it, with
   * attachToRoot always false; the root is then added by hand when attachToParent is true, which
   * requires a non-null parent. Either way the root goes through bind.
   */
  @NonNull
  public static CellOnboardingModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_onboarding_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the ids in a fixed order with ViewBindings.findChildViewById, which searches below
   * rootView; the first null stops the search. Example: if button is found but cl_left_side_layout
   * is not, the error names cl_left_side_layout even when later views are also missing.
   */
  @NonNull
  public static CellOnboardingModuleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button;
      // Assigning the generic lookup result to a typed local inserts a cast, so a view of another
      // class under this id throws ClassCastException rather than yielding null.
      TytoMaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.cl_left_side_layout;
      ConstraintLayout clLeftSideLayout = ViewBindings.findChildViewById(rootView, id);
      if (clLeftSideLayout == null) {
        break missingId;
      }

      id = R.id.completionStatusImageView;
      ImageView completionStatusImageView = ViewBindings.findChildViewById(rootView, id);
      if (completionStatusImageView == null) {
        break missingId;
      }

      id = R.id.estimatedTimeTextView;
      TytoTextView estimatedTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (estimatedTimeTextView == null) {
        break missingId;
      }

      id = R.id.expandableLayout;
      ExpandableLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout == null) {
        break missingId;
      }

      id = R.id.lockStatusImageView;
      ImageView lockStatusImageView = ViewBindings.findChildViewById(rootView, id);
      if (lockStatusImageView == null) {
        break missingId;
      }

      id = R.id.markImageView;
      ImageView markImageView = ViewBindings.findChildViewById(rootView, id);
      if (markImageView == null) {
        break missingId;
      }

      id = R.id.moduleUniversalVisual;
      TytoUniversalVisual moduleUniversalVisual = ViewBindings.findChildViewById(rootView, id);
      if (moduleUniversalVisual == null) {
        break missingId;
      }

      id = R.id.rightSideLayout;
      ConstraintLayout rightSideLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightSideLayout == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      TytoMaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TytoTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.textHolderLayout;
      LinearLayout textHolderLayout = ViewBindings.findChildViewById(rootView, id);
      if (textHolderLayout == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TytoTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a CardView.
      return new CellOnboardingModuleBinding((CardView) rootView, button, clLeftSideLayout,
          completionStatusImageView, estimatedTimeTextView, expandableLayout, lockStatusImageView,
          markImageView, moduleUniversalVisual, rightSideLayout, secondaryButton, subtitleTextView,
          textHolderLayout, titleTextView);
    }
    // The numeric id is turned into its resource name to make the message readable; throwing here
    // means no partly filled binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
