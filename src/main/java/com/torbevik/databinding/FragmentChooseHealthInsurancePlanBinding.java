/*
 * Binds fragment_choose_health_insurance_plan to a ConstraintLayout root, a ButtonHolder, a
 * RecyclerView of plans and a TytoTextView title. The inflate overloads create the view and, if
 * asked, attach it before passing it to bind. bind resolves the three ids in field order and
 * throws on the first one missing, so an instance always has every field set.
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

public final class FragmentChooseHealthInsurancePlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  /**
   * The field is named after the rvHealthInsurerPlans id that bind looks up, not after the class
   * name, so renaming the id in the layout changes this field's name as well.
   */
  @NonNull
  public final RecyclerView rvHealthInsurerPlans;

  @NonNull
  public final TytoTextView tvTitle;

  private FragmentChooseHealthInsurancePlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull RecyclerView rvHealthInsurerPlans,
      @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.rvHealthInsurerPlans = rvHealthInsurerPlans;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseHealthInsurancePlanBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseHealthInsurancePlanBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false here and addView below keep inflation and attaching separate; with attachToParent
    // false, the caller owns placing the root.
    View root = inflater.inflate(R.layout.fragment_choose_health_insurance_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseHealthInsurancePlanBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      // If buttonHolder is found but this list is not, the title lookup never runs and the error
      // names rvHealthInsurerPlans.
      id = R.id.rvHealthInsurerPlans;
      RecyclerView rvHealthInsurerPlans = ViewBindings.findChildViewById(rootView, id);
      if (rvHealthInsurerPlans == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentChooseHealthInsurancePlanBinding((ConstraintLayout) rootView, buttonHolder,
          rvHealthInsurerPlans, tvTitle);
    }
    // id is the resource id of the failed lookup; the thrown message appends its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
