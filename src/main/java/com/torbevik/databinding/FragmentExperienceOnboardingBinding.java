/*
 * Binds fragment_experience_onboarding, a ConstraintLayout root holding five required views, to
 * final fields. Those views include a RecyclerView and custom widgets such as ButtonHolder and
 * TytoUniversalVisual. inflate and bind form one chain: inflate creates the tree and attaches it
 * if asked. bind then resolves the ids in a fixed order and builds the instance, or throws at the
 * first id not found under the root.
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

public final class FragmentExperienceOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout announcementLayout;

  @NonNull
  public final TytoTextView announcementTitle;

  @NonNull
  public final TytoUniversalVisual avatarUniversalVisual;

  @NonNull
  public final ButtonHolder buttonHolder;

  /**
   * The binding only holds this view and sets no adapter on it; whatever uses the binding has to
   * supply one.
   */
  @NonNull
  public final RecyclerView chatRecyclerView;

  private FragmentExperienceOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout announcementLayout, @NonNull TytoTextView announcementTitle,
      @NonNull TytoUniversalVisual avatarUniversalVisual, @NonNull ButtonHolder buttonHolder,
      @NonNull RecyclerView chatRecyclerView) {
    this.rootView = rootView;
    this.announcementLayout = announcementLayout;
    this.announcementTitle = announcementTitle;
    this.avatarUniversalVisual = avatarUniversalVisual;
    this.buttonHolder = buttonHolder;
    this.chatRecyclerView = chatRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExperienceOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent; the returned root is attached to nothing and lacks
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExperienceOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent shape the root's layout params while
    // the addView below stays the only attach, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_experience_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExperienceOnboardingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the views beneath rootView, so an id placed on the
      // root view itself would not be found by these lookups.
      id = R.id.announcementLayout;
      LinearLayout announcementLayout = ViewBindings.findChildViewById(rootView, id);
      if (announcementLayout == null) {
        break missingId;
      }

      id = R.id.announcementTitle;
      TytoTextView announcementTitle = ViewBindings.findChildViewById(rootView, id);
      if (announcementTitle == null) {
        break missingId;
      }

      id = R.id.avatarUniversalVisual;
      TytoUniversalVisual avatarUniversalVisual = ViewBindings.findChildViewById(rootView, id);
      if (avatarUniversalVisual == null) {
        break missingId;
      }

      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.chatRecyclerView;
      RecyclerView chatRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatRecyclerView == null) {
        break missingId;
      }

      // All five lookups succeeded; the cast throws ClassCastException if the layout's root is not
      // a ConstraintLayout.
      return new FragmentExperienceOnboardingBinding((ConstraintLayout) rootView,
          announcementLayout, announcementTitle, avatarUniversalVisual, buttonHolder,
          chatRecyclerView);
    }
    // Only a break reaches this point, so id names the first missing view and the lookups after it
    // were skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
