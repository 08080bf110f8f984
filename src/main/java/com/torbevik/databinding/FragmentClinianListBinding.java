/*
 * Holds typed references to the views of the fragment_clinian_list layout: a second
 * ConstraintLayout, a message text view, a RecyclerView, a SwipeRefreshLayout and a separator
 * view. inflate builds the view tree and passes it to bind. bind resolves all five children by id
 * in a fixed order and either returns a complete instance or throws, naming the first one missing.
 * Fields are final and set once.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentClinianListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout distinct from the root; getRoot returns the root, not this one.
   */
  @NonNull
  public final ConstraintLayout availableHoursLayout;

  @NonNull
  public final TytoTextView availableHoursMessage;

  @NonNull
  public final RecyclerView providerList;

  @NonNull
  public final SwipeRefreshLayout providerListRefreshLayout;

  /**
   * Typed as plain View, so the lookup accepts any view class that carries the top_separator id.
   */
  @NonNull
  public final View topSeparator;

  private FragmentClinianListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout availableHoursLayout,
      @NonNull TytoTextView availableHoursMessage, @NonNull RecyclerView providerList,
      @NonNull SwipeRefreshLayout providerListRefreshLayout, @NonNull View topSeparator) {
    this.rootView = rootView;
    this.availableHoursLayout = availableHoursLayout;
    this.availableHoursMessage = availableHoursMessage;
    this.providerList = providerList;
    this.providerListRefreshLayout = providerListRefreshLayout;
    this.topSeparator = topSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClinianListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClinianListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; parent only lends layout params. Attaching is
    // done with addView, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_clinian_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClinianListBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the lookup. On a null result the break leaves that id for
    // the message, so if providerList and topSeparator were both missing, the exception would name
    // providerList.
    missingId: {
      id = R.id.availableHoursLayout;
      ConstraintLayout availableHoursLayout = ViewBindings.findChildViewById(rootView, id);
      if (availableHoursLayout == null) {
        break missingId;
      }

      id = R.id.availableHoursMessage;
      TytoTextView availableHoursMessage = ViewBindings.findChildViewById(rootView, id);
      if (availableHoursMessage == null) {
        break missingId;
      }

      id = R.id.providerList;
      RecyclerView providerList = ViewBindings.findChildViewById(rootView, id);
      if (providerList == null) {
        break missingId;
      }

      id = R.id.providerListRefreshLayout;
      SwipeRefreshLayout providerListRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (providerListRefreshLayout == null) {
        break missingId;
      }

      id = R.id.top_separator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      return new FragmentClinianListBinding((ConstraintLayout) rootView, availableHoursLayout,
          availableHoursMessage, providerList, providerListRefreshLayout, topSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
