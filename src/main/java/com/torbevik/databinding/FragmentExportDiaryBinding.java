/*
 * Binds fragment_export_diary's twelve required views to final fields behind a ConstraintLayout
 * root. These include a WebView, two DateSelectionView instances and a ScrollView. inflate builds
 * the tree, optionally attaches it to a parent, and passes the root to bind. bind resolves each id
 * in turn and constructs the binding only when every view is found. Otherwise it throws a
 * NullPointerException that names the first id that came back null.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextView;
import com.torbevik.ui.widget.diary.DateSelectionView;

public final class FragmentExportDiaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  /**
   * A child ConstraintLayout distinct from the root; use getRoot, not this field, for the whole
   * layout.
   */
  @NonNull
  public final ConstraintLayout clAgreeCheckbox;

  @NonNull
  public final DateSelectionView endDateView;

  @NonNull
  public final WebView exportWebView;

  @NonNull
  public final ImageView ivAgreeCheck;

  @NonNull
  public final DateSelectionView startDateView;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TytoTextView tvAgreeText;

  @NonNull
  public final TytoTextView tvDescription;

  @NonNull
  public final TytoTextView tvSubTitle;

  @NonNull
  public final TytoTextView tvTitle;

  /**
   * Typed as plain View, so only base View members are available on it without a cast.
   */
  @NonNull
  public final View viewSeparator;

  /**
   * Private; bind is its only caller and passes references it has already null-checked, and the
   * constructor only stores them.
   */
  private FragmentExportDiaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull ConstraintLayout clAgreeCheckbox,
      @NonNull DateSelectionView endDateView, @NonNull WebView exportWebView,
      @NonNull ImageView ivAgreeCheck, @NonNull DateSelectionView startDateView,
      @NonNull ScrollView svContent, @NonNull TytoTextView tvAgreeText,
      @NonNull TytoTextView tvDescription, @NonNull TytoTextView tvSubTitle,
      @NonNull TytoTextView tvTitle, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.clAgreeCheckbox = clAgreeCheckbox;
    this.endDateView = endDateView;
    this.exportWebView = exportWebView;
    this.ivAgreeCheck = ivAgreeCheck;
    this.startDateView = startDateView;
    this.svContent = svContent;
    this.tvAgreeText = tvAgreeText;
    this.tvDescription = tvDescription;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExportDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExportDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_export_diary, parent, false);
    // The inflater gets the parent for layout params only; attaching happens here once, so a null
    // parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExportDiaryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // The generic lookup casts to each variable's type, so a view with a matching id but a
      // different class throws ClassCastException rather than the missing-view error.
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.cl_agree_checkbox;
      ConstraintLayout clAgreeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (clAgreeCheckbox == null) {
        break missingId;
      }

      id = R.id.endDateView;
      DateSelectionView endDateView = ViewBindings.findChildViewById(rootView, id);
      if (endDateView == null) {
        break missingId;
      }

      // Example: if exportWebView is absent, buttonHolder, cl_agree_checkbox and endDateView were
      // already found but are discarded, and the exception names exportWebView.
      id = R.id.exportWebView;
      WebView exportWebView = ViewBindings.findChildViewById(rootView, id);
      if (exportWebView == null) {
        break missingId;
      }

      id = R.id.iv_agree_check;
      ImageView ivAgreeCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreeCheck == null) {
        break missingId;
      }

      id = R.id.startDateView;
      DateSelectionView startDateView = ViewBindings.findChildViewById(rootView, id);
      if (startDateView == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_agree_text;
      TytoTextView tvAgreeText = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeText == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TytoTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TytoTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_separator;
      // Any view class satisfies this lookup because the variable is a plain View; only a missing
      // id can make it fail.
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; the cast requires the layout root
      // to be a ConstraintLayout.
      return new FragmentExportDiaryBinding((ConstraintLayout) rootView, buttonHolder,
          clAgreeCheckbox, endDateView, exportWebView, ivAgreeCheck, startDateView, svContent,
          tvAgreeText, tvDescription, tvSubTitle, tvTitle, viewSeparator);
    }
    // id always holds the failing lookup's id here, since each break directly follows an
    // assignment and a null check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
