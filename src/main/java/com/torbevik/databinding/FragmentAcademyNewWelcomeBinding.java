/*
 * Binds the fragment_academy_new_welcome layout, holding its root ConstraintLayout and six
 * required descendants. inflate creates the tree from the layout resource and passes it to bind;
 * bind can also be called on a view the caller inflated itself. bind checks the ids one after
 * another and stops at the first one absent, so the reported name depends on this lookup order,
 * not on the layout.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentAcademyNewWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TytoTextView subtitle;

  @NonNull
  public final TytoTextView subtitle2;

  @NonNull
  public final LinearLayoutCompat timeLayout;

  @NonNull
  public final TytoTextView title;

  private FragmentAcademyNewWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull AppCompatImageView image,
      @NonNull TytoTextView subtitle, @NonNull TytoTextView subtitle2,
      @NonNull LinearLayoutCompat timeLayout, @NonNull TytoTextView title) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.image = image;
    this.subtitle = subtitle;
    this.subtitle2 = subtitle2;
    this.timeLayout = timeLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAcademyNewWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAcademyNewWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards lets the parent supply layout parameters
    // during inflation, while attachment stays under the control of attachToParent.
    View root = inflater.inflate(R.layout.fragment_academy_new_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAcademyNewWelcomeBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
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

      id = R.id.subtitle;
      TytoTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.subtitle2;
      // subtitle and subtitle2 are both TytoTextView, so only their ids tell them apart, and the
      // type cast cannot catch a mix-up between them.
      TytoTextView subtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle2 == null) {
        break missingId;
      }

      id = R.id.timeLayout;
      // The result is cast to LinearLayoutCompat, which is not a subclass of LinearLayout, so a
      // plain LinearLayout with this id would throw ClassCastException.
      LinearLayoutCompat timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TytoTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameter list. Several parameters share a
      // type, so a misordered call would still compile and put views in the wrong fields.
      return new FragmentAcademyNewWelcomeBinding((ConstraintLayout) rootView, buttonHolder, image,
          subtitle, subtitle2, timeLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
