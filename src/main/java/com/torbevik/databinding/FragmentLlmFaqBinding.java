/*
 * Gives typed access to the views of the fragment_llm_faq layout. Either inflate overload builds
 * the view tree and passes its root to bind, which finds each required child by id and hands them
 * all to the private constructor. bind also works on a tree that was inflated elsewhere. Every
 * field is final and set once, and bind throws rather than return an instance with a view missing.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextInputEditText;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentLlmFaqBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout footerContainer;

  @NonNull
  public final ImageButton imgBtnSend;

  @NonNull
  public final TytoTextInputEditText inputTextBox;

  @NonNull
  public final View llmSeperator;

  /**
   * The same object as rootView, because bind fills it by casting the root instead of searching
   * for it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvLlmCategories;

  @NonNull
  public final TytoTextView tvSubtitle;

  @NonNull
  public final TytoTextView tvTitle;

  @NonNull
  public final TytoTextView txtFooter;

  private FragmentLlmFaqBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout footerContainer, @NonNull ImageButton imgBtnSend,
      @NonNull TytoTextInputEditText inputTextBox, @NonNull View llmSeperator,
      @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView rvLlmCategories,
      @NonNull TytoTextView tvSubtitle, @NonNull TytoTextView tvTitle,
      @NonNull TytoTextView txtFooter) {
    this.rootView = rootView;
    this.footerContainer = footerContainer;
    this.imgBtnSend = imgBtnSend;
    this.inputTextBox = inputTextBox;
    this.llmSeperator = llmSeperator;
    this.rootLayout = rootLayout;
    this.rvLlmCategories = rvLlmCategories;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.txtFooter = txtFooter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLlmFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLlmFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout parameters that suit parent, and the
    // next lines do the attaching. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_llm_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLlmFaqBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id before it searches. A break out of this block therefore leaves id
    // naming the first absent view in the order below. For example, if only tv_title is absent,
    // the exception names R.id.tv_title.
    missingId: {
      id = R.id.footer_container;
      // The generic result is cast to this variable's type on assignment. A view of another class
      // under this id throws ClassCastException here and is not reported as missing.
      ConstraintLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.imgBtnSend;
      ImageButton imgBtnSend = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnSend == null) {
        break missingId;
      }

      id = R.id.inputTextBox;
      TytoTextInputEditText inputTextBox = ViewBindings.findChildViewById(rootView, id);
      if (inputTextBox == null) {
        break missingId;
      }

      id = R.id.llmSeperator;
      View llmSeperator = ViewBindings.findChildViewById(rootView, id);
      if (llmSeperator == null) {
        break missingId;
      }

      // If the inflated root is not a ConstraintLayout, this cast throws ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rvLlmCategories;
      RecyclerView rvLlmCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvLlmCategories == null) {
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

      id = R.id.txtFooter;
      TytoTextView txtFooter = ViewBindings.findChildViewById(rootView, id);
      if (txtFooter == null) {
        break missingId;
      }

      return new FragmentLlmFaqBinding((ConstraintLayout) rootView, footerContainer, imgBtnSend,
          inputTextBox, llmSeperator, rootLayout, rvLlmCategories, tvSubtitle, tvTitle, txtFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
