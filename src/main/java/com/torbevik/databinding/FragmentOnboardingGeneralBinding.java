/*
 * Binds the general onboarding page, exposing its button holder, scrolling content, title,
 * description and a TytoUniversalVisual as typed fields. The inflate overloads create the view
 * tree and delegate to bind, which verifies each required child in order and either builds the
 * holder or throws for the first missing one. The root is exposed both through getRoot and as the
 * public root field, and both refer to the same ConstraintLayout.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextView;
import com.torbevik.ui.widget.TytoUniversalVisual;

public final class FragmentOnboardingGeneralBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final TytoTextView title;

  @NonNull
  public final TytoTextView tvDescription;

  @NonNull
  public final TytoUniversalVisual universalVisual;

  private FragmentOnboardingGeneralBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull ConstraintLayout root,
      @NonNull NestedScrollView svContent, @NonNull TytoTextView title,
      @NonNull TytoTextView tvDescription, @NonNull TytoUniversalVisual universalVisual) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    // root and rootView refer to the same view, because bind casts rootView for both.
    this.root = root;
    this.svContent = svContent;
    this.title = title;
    this.tvDescription = tvDescription;
    this.universalVisual = universalVisual;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is this layout's root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_onboarding_general, parent, false);
    // A null parent combined with a true flag fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingGeneralBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Storing id before each lookup lets the break report exactly which child was missing; only
    // the first missing child in this order is reported.
    missingId: {
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      // This cast comes after the buttonHolder check, so a missing buttonHolder is reported by
      // name before a wrong root type could raise ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.sv_content;
      NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.title;
      // The id is also used by other layouts; the lookup only searches below this root, so it
      // finds this layout's own title.
      TytoTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TytoTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.universalVisual;
      TytoUniversalVisual universalVisual = ViewBindings.findChildViewById(rootView, id);
      if (universalVisual == null) {
        break missingId;
      }

      // The first argument repeats the cast of rootView, filling the private rootView field that
      // getRoot returns.
      return new FragmentOnboardingGeneralBinding((ConstraintLayout) rootView, buttonHolder, root,
          svContent, title, tvDescription, universalVisual);
    }
    // The numeric id is turned into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
