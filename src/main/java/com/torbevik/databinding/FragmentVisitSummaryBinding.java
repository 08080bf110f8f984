/*
 * Gives typed access to the views of the visit summary layout through final fields, so callers
 * need no lookups of their own. Either inflate overload builds the view tree and hands its root to
 * bind, which finds each required child by id and passes them all to the private constructor. bind
 * can also be called directly on a tree that was inflated elsewhere. Once built, an instance holds
 * only these view references and no other state.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentVisitSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final View clinicianBottomSeparator;

  @NonNull
  public final View clinicianTopSeparator;

  @NonNull
  public final WebView notesWebView;

  @NonNull
  public final RecyclerView rvSummaryResults;

  @NonNull
  public final TytoTextView tvClinicianHeader;

  @NonNull
  public final TytoTextView tvEmptyData;

  @NonNull
  public final TytoTextView tvPatientName;

  @NonNull
  public final TytoTextView tvSummaryDate;

  /**
   * This constructor is private, so bind is the only way to get an instance, and every argument
   * comes from the same tree.
   */
  private FragmentVisitSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull View clinicianBottomSeparator,
      @NonNull View clinicianTopSeparator, @NonNull WebView notesWebView,
      @NonNull RecyclerView rvSummaryResults, @NonNull TytoTextView tvClinicianHeader,
      @NonNull TytoTextView tvEmptyData, @NonNull TytoTextView tvPatientName,
      @NonNull TytoTextView tvSummaryDate) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.clinicianBottomSeparator = clinicianBottomSeparator;
    this.clinicianTopSeparator = clinicianTopSeparator;
    this.notesWebView = notesWebView;
    this.rvSummaryResults = rvSummaryResults;
    this.tvClinicianHeader = tvClinicianHeader;
    this.tvEmptyData = tvEmptyData;
    this.tvPatientName = tvPatientName;
    this.tvSummaryDate = tvSummaryDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVisitSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout attributes from the XML are not turned into
    // LayoutParams, so the caller must supply them when it adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVisitSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here because with true, LayoutInflater returns the parent instead of
    // the inflated root, and bind needs the root. The parent still serves to build the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_visit_summary, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVisitSummaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so after a break id still names the view that was
    // missing. A break skips the return and falls through to the exception after the block.
    missingId: {
      id = R.id.buttonHolder;
      // The result is cast to the variable's type, so a view with this id but another class fails
      // with ClassCastException rather than producing a null.
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.clinician_bottom_separator;
      View clinicianBottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (clinicianBottomSeparator == null) {
        break missingId;
      }

      id = R.id.clinician_top_separator;
      View clinicianTopSeparator = ViewBindings.findChildViewById(rootView, id);
      if (clinicianTopSeparator == null) {
        break missingId;
      }

      id = R.id.notesWebView;
      WebView notesWebView = ViewBindings.findChildViewById(rootView, id);
      if (notesWebView == null) {
        break missingId;
      }

      id = R.id.rv_summaryResults;
      RecyclerView rvSummaryResults = ViewBindings.findChildViewById(rootView, id);
      if (rvSummaryResults == null) {
        break missingId;
      }

      id = R.id.tv_clinician_header;
      TytoTextView tvClinicianHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvClinicianHeader == null) {
        break missingId;
      }

      id = R.id.tv_empty_data;
      TytoTextView tvEmptyData = ViewBindings.findChildViewById(rootView, id);
      // Example: if tv_empty_data is absent, the six lookups before it succeed and this one
      // returns null. The two later lookups are skipped, and the message names tv_empty_data.
      if (tvEmptyData == null) {
        break missingId;
      }

      id = R.id.tv_patient_name;
      TytoTextView tvPatientName = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientName == null) {
        break missingId;
      }

      id = R.id.tv_summaryDate;
      TytoTextView tvSummaryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryDate == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException even
      // though all child lookups passed.
      return new FragmentVisitSummaryBinding((ConstraintLayout) rootView, buttonHolder,
          clinicianBottomSeparator, clinicianTopSeparator, notesWebView, rvSummaryResults,
          tvClinicianHeader, tvEmptyData, tvPatientName, tvSummaryDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
