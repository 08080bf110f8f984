/*
 * Binds the fragment_ccm_reminder layout to typed references for its root ConstraintLayout, a
 * ButtonHolder and the frequency RecyclerView. Both inflate overloads end in bind, which looks
 * each child up by id and builds an instance only when all of them are found. A caller therefore
 * gets every field non-null, or gets an exception instead of a binding.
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

public final class FragmentCcmReminderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final RecyclerView rvFrequency;

  private FragmentCcmReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull RecyclerView rvFrequency) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.rvFrequency = rvFrequency;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCcmReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCcmReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view; the parent only supplies layout
    // parameters. Attaching happens below, and only when asked, so the view is never added twice.
    View root = inflater.inflate(R.layout.fragment_ccm_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCcmReminderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing: with both views
      // absent, the message names buttonHolder, not rv_frequency.
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.rv_frequency;
      RecyclerView rvFrequency = ViewBindings.findChildViewById(rootView, id);
      if (rvFrequency == null) {
        break missingId;
      }

      return new FragmentCcmReminderBinding((ConstraintLayout) rootView, buttonHolder, rvFrequency);
    }
    // id still holds the resource id of the lookup that failed, and it is turned into its full
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
