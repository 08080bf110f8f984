/*
 * Binds the height and ethnicity layout. Either inflate builds
 * R.layout.fragment_height_and_ethnicity and hands its root to bind, or bind receives an existing
 * tree. bind resolves ten required children in a fixed order and constructs the binding only if
 * all of them are present. Otherwise it throws NullPointerException naming the first absent view.
 * Once built, the binding exposes each child as a final field and the root through getRoot.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentHeightAndEthnicityBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. The cast in bind requires it to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final ConstraintLayout clEthnicityInput;

  @NonNull
  public final ConstraintLayout clHeightInput;

  /**
   * The only ImageView bound here. Its lookup uses R.id.editImageView, so the layout must keep
   * exactly that ID for bind to succeed.
   */
  @NonNull
  public final ImageView editImageView;

  @NonNull
  public final TytoTextView tvEthnicityInputTitle;

  @NonNull
  public final TytoTextView tvEthnicityInputValue;

  @NonNull
  public final TytoTextView tvHeightInputTitle;

  @NonNull
  public final TytoTextView tvHeightInputValue;

  @NonNull
  public final TytoTextView tvSubtitle;

  @NonNull
  public final TytoTextView tvTitle;

  /**
   * The constructor is private, so bind is the only caller, and every argument has already passed
   * a null check.
   */
  private FragmentHeightAndEthnicityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull ConstraintLayout clEthnicityInput,
      @NonNull ConstraintLayout clHeightInput, @NonNull ImageView editImageView,
      @NonNull TytoTextView tvEthnicityInputTitle, @NonNull TytoTextView tvEthnicityInputValue,
      @NonNull TytoTextView tvHeightInputTitle, @NonNull TytoTextView tvHeightInputValue,
      @NonNull TytoTextView tvSubtitle, @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.clEthnicityInput = clEthnicityInput;
    this.clHeightInput = clHeightInput;
    this.editImageView = editImageView;
    this.tvEthnicityInputTitle = tvEthnicityInputTitle;
    this.tvEthnicityInputValue = tvEthnicityInputValue;
    this.tvHeightInputTitle = tvHeightInputTitle;
    this.tvHeightInputValue = tvHeightInputValue;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given parent-based layout params.
   */
  @NonNull
  public static FragmentHeightAndEthnicityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeightAndEthnicityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root, which is what
    // bind must search. The parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_height_and_ethnicity, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores its ID in id, so the first failing lookup leaves its own ID there
   * when break exits the block. For example, if tv_height_input_value is missing, seven lookups
   * succeed and the message names tv_height_input_value.
   */
  @NonNull
  public static FragmentHeightAndEthnicityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.cl_ethnicity_input;
      ConstraintLayout clEthnicityInput = ViewBindings.findChildViewById(rootView, id);
      if (clEthnicityInput == null) {
        break missingId;
      }

      id = R.id.cl_height_input;
      ConstraintLayout clHeightInput = ViewBindings.findChildViewById(rootView, id);
      if (clHeightInput == null) {
        break missingId;
      }

      id = R.id.editImageView;
      ImageView editImageView = ViewBindings.findChildViewById(rootView, id);
      if (editImageView == null) {
        break missingId;
      }

      id = R.id.tv_ethnicity_input_title;
      TytoTextView tvEthnicityInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEthnicityInputTitle == null) {
        break missingId;
      }

      id = R.id.tv_ethnicity_input_value;
      TytoTextView tvEthnicityInputValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEthnicityInputValue == null) {
        break missingId;
      }

      id = R.id.tv_height_input_title;
      TytoTextView tvHeightInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightInputTitle == null) {
        break missingId;
      }

      id = R.id.tv_height_input_value;
      TytoTextView tvHeightInputValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightInputValue == null) {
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

      // This cast is the only place the root type is checked. A non-ConstraintLayout root throws
      // ClassCastException, but only after all ten children were found.
      return new FragmentHeightAndEthnicityBinding((ConstraintLayout) rootView, buttonHolder,
          clEthnicityInput, clHeightInput, editImageView, tvEthnicityInputTitle,
          tvEthnicityInputValue, tvHeightInputTitle, tvHeightInputValue, tvSubtitle, tvTitle);
    }
    // This line is reached only after a break, and the ID is converted to its full resource name
    // for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
