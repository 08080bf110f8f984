/*
 * Binds the onboarding orientation hub layout. It exposes a button holder, an ExpandableLayout, a
 * finish-animation TytoUniversalVisual, a modules RecyclerView and a LinearLayout holding title
 * and subtitle texts. Both inflate overloads produce the layout root without attaching it through
 * the inflater and pass it to bind. bind resolves the seven children in a fixed order and stops at
 * the first missing id with an exception naming it. Otherwise it returns a holder whose final
 * fields are all set. Callers show getRoot's ConstraintLayout and read the public fields directly,
 * with no further lookups.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextView;
import com.torbevik.ui.widget.TytoUniversalVisual;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class FragmentOnboardingOrientationHubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  /**
   * Only the reference is stored; this class neither expands nor collapses it.
   */
  @NonNull
  public final ExpandableLayout expandableLayout;

  @NonNull
  public final TytoUniversalVisual finishAnimationUniversalVisual;

  @NonNull
  public final RecyclerView modulesRecyclerView;

  @NonNull
  public final TytoTextView subtitleTextView;

  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public final TytoTextView titleTextView;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private FragmentOnboardingOrientationHubBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull ExpandableLayout expandableLayout,
      @NonNull TytoUniversalVisual finishAnimationUniversalVisual,
      @NonNull RecyclerView modulesRecyclerView, @NonNull TytoTextView subtitleTextView,
      @NonNull LinearLayout textLayout, @NonNull TytoTextView titleTextView) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.expandableLayout = expandableLayout;
    this.finishAnimationUniversalVisual = finishAnimationUniversalVisual;
    this.modulesRecyclerView = modulesRecyclerView;
    this.subtitleTextView = subtitleTextView;
    this.textLayout = textLayout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingOrientationHubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingOrientationHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the return value is this layout's root, the view bind searches
    // and casts.
    View root = inflater.inflate(R.layout.fragment_onboarding_orientation_hub, parent, false);
    // Attaching requires a non-null parent. The view is added before bind runs, so a later bind
    // failure leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingOrientationHubBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before each lookup, so after a break it identifies the failing child. A
    // missing textLayout, for instance, is reported only after the five earlier lookups pass.
    missingId: {
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.expandableLayout;
      ExpandableLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout == null) {
        break missingId;
      }

      id = R.id.finishAnimationUniversalVisual;
      // The type is inferred from the variable, so a non-TytoUniversalVisual view with this id
      // throws ClassCastException instead of reaching the missing-id branch.
      TytoUniversalVisual finishAnimationUniversalVisual = ViewBindings.findChildViewById(rootView, id);
      if (finishAnimationUniversalVisual == null) {
        break missingId;
      }

      id = R.id.modulesRecyclerView;
      RecyclerView modulesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (modulesRecyclerView == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TytoTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.textLayout;
      LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TytoTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a ConstraintLayout; it
      // runs only after all seven children are found.
      return new FragmentOnboardingOrientationHubBinding((ConstraintLayout) rootView, buttonHolder,
          expandableLayout, finishAnimationUniversalVisual, modulesRecyclerView, subtitleTextView,
          textLayout, titleTextView);
    }
    // The numeric id is turned into its "package:type/entry" resource name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
