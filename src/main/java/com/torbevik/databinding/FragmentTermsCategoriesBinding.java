/*
 * Binds the fragment_terms_categories layout: both inflate overloads end in bind, which finds five
 * child views by id beneath the root and hands them, with the root cast to ConstraintLayout, to
 * the private constructor. If any view is missing, bind throws a NullPointerException with that
 * view's resource name, so all fields of a returned binding are set.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentTermsCategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCategories;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup, and no
   * class-specific methods are available through this field.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final ButtonHolder submitBtnHolder;

  @NonNull
  public final TytoTextView tvDescription;

  @NonNull
  public final TytoTextView tvTitle;

  private FragmentTermsCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCategories, @NonNull View separator,
      @NonNull ButtonHolder submitBtnHolder, @NonNull TytoTextView tvDescription,
      @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.rvCategories = rvCategories;
    this.separator = separator;
    this.submitBtnHolder = submitBtnHolder;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermsCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches through addView only when attachToParent is
    // true. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_terms_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsCategoriesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rvCategories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.separator;
      // The only lookup here that cannot fail on type, because any view is assignable to View; the
      // other lookups throw ClassCastException if the id sits on a view of a different class.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.submitBtnHolder;
      ButtonHolder submitBtnHolder = ViewBindings.findChildViewById(rootView, id);
      if (submitBtnHolder == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TytoTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentTermsCategoriesBinding((ConstraintLayout) rootView, rvCategories, separator,
          submitBtnHolder, tvDescription, tvTitle);
    }
    // Names the first view missing in lookup order. For example, a layout lacking submitBtnHolder
    // yields "Missing required view with ID: package:id/submitBtnHolder", even if tvTitle is also
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
