/*
 * Binds the fragment_llm_feedback layout to typed fields for its like and dislike buttons,
 * feedback input, prompt, title, icon and containers. The inflate overloads create the tree and
 * defer to bind. bind looks up eight children by id in a fixed order, takes the root by cast, and
 * builds the instance through the private constructor. If a lookup fails, it throws an exception
 * naming the first view it could not find. A returned instance never changes.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextInputEditText;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentLlmFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final ImageButton dislikeButton;

  @NonNull
  public final ImageView feedbackIcon;

  @NonNull
  public final TytoTextInputEditText feedbackInput;

  @NonNull
  public final TytoTextView inputPrompt;

  @NonNull
  public final ImageButton likeButton;

  @NonNull
  public final FrameLayout ratingContainer;

  /**
   * Refers to the root itself, the same object that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TytoTextView titleText;

  private FragmentLlmFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull ImageButton dislikeButton,
      @NonNull ImageView feedbackIcon, @NonNull TytoTextInputEditText feedbackInput,
      @NonNull TytoTextView inputPrompt, @NonNull ImageButton likeButton,
      @NonNull FrameLayout ratingContainer, @NonNull ConstraintLayout rootLayout,
      @NonNull TytoTextView titleText) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.dislikeButton = dislikeButton;
    this.feedbackIcon = feedbackIcon;
    this.feedbackInput = feedbackInput;
    this.inputPrompt = inputPrompt;
    this.likeButton = likeButton;
    this.ratingContainer = ratingContainer;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLlmFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no layout parameters from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLlmFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_llm_feedback, parent, false);
    // The attaching is done here and not by the inflater, so bind receives the layout's own root
    // in both cases. parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLlmFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block acts as an early exit: any failed lookup breaks to the code after it.
    // Because id is assigned before each search, it still names the missing view, such as
    // R.id.likeButton if that button is absent.
    missingId: {
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.dislikeButton;
      ImageButton dislikeButton = ViewBindings.findChildViewById(rootView, id);
      if (dislikeButton == null) {
        break missingId;
      }

      id = R.id.feedbackIcon;
      ImageView feedbackIcon = ViewBindings.findChildViewById(rootView, id);
      if (feedbackIcon == null) {
        break missingId;
      }

      id = R.id.feedbackInput;
      TytoTextInputEditText feedbackInput = ViewBindings.findChildViewById(rootView, id);
      if (feedbackInput == null) {
        break missingId;
      }

      id = R.id.inputPrompt;
      TytoTextView inputPrompt = ViewBindings.findChildViewById(rootView, id);
      if (inputPrompt == null) {
        break missingId;
      }

      id = R.id.likeButton;
      ImageButton likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.ratingContainer;
      FrameLayout ratingContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingContainer == null) {
        break missingId;
      }

      // Taken by casting the root, not by lookup. The cast sits between two lookups, so a failed
      // cast throws ClassCastException before titleText is searched.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.titleText;
      TytoTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new FragmentLlmFeedbackBinding((ConstraintLayout) rootView, buttonHolder, dislikeButton,
          feedbackIcon, feedbackInput, inputPrompt, likeButton, ratingContainer, rootLayout,
          titleText);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
