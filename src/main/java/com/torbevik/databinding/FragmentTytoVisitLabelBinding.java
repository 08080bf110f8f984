/*
 * Binds six views of its layout to public final fields under a ConstraintLayout root: a
 * ButtonHolder, a TytoEditText, a LinearLayout and three TytoTextViews. The one-argument inflate
 * delegates to the three-argument one. That method inflates the layout, optionally adds it to
 * parent and hands the root to bind. bind resolves each id in a fixed order and calls the private
 * constructor only after all six lookups succeed, so every field of a constructed holder refers to
 * a view that was found.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoEditText;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentTytoVisitLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final TytoEditText edtVisitLabel;

  /**
   * The lookup result is assigned to a LinearLayout variable. The view declared as ll_content must
   * therefore be a LinearLayout or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TytoTextView tvSubtitle;

  @NonNull
  public final TytoTextView tvTitle;

  @NonNull
  public final TytoTextView tvVisitLabel;

  private FragmentTytoVisitLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull TytoEditText edtVisitLabel,
      @NonNull LinearLayout llContent, @NonNull TytoTextView tvSubtitle,
      @NonNull TytoTextView tvTitle, @NonNull TytoTextView tvVisitLabel) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.edtVisitLabel = edtVisitLabel;
    this.llContent = llContent;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvVisitLabel = tvVisitLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTytoVisitLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attach false leaves the returned root detached, so the caller
    // must place it in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTytoVisitLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout root itself rather than parent, which is the
    // view bind needs. When attachToParent is true, the addView below attaches it afterwards.
    View root = inflater.inflate(R.layout.fragment_tyto_visit_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTytoVisitLabelBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_holder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      // Lookups stop at the first failure. If both edt_visit_label and tv_title are absent, the
      // exception names edt_visit_label because it is checked earlier, and the tv_title lookup
      // never runs.
      id = R.id.edt_visit_label;
      TytoEditText edtVisitLabel = ViewBindings.findChildViewById(rootView, id);
      if (edtVisitLabel == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TytoTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_visit_label;
      TytoTextView tvVisitLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitLabel == null) {
        break missingId;
      }

      // The constructor arguments are positional. tvSubtitle, tvTitle and tvVisitLabel share a
      // type, so swapping them would still compile but would bind the wrong views.
      return new FragmentTytoVisitLabelBinding((ConstraintLayout) rootView, buttonHolder,
          edtVisitLabel, llContent, tvSubtitle, tvTitle, tvVisitLabel);
    }
    // id still holds the constant whose lookup returned null. getResourceName turns it into text
    // of the form package:id/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
