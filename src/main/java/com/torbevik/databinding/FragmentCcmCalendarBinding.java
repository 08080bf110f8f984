/*
 * Gives typed access to the views of the layout `fragment_ccm_calendar`. `inflate` builds the tree
 * and forwards the root to `bind`. `bind` requires a `WebView`, a `Guideline`, a nested
 * `ConstraintLayout`, a `ProgressBar` and a `TytoTextView` to be found by id. The root is a
 * `ConstraintLayout` exposed only through `getRoot()`, while each child is a public final field
 * set once in the constructor.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentCcmCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView calendarWebView;

  @NonNull
  public final Guideline loadingGuideline;

  @NonNull
  public final ConstraintLayout loadingOverlay;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TytoTextView tvLoading;

  private FragmentCcmCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView calendarWebView, @NonNull Guideline loadingGuideline,
      @NonNull ConstraintLayout loadingOverlay, @NonNull ProgressBar progressBar,
      @NonNull TytoTextView tvLoading) {
    this.rootView = rootView;
    this.calendarWebView = calendarWebView;
    this.loadingGuideline = loadingGuideline;
    this.loadingOverlay = loadingOverlay;
    this.progressBar = progressBar;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCcmCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller decides later where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCcmCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added manually if requested, so `bind` always sees
    // this layout's root. attachToParent true with a null parent throws `NullPointerException`.
    View root = inflater.inflate(R.layout.fragment_ccm_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCcmCalendarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Children are checked in this fixed order, with `id` tracking the current one. If
      // `progressBar` alone is missing, the first three checks pass and the error names
      // `progressBar`. `tvLoading` is left unchecked.
      id = R.id.calendarWebView;
      WebView calendarWebView = ViewBindings.findChildViewById(rootView, id);
      if (calendarWebView == null) {
        break missingId;
      }

      id = R.id.loadingGuideline;
      // A `Guideline` is a view in the tree, so it is required here like any visible child. A
      // layout without it fails `bind`.
      Guideline loadingGuideline = ViewBindings.findChildViewById(rootView, id);
      if (loadingGuideline == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      // `loadingOverlay` is a `ConstraintLayout` found as a descendant, separate from the root,
      // which is also a `ConstraintLayout`.
      ConstraintLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TytoTextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // The root is cast to `ConstraintLayout` only after every lookup succeeds, so a wrong root
      // type shows up as `ClassCastException` at this point.
      return new FragmentCcmCalendarBinding((ConstraintLayout) rootView, calendarWebView,
          loadingGuideline, loadingOverlay, progressBar, tvLoading);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
