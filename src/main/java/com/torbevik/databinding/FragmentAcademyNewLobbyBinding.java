/*
 * Binds the fragment_academy_new_lobby layout, exposing its root ConstraintLayout and five
 * required child views as final fields. Both inflate overloads end in bind, which resolves each
 * child by id in a fixed order. It either builds the binding with all five or throws naming the
 * first id not found. The fields are set once in the private constructor, so an instance always
 * holds the views of one inflated tree.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextView;
import com.torbevik.ui.widget.tips.TipsView;

public final class FragmentAcademyNewLobbyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TipsView tipsView;

  @NonNull
  public final TytoTextView title;

  private FragmentAcademyNewLobbyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull ButtonHolder buttonHolder,
      @NonNull AppCompatImageView image, @NonNull TipsView tipsView, @NonNull TytoTextView title) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.buttonHolder = buttonHolder;
    this.image = image;
    this.tipsView = tipsView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAcademyNewLobbyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the root view are not turned into layout
    // parameters, so use the three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAcademyNewLobbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_academy_new_lobby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAcademyNewLobbyBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottomLayout;
      // findChildViewById searches beneath rootView and its result is cast to the declared type. A
      // view with this id but another class therefore fails with ClassCastException rather than
      // taking the missing-id path.
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tipsView;
      TipsView tipsView = ViewBindings.findChildViewById(rootView, id);
      if (tipsView == null) {
        break missingId;
      }

      id = R.id.title;
      TytoTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; calling bind on any other
      // view fails here even after all five lookups succeed.
      return new FragmentAcademyNewLobbyBinding((ConstraintLayout) rootView, bottomLayout,
          buttonHolder, image, tipsView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
