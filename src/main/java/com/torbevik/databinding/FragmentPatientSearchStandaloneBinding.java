/*
 * Binds the fragment_patient_search_standalone layout, rooted in a ConstraintLayout, to seven
 * typed children: a nested ConstraintLayout, a TytoEditText, two ImageViews, a RecyclerView and
 * two TytoTextViews. inflate produces the tree, and bind resolves each child by ID in declaration
 * order. Only when all are found does the private constructor store the views, so a binding's
 * fields are all non-null.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoEditText;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentPatientSearchStandaloneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSearchWidget;

  @NonNull
  public final TytoEditText etSwEdit;

  @NonNull
  public final ImageView ivSwClearIcon;

  @NonNull
  public final ImageView ivSwSearchIcon;

  @NonNull
  public final RecyclerView patientRecyclerView;

  @NonNull
  public final TytoTextView tvChoosePatient;

  @NonNull
  public final TytoTextView tvShowAllResults;

  private FragmentPatientSearchStandaloneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearchWidget, @NonNull TytoEditText etSwEdit,
      @NonNull ImageView ivSwClearIcon, @NonNull ImageView ivSwSearchIcon,
      @NonNull RecyclerView patientRecyclerView, @NonNull TytoTextView tvChoosePatient,
      @NonNull TytoTextView tvShowAllResults) {
    // Constructor arguments arrive in the same order as the fields and are stored without checks,
    // since bind has already done them.
    this.rootView = rootView;
    this.clSearchWidget = clSearchWidget;
    this.etSwEdit = etSwEdit;
    this.ivSwClearIcon = ivSwClearIcon;
    this.ivSwSearchIcon = ivSwSearchIcon;
    this.patientRecyclerView = patientRecyclerView;
    this.tvChoosePatient = tvChoosePatient;
    this.tvShowAllResults = tvShowAllResults;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPatientSearchStandaloneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatientSearchStandaloneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached. When attachToParent is true it is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_patient_search_standalone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPatientSearchStandaloneBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The IDs in this layout are snake_case, such as cl_search_widget, while the fields use
      // camelCase like clSearchWidget. The exception reports the snake_case ID.
      id = R.id.cl_search_widget;
      ConstraintLayout clSearchWidget = ViewBindings.findChildViewById(rootView, id);
      if (clSearchWidget == null) {
        break missingId;
      }

      id = R.id.et_sw_edit;
      TytoEditText etSwEdit = ViewBindings.findChildViewById(rootView, id);
      if (etSwEdit == null) {
        break missingId;
      }

      id = R.id.iv_sw_clear_icon;
      ImageView ivSwClearIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSwClearIcon == null) {
        break missingId;
      }

      // ivSwClearIcon and ivSwSearchIcon share the type ImageView, so only their IDs tell them
      // apart. The type check on assignment cannot catch the two being swapped in the layout.
      id = R.id.iv_sw_search_icon;
      ImageView ivSwSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSwSearchIcon == null) {
        break missingId;
      }

      id = R.id.patientRecyclerView;
      RecyclerView patientRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (patientRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_choose_patient;
      TytoTextView tvChoosePatient = ViewBindings.findChildViewById(rootView, id);
      if (tvChoosePatient == null) {
        break missingId;
      }

      id = R.id.tv_show_all_results;
      TytoTextView tvShowAllResults = ViewBindings.findChildViewById(rootView, id);
      if (tvShowAllResults == null) {
        break missingId;
      }

      // Seven successful lookups lead here; the root cast is the one remaining way bind can fail.
      return new FragmentPatientSearchStandaloneBinding((ConstraintLayout) rootView, clSearchWidget,
          etSwEdit, ivSwClearIcon, ivSwSearchIcon, patientRecyclerView, tvChoosePatient,
          tvShowAllResults);
    }
    // For example, if tv_show_all_results is the only absent view, the six earlier lookups pass,
    // id equals R.id.tv_show_all_results, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
