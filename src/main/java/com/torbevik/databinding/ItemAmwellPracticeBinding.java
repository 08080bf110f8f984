/*
 * Gives typed access to a layout of three images, a nested ConstraintLayout and three text views
 * under a ConstraintLayout root. Callers either use inflate, which creates the tree and then binds
 * it, or call bind on an existing tree. bind resolves all seven children by id in field order and
 * throws a NullPointerException naming the first one it cannot find, so every field of a returned
 * binding is set. No public field aliases the root; it is reachable only through getRoot.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ItemAmwellPracticeBinding implements ViewBinding {
  /**
   * The only reference to the root; no public field duplicates it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivClock;

  @NonNull
  public final ImageView ivPracticeLogo;

  @NonNull
  public final ConstraintLayout practiceAvailableHours;

  @NonNull
  public final TytoTextView tvPracticeName;

  @NonNull
  public final TytoTextView tvPracticeSubtitle;

  @NonNull
  public final TytoTextView tvWorkingHours;

  private ItemAmwellPracticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivClock, @NonNull ImageView ivPracticeLogo,
      @NonNull ConstraintLayout practiceAvailableHours, @NonNull TytoTextView tvPracticeName,
      @NonNull TytoTextView tvPracticeSubtitle, @NonNull TytoTextView tvWorkingHours) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivClock = ivClock;
    this.ivPracticeLogo = ivPracticeLogo;
    this.practiceAvailableHours = practiceAvailableHours;
    this.tvPracticeName = tvPracticeName;
    this.tvPracticeSubtitle = tvPracticeSubtitle;
    this.tvWorkingHours = tvWorkingHours;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAmwellPracticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAmwellPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root rather than the parent, so bind
    // always receives the layout's own root; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_amwell_practice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAmwellPracticeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label gives every failed lookup one exit, and falling out of the block happens only by
    // break, since the block ends in a return.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_clock;
      ImageView ivClock = ViewBindings.findChildViewById(rootView, id);
      if (ivClock == null) {
        break missingId;
      }

      id = R.id.ivPracticeLogo;
      ImageView ivPracticeLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPracticeLogo == null) {
        break missingId;
      }

      id = R.id.practiceAvailableHours;
      ConstraintLayout practiceAvailableHours = ViewBindings.findChildViewById(rootView, id);
      if (practiceAvailableHours == null) {
        break missingId;
      }

      id = R.id.tvPracticeName;
      TytoTextView tvPracticeName = ViewBindings.findChildViewById(rootView, id);
      if (tvPracticeName == null) {
        break missingId;
      }

      id = R.id.tvPracticeSubtitle;
      TytoTextView tvPracticeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPracticeSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_working_hours;
      TytoTextView tvWorkingHours = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkingHours == null) {
        break missingId;
      }

      // The root is cast only at this point, so a root of another type throws ClassCastException
      // only after all seven lookups succeed.
      return new ItemAmwellPracticeBinding((ConstraintLayout) rootView, ivArrow, ivClock,
          ivPracticeLogo, practiceAvailableHours, tvPracticeName, tvPracticeSubtitle,
          tvWorkingHours);
    }
    // With tv_working_hours missing, for example, the six earlier checks pass and the message ends
    // with id/tv_working_hours.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
