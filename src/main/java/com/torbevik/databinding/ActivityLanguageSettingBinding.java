/*
 * Provides typed access to the activity_language_setting layout: a ButtonHolder, a content
 * ConstraintLayout, a ScrollView, a RadioGroup of languages, an error TytoTextView, a title
 * TytoTextView and a toolbar subtree bound through SimpleToolbarBinding. inflate builds the tree
 * and delegates to bind. bind resolves seven child ids in field order and returns an immutable
 * holder. The first id not found ends the lookup, and bind throws a NullPointerException whose
 * message carries that id's resource name.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextView;

public final class ActivityLanguageSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final ConstraintLayout contentWrapper;

  @NonNull
  public final RadioGroup rgLanguages;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final SimpleToolbarBinding toolbarWrapper;

  @NonNull
  public final TytoTextView tvError;

  @NonNull
  public final TytoTextView tvTitle;

  private ActivityLanguageSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull ConstraintLayout contentWrapper,
      @NonNull RadioGroup rgLanguages, @NonNull ScrollView svContent,
      @NonNull SimpleToolbarBinding toolbarWrapper, @NonNull TytoTextView tvError,
      @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.contentWrapper = contentWrapper;
    this.rgLanguages = rgLanguages;
    this.svContent = svContent;
    this.toolbarWrapper = toolbarWrapper;
    this.tvError = tvError;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to take layout params from for the root view,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_language_setting, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so a caller asking to attach must supply a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      // content_wrapper is looked up among the root's children rather than taken from the root, so
      // it can be missing and is checked like the others.
      id = R.id.content_wrapper;
      ConstraintLayout contentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (contentWrapper == null) {
        break missingId;
      }

      id = R.id.rg_languages;
      RadioGroup rgLanguages = ViewBindings.findChildViewById(rootView, id);
      if (rgLanguages == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.toolbarWrapper;
      View toolbarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWrapper == null) {
        break missingId;
      }
      // Only the root of the toolbar subtree is looked up here; SimpleToolbarBinding.bind resolves
      // what lies inside it.
      SimpleToolbarBinding binding_toolbarWrapper = SimpleToolbarBinding.bind(toolbarWrapper);

      id = R.id.tv_error;
      TytoTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityLanguageSettingBinding((ConstraintLayout) rootView, buttonHolder,
          contentWrapper, rgLanguages, svContent, binding_toolbarWrapper, tvError, tvTitle);
    }
    // Example: with tv_error absent, the checks for buttonHolder through toolbarWrapper pass, id
    // is R.id.tv_error and the message ends with id/tv_error; tvTitle is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
