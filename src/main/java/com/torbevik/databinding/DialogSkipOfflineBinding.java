/*
 * Wraps the skip-offline dialog layout: a ScrollView root holding a title, a subtitle, a
 * RadioGroup, six TytoRadioButton choices and a ButtonHolder. Either inflate method builds the
 * view tree and hands its root to bind. bind looks up each required child by id, one after
 * another, and either builds the binding or throws an error naming the first id it could not find.
 * Once built, the binding exposes the views as final fields and the root through getRoot.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoRadioButton;
import com.torbevik.ui.widget.TytoTextView;

/**
 * Instances can only be made by bind, because the constructor is private, and every reference is
 * fixed at construction.
 */
public final class DialogSkipOfflineBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. bind casts the passed view to ScrollView, so a layout
   * whose root is another class cannot produce a binding.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final TytoRadioButton examOtherRadioButton;

  @NonNull
  public final TytoRadioButton examTooHardRadioButton;

  @NonNull
  public final TytoRadioButton practiceModeRadioButton;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TytoRadioButton referenceModeRadioButton;

  @NonNull
  public final TytoRadioButton sendLaterRadioButton;

  @NonNull
  public final TytoTextView subtitleTextView;

  @NonNull
  public final TytoRadioButton technicalIssuesRadioButton;

  @NonNull
  public final TytoTextView titleTextView;

  /**
   * Does no checks of its own, because bind has already confirmed that every argument is non-null
   * before calling it.
   */
  private DialogSkipOfflineBinding(@NonNull ScrollView rootView, @NonNull ButtonHolder buttonHolder,
      @NonNull TytoRadioButton examOtherRadioButton,
      @NonNull TytoRadioButton examTooHardRadioButton,
      @NonNull TytoRadioButton practiceModeRadioButton, @NonNull RadioGroup radioGroup,
      @NonNull TytoRadioButton referenceModeRadioButton,
      @NonNull TytoRadioButton sendLaterRadioButton, @NonNull TytoTextView subtitleTextView,
      @NonNull TytoRadioButton technicalIssuesRadioButton, @NonNull TytoTextView titleTextView) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.examOtherRadioButton = examOtherRadioButton;
    this.examTooHardRadioButton = examTooHardRadioButton;
    this.practiceModeRadioButton = practiceModeRadioButton;
    this.radioGroup = radioGroup;
    this.referenceModeRadioButton = referenceModeRadioButton;
    this.sendLaterRadioButton = sendLaterRadioButton;
    this.subtitleTextView = subtitleTextView;
    this.technicalIssuesRadioButton = technicalIssuesRadioButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSkipOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached, so the root gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSkipOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root gets matching layout params. attachToRoot is false so inflate
    // returns the layout's own root rather than parent, which is what bind expects. Attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.dialog_skip_offline, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSkipOfflineBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. Each step writes it before searching, so after a
    // break it names the missing view.
    int id;
    // Labeled block: a null lookup jumps past the return to the error path below, so the lookups
    // stop at the first absent view. For example, if only radioGroup is absent, the first four
    // lookups succeed, id is left as R.id.radioGroup, and the last five are never searched.
    missingId: {
      id = R.id.buttonHolder;
      // The result is cast to the local's declared type, so a view with this id but of another
      // class fails here with ClassCastException.
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.examOtherRadioButton;
      TytoRadioButton examOtherRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (examOtherRadioButton == null) {
        break missingId;
      }

      id = R.id.examTooHardRadioButton;
      TytoRadioButton examTooHardRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (examTooHardRadioButton == null) {
        break missingId;
      }

      id = R.id.practiceModeRadioButton;
      TytoRadioButton practiceModeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (practiceModeRadioButton == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.referenceModeRadioButton;
      TytoRadioButton referenceModeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (referenceModeRadioButton == null) {
        break missingId;
      }

      id = R.id.sendLaterRadioButton;
      TytoRadioButton sendLaterRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (sendLaterRadioButton == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TytoTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.technicalIssuesRadioButton;
      TytoRadioButton technicalIssuesRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (technicalIssuesRadioButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TytoTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The ScrollView cast comes only after all ten children are found. A root of another class
      // therefore fails here rather than on the missing-id path.
      return new DialogSkipOfflineBinding((ScrollView) rootView, buttonHolder, examOtherRadioButton,
          examTooHardRadioButton, practiceModeRadioButton, radioGroup, referenceModeRadioButton,
          sendLaterRadioButton, subtitleTextView, technicalIssuesRadioButton, titleTextView);
    }
    // Reached only through a break. It turns the numeric id into its full resource name for the
    // message, for example one ending in id/radioGroup.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers cannot get a binding that has an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
