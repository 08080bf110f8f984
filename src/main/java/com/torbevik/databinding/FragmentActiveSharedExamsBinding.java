/*
 * Binds the fragment_active_shared_exams layout: a root ConstraintLayout holding a ButtonHolder, a
 * RecyclerView, a plain separator view and a TytoTextView. Callers go through inflate, which
 * produces the tree and delegates to bind, or call bind on an existing tree. Either way, each of
 * the four children must be present, or a NullPointerException names the first one not found.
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

public final class FragmentActiveSharedExamsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final RecyclerView rvActiveSharedExams;

  /**
   * Declared as View, so a widget of any class with this id passes the lookup.
   */
  @NonNull
  public final View topSeparator;

  @NonNull
  public final TytoTextView tvShareExamsEmpty;

  private FragmentActiveSharedExamsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull RecyclerView rvActiveSharedExams,
      @NonNull View topSeparator, @NonNull TytoTextView tvShareExamsEmpty) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.rvActiveSharedExams = rvActiveSharedExams;
    this.topSeparator = topSeparator;
    this.tvShareExamsEmpty = tvShareExamsEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActiveSharedExamsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes on the root view are not turned into
    // layout parameters here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActiveSharedExamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_active_shared_exams, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActiveSharedExamsBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.rvActiveSharedExams;
      RecyclerView rvActiveSharedExams = ViewBindings.findChildViewById(rootView, id);
      if (rvActiveSharedExams == null) {
        break missingId;
      }

      // From here on, the id resources use underscores while the fields use camel case
      // (top_separator versus topSeparator), so searching for a field name will not find its id.
      id = R.id.top_separator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      id = R.id.tv_share_exams_empty;
      TytoTextView tvShareExamsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvShareExamsEmpty == null) {
        break missingId;
      }

      return new FragmentActiveSharedExamsBinding((ConstraintLayout) rootView, buttonHolder,
          rvActiveSharedExams, topSeparator, tvShareExamsEmpty);
    }
    // id still holds the value of the lookup that failed, and getResourceName turns it into a
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
