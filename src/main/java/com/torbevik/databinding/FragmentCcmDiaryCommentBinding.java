/*
 * Gives typed access to the views of the layout `fragment_ccm_diary_comment`. `inflate` builds the
 * tree and hands the root to `bind`. `bind` requires three children to be found by id: a
 * `ButtonHolder`, a `TytoNestedScrollableImeEditText` and a `TytoTextView`. The root is a
 * `ConstraintLayout` returned by `getRoot()`. The three children are public final fields fixed at
 * construction.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoNestedScrollableImeEditText;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentCcmDiaryCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder addToDiaryButtonHolder;

  @NonNull
  public final TytoNestedScrollableImeEditText commentEditText;

  @NonNull
  public final TytoTextView headerTextView;

  private FragmentCcmDiaryCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder addToDiaryButtonHolder,
      @NonNull TytoNestedScrollableImeEditText commentEditText,
      @NonNull TytoTextView headerTextView) {
    this.rootView = rootView;
    this.addToDiaryButtonHolder = addToDiaryButtonHolder;
    this.commentEditText = commentEditText;
    this.headerTextView = headerTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCcmDiaryCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCcmDiaryCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached, with a manual `addView` when attaching is asked for. That way
    // `bind` gets this layout's root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ccm_diary_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCcmDiaryCommentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The three ids are checked in this order, and `id` holds whichever failed. If only
      // `commentEditText` is absent, the button check passes, the second breaks out, and
      // `headerTextView` is never looked up.
      id = R.id.addToDiaryButtonHolder;
      ButtonHolder addToDiaryButtonHolder = ViewBindings.findChildViewById(rootView, id);
      if (addToDiaryButtonHolder == null) {
        break missingId;
      }

      id = R.id.commentEditText;
      TytoNestedScrollableImeEditText commentEditText = ViewBindings.findChildViewById(rootView, id);
      if (commentEditText == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      TytoTextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      // The root is cast to `ConstraintLayout` only after the three lookups pass, so a wrong root
      // type throws `ClassCastException` here.
      return new FragmentCcmDiaryCommentBinding((ConstraintLayout) rootView,
          addToDiaryButtonHolder, commentEditText, headerTextView);
    }
    // Looks up the resource name of the failing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
