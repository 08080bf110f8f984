/*
 * Provides typed access to the onboarding "item saved" layout: a button holder, a Lottie animation
 * view, scrolling content, a title and a description. Callers inflate through either overload,
 * which passes the unattached root to bind. bind checks each required child in declaration order
 * and throws on the first one it cannot find. The resulting holder's fields are final and
 * non-null, and getRoot returns the root ConstraintLayout.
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

import com.airbnb.lottie.LottieAnimationView;
import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentOnboardingItemSavedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  /**
   * The LottieAnimationView is found like any other child; its animation is not started or
   * configured here.
   */
  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final TytoTextView title;

  @NonNull
  public final TytoTextView tvDescription;

  private FragmentOnboardingItemSavedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull LottieAnimationView lottieAnimationView,
      @NonNull ConstraintLayout root, @NonNull NestedScrollView svContent,
      @NonNull TytoTextView title, @NonNull TytoTextView tvDescription) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.lottieAnimationView = lottieAnimationView;
    // This is the same ConstraintLayout as rootView, obtained by casting rather than by an id
    // lookup.
    this.root = root;
    this.svContent = svContent;
    this.title = title;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingItemSavedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingItemSavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives this layout's root view.
    View root = inflater.inflate(R.layout.fragment_onboarding_item_saved, parent, false);
    // Attaching with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingItemSavedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id assigned before each lookup is what the code after the block reports. For example, if
    // lottieAnimationView were missing, buttonHolder passes and the message ends in
    // "id/lottieAnimationView".
    missingId: {
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      // The generic lookup casts to LottieAnimationView implicitly, so a view of another type
      // under this id throws ClassCastException.
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, but only after
      // buttonHolder and lottieAnimationView have been found.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.sv_content;
      NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.title;
      TytoTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TytoTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The holder is built only after all five child lookups succeed, so no field is ever null.
      return new FragmentOnboardingItemSavedBinding((ConstraintLayout) rootView, buttonHolder,
          lottieAnimationView, root, svContent, title, tvDescription);
    }
    // The numeric id is turned into a readable resource name so the thrown message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
