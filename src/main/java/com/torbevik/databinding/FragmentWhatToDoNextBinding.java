/*
 * Wraps the inflated fragment_what_to_do_next layout in an object with direct, typed references to
 * its root ConstraintLayout and ten child views, so callers avoid repeated findViewById lookups.
 * Both inflate overloads funnel into bind. bind looks up every required child by ID and then
 * either builds the binding through the private constructor or throws if any child is absent. Each
 * reference is final and set once, so a binding always reflects the view tree it was built from.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentWhatToDoNextBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, so the interface accessor is the single path to
   * the root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPatientHistory;

  @NonNull
  public final ImageView ivPatientHistoryArrow;

  @NonNull
  public final ConstraintLayout patientHistory;

  @NonNull
  public final RecyclerView rvServiceLines;

  @NonNull
  public final TytoTextView tvPatientHistoryTitle;

  @NonNull
  public final TytoTextView tvPatientName;

  @NonNull
  public final TytoTextView tvPatientTitle;

  @NonNull
  public final TytoTextView tvUnreadBubble;

  @NonNull
  public final RelativeLayout vUnreadBubble;

  @NonNull
  public final View viewDivider1;

  /**
   * Private so that instances come only from bind, which has already confirmed that every argument
   * was found and is non-null.
   */
  private FragmentWhatToDoNextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPatientHistory, @NonNull ImageView ivPatientHistoryArrow,
      @NonNull ConstraintLayout patientHistory, @NonNull RecyclerView rvServiceLines,
      @NonNull TytoTextView tvPatientHistoryTitle, @NonNull TytoTextView tvPatientName,
      @NonNull TytoTextView tvPatientTitle, @NonNull TytoTextView tvUnreadBubble,
      @NonNull RelativeLayout vUnreadBubble, @NonNull View viewDivider1) {
    this.rootView = rootView;
    this.ivPatientHistory = ivPatientHistory;
    this.ivPatientHistoryArrow = ivPatientHistoryArrow;
    this.patientHistory = patientHistory;
    this.rvServiceLines = rvServiceLines;
    this.tvPatientHistoryTitle = tvPatientHistoryTitle;
    this.tvPatientName = tvPatientName;
    this.tvPatientTitle = tvPatientTitle;
    this.tvUnreadBubble = tvUnreadBubble;
    this.vUnreadBubble = vUnreadBubble;
    this.viewDivider1 = viewDivider1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams
   * until the view is later added to a container.
   */
  @NonNull
  public static FragmentWhatToDoNextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhatToDoNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams for the root.
    // Attaching is always left to the explicit addView below, which is why false is fixed here.
    View root = inflater.inflate(R.layout.fragment_what_to_do_next, parent, false);
    // Setting attachToParent to true requires a non-null parent, because addView is then called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root, never on the parent, so lookups stay within this layout even
    // after it joins a container.
    return bind(root);
  }

  @NonNull
  public static FragmentWhatToDoNextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so when a check breaks out of this block,
    // id still names the view that was not found. Lookups run in field order and stop at the first
    // absence; if both tv_patient_name and view_divider1 are missing, only tv_patient_name is
    // reported.
    missingId: {
      id = R.id.ivPatientHistory;
      // findChildViewById searches the root's descendants rather than the root itself, and returns
      // null when no descendant carries the ID.
      ImageView ivPatientHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivPatientHistory == null) {
        break missingId;
      }

      id = R.id.ivPatientHistoryArrow;
      ImageView ivPatientHistoryArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPatientHistoryArrow == null) {
        break missingId;
      }

      id = R.id.patientHistory;
      ConstraintLayout patientHistory = ViewBindings.findChildViewById(rootView, id);
      if (patientHistory == null) {
        break missingId;
      }

      id = R.id.rv_service_lines;
      RecyclerView rvServiceLines = ViewBindings.findChildViewById(rootView, id);
      if (rvServiceLines == null) {
        break missingId;
      }

      id = R.id.tvPatientHistoryTitle;
      TytoTextView tvPatientHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientHistoryTitle == null) {
        break missingId;
      }

      id = R.id.tv_patient_name;
      TytoTextView tvPatientName = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientName == null) {
        break missingId;
      }

      id = R.id.tv_patient_title;
      TytoTextView tvPatientTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientTitle == null) {
        break missingId;
      }

      id = R.id.tvUnreadBubble;
      TytoTextView tvUnreadBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadBubble == null) {
        break missingId;
      }

      id = R.id.vUnreadBubble;
      RelativeLayout vUnreadBubble = ViewBindings.findChildViewById(rootView, id);
      if (vUnreadBubble == null) {
        break missingId;
      }

      id = R.id.view_divider1;
      View viewDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider1 == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type fails
      // here with a ClassCastException rather than the missing-view error.
      return new FragmentWhatToDoNextBinding((ConstraintLayout) rootView, ivPatientHistory,
          ivPatientHistoryArrow, patientHistory, rvServiceLines, tvPatientHistoryTitle,
          tvPatientName, tvPatientTitle, tvUnreadBubble, vUnreadBubble, viewDivider1);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full
    // package:type/entry name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
