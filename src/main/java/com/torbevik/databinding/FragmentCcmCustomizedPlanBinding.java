/*
 * Gives typed access to the views of the layout `fragment_ccm_customized_plan`. `inflate` inflates
 * it and passes the root to `bind`. `bind` resolves seven required children by id: a
 * `ButtonHolder`, a `TytoTextView`, a `MaterialCardView`, a plain `TextView`, a
 * `RecyclerViewPageIndicatorView`, a `RecyclerView` and a nested `ConstraintLayout`. The root
 * itself is a `ConstraintLayout`, reached through `getRoot()`. All fields are final and assigned
 * only by the private constructor.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.RecyclerViewPageIndicatorView;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentCcmCustomizedPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final TytoTextView caption;

  @NonNull
  public final MaterialCardView cvCard;

  @NonNull
  public final TextView description;

  @NonNull
  public final RecyclerViewPageIndicatorView pageIndicator;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final ConstraintLayout titleLayout;

  private FragmentCcmCustomizedPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull TytoTextView caption,
      @NonNull MaterialCardView cvCard, @NonNull TextView description,
      @NonNull RecyclerViewPageIndicatorView pageIndicator, @NonNull RecyclerView rvItems,
      @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.caption = caption;
    this.cvCard = cvCard;
    this.description = description;
    this.pageIndicator = pageIndicator;
    this.rvItems = rvItems;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCcmCustomizedPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root is returned on its own, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCcmCustomizedPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation; it is added afterwards when asked. This keeps
    // `bind` working on this layout's root instead of the parent. A null parent with
    // attachToParent true throws `NullPointerException` at `addView`.
    View root = inflater.inflate(R.layout.fragment_ccm_customized_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCcmCustomizedPlanBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow this fixed order, with `id` left on the last one tried. If `cv_card` is
      // missing, `buttonHolder` and `caption` pass, the third check breaks out, and the message
      // names `cv_card`. The last four ids are never checked.
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.caption;
      TytoTextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.cv_card;
      MaterialCardView cvCard = ViewBindings.findChildViewById(rootView, id);
      if (cvCard == null) {
        break missingId;
      }

      id = R.id.description;
      // `description` is typed as a plain `TextView`, so the view with this id only has to be a
      // `TextView` or one of its subclasses.
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.pageIndicator;
      RecyclerViewPageIndicatorView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      // `titleLayout` is a separate descendant `ConstraintLayout`, not the root, and must exist
      // for `bind` to succeed.
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The root is cast only after all seven children are found, so a root of another type fails
      // here with `ClassCastException`.
      return new FragmentCcmCustomizedPlanBinding((ConstraintLayout) rootView, buttonHolder,
          caption, cvCard, description, pageIndicator, rvItems, titleLayout);
    }
    // Turns the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
