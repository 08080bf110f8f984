/*
 * Binds the fragment_exam_sent_confirmation layout to eleven typed child views plus its ScrollView
 * root. inflate creates the tree under an optional parent and always ends in bind. bind is the
 * only caller of the private constructor, so every instance holds non-null references resolved
 * from one inflated tree. Lookups run in the order written in bind and stop at the first failure,
 * which becomes a NullPointerException naming that view's id.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentExamSentConfirmationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton copyValueBtn;

  @NonNull
  public final LinearLayout llActions;

  @NonNull
  public final LinearLayout llContainerActions;

  @NonNull
  public final LinearLayout llPublishCodeFrame;

  @NonNull
  public final TytoTextView tvActionsDescription;

  @NonNull
  public final TytoTextView tvActionsTitle;

  @NonNull
  public final TytoTextView tvDescription;

  @NonNull
  public final TytoTextView tvPublishCode;

  @NonNull
  public final TytoTextView tvPublishCodeDescription;

  @NonNull
  public final TytoTextView tvSubtitle;

  @NonNull
  public final TytoTextView tvTitle;

  /**
   * Private so that instances come only from bind after every lookup has succeeded; it stores the
   * references as given and checks nothing itself.
   */
  private FragmentExamSentConfirmationBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton copyValueBtn, @NonNull LinearLayout llActions,
      @NonNull LinearLayout llContainerActions, @NonNull LinearLayout llPublishCodeFrame,
      @NonNull TytoTextView tvActionsDescription, @NonNull TytoTextView tvActionsTitle,
      @NonNull TytoTextView tvDescription, @NonNull TytoTextView tvPublishCode,
      @NonNull TytoTextView tvPublishCodeDescription, @NonNull TytoTextView tvSubtitle,
      @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.copyValueBtn = copyValueBtn;
    this.llActions = llActions;
    this.llContainerActions = llContainerActions;
    this.llPublishCodeFrame = llPublishCodeFrame;
    this.tvActionsDescription = tvActionsDescription;
    this.tvActionsTitle = tvActionsTitle;
    this.tvDescription = tvDescription;
    this.tvPublishCode = tvPublishCode;
    this.tvPublishCodeDescription = tvPublishCodeDescription;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExamSentConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller receives a detached root and
    // must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExamSentConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater for layout params only; attaching, when asked for, is
    // done once by addView below, and a true flag with a null parent fails at that call.
    View root = inflater.inflate(R.layout.fragment_exam_sent_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExamSentConfirmationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.copy_value_btn;
      ImageButton copyValueBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyValueBtn == null) {
        break missingId;
      }

      // Example: with copy_value_btn found but ll_actions absent, id holds R.id.ll_actions when
      // the check below breaks, so the exception names ll_actions and the nine lookups after it
      // never run.
      id = R.id.ll_actions;
      LinearLayout llActions = ViewBindings.findChildViewById(rootView, id);
      if (llActions == null) {
        break missingId;
      }

      id = R.id.ll_container_actions;
      LinearLayout llContainerActions = ViewBindings.findChildViewById(rootView, id);
      if (llContainerActions == null) {
        break missingId;
      }

      id = R.id.ll_publishCodeFrame;
      LinearLayout llPublishCodeFrame = ViewBindings.findChildViewById(rootView, id);
      if (llPublishCodeFrame == null) {
        break missingId;
      }

      id = R.id.tv_actions_description;
      TytoTextView tvActionsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvActionsDescription == null) {
        break missingId;
      }

      id = R.id.tv_actions_title;
      TytoTextView tvActionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActionsTitle == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TytoTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_publishCode;
      TytoTextView tvPublishCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishCode == null) {
        break missingId;
      }

      id = R.id.tv_publishCodeDescription;
      TytoTextView tvPublishCodeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishCodeDescription == null) {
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

      // Reached only when all eleven lookups returned non-null; the ScrollView cast fails with a
      // ClassCastException if the layout root is some other type.
      return new FragmentExamSentConfirmationBinding((ScrollView) rootView, copyValueBtn,
          llActions, llContainerActions, llPublishCodeFrame, tvActionsDescription,
          tvActionsTitle, tvDescription, tvPublishCode, tvPublishCodeDescription, tvSubtitle,
          tvTitle);
    }
    // id is always assigned here because each break follows an assignment; getResourceName yields
    // the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
