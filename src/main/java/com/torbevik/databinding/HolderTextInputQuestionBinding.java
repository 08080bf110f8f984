/*
 * Binds the holder_text_input_question layout: an editable text field and two text views under a
 * ConstraintLayout root. inflate produces the tree and always finishes in bind. bind looks each
 * view up by id and throws with the first missing id's resource name, so a returned binding holds
 * all three views.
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
import com.torbevik.ui.widget.TytoNestedScrollableImeEditText;
import com.torbevik.ui.widget.TytoTextView;

public final class HolderTextInputQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * findChildViewById is generic, so if the view with this id has another class, the failure shows
   * as ClassCastException at the assignment in bind, not as the missing-id message.
   */
  @NonNull
  public final TytoNestedScrollableImeEditText etText;

  @NonNull
  public final TytoTextView tvEditName;

  @NonNull
  public final TytoTextView tvTitle;

  private HolderTextInputQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TytoNestedScrollableImeEditText etText, @NonNull TytoTextView tvEditName,
      @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.etText = etText;
    this.tvEditName = tvEditName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderTextInputQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to the parent manually only when attachToParent is true, which then needs a
   * non-null parent.
   */
  @NonNull
  public static HolderTextInputQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.holder_text_input_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderTextInputQuestionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is etText, tvEditName, tvTitle. If tvEditName is missing, the exception names
    // R.id.tvEditName, and tvTitle is never looked up.
    missingId: {
      id = R.id.etText;
      TytoNestedScrollableImeEditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.tvEditName;
      TytoTextView tvEditName = ViewBindings.findChildViewById(rootView, id);
      if (tvEditName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new HolderTextInputQuestionBinding((ConstraintLayout) rootView, etText, tvEditName,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
