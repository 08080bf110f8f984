/*
 * Binds thirteen child views of its layout to public final fields: five TytoRadioButtons, a
 * TytoCheckBox, two TytoTextViews, two LinearLayouts, a nested ConstraintLayout, a ButtonHolder
 * and a plain View, all under a ConstraintLayout root. Both inflate methods produce the root and
 * pass it to bind. bind checks each id in a fixed order and constructs the holder only if all
 * thirteen are present. Otherwise it throws a NullPointerException naming the first missing id.
 * The holder only references views; it sets no listeners and no checked state.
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
import com.torbevik.ui.widget.TytoCheckBox;
import com.torbevik.ui.widget.TytoRadioButton;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentUserGenderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final TytoCheckBox cbAnotherGenderAtBirth;

  @NonNull
  public final TytoRadioButton femaleBirthRadioButton;

  @NonNull
  public final TytoRadioButton femaleRadioButton;

  @NonNull
  public final TytoTextView genderHeader;

  @NonNull
  public final LinearLayout genderLayout;

  /**
   * This nested ConstraintLayout is a different view from rootView, which getRoot returns. Code
   * that needs the outer container must use getRoot, not this field.
   */
  @NonNull
  public final ConstraintLayout layoutOtherGender;

  @NonNull
  public final TytoRadioButton maleBirthRadioButton;

  @NonNull
  public final TytoRadioButton maleRadioButton;

  @NonNull
  public final TytoRadioButton otherRadioButton;

  @NonNull
  public final LinearLayout sexAtBirthLayout;

  @NonNull
  public final TytoTextView tvSubtitle;

  /**
   * Typed as plain View, so the lookup accepts any view class declared with the view_separator id.
   */
  @NonNull
  public final View viewSeparator;

  /**
   * The constructor is private, so an instance exists only after bind found every view. Its
   * arguments are positional, and five of them share the TytoRadioButton type, so reordering them
   * in the call would still compile but would bind each field to the wrong button.
   */
  private FragmentUserGenderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull TytoCheckBox cbAnotherGenderAtBirth,
      @NonNull TytoRadioButton femaleBirthRadioButton, @NonNull TytoRadioButton femaleRadioButton,
      @NonNull TytoTextView genderHeader, @NonNull LinearLayout genderLayout,
      @NonNull ConstraintLayout layoutOtherGender, @NonNull TytoRadioButton maleBirthRadioButton,
      @NonNull TytoRadioButton maleRadioButton, @NonNull TytoRadioButton otherRadioButton,
      @NonNull LinearLayout sexAtBirthLayout, @NonNull TytoTextView tvSubtitle,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.cbAnotherGenderAtBirth = cbAnotherGenderAtBirth;
    this.femaleBirthRadioButton = femaleBirthRadioButton;
    this.femaleRadioButton = femaleRadioButton;
    this.genderHeader = genderHeader;
    this.genderLayout = genderLayout;
    this.layoutOtherGender = layoutOtherGender;
    this.maleBirthRadioButton = maleBirthRadioButton;
    this.maleRadioButton = maleRadioButton;
    this.otherRadioButton = otherRadioButton;
    this.sexAtBirthLayout = sexAtBirthLayout;
    this.tvSubtitle = tvSubtitle;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserGenderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false returns a detached root whose layout parameters were not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that inflate returns the layout root rather than parent. When
    // requested, attaching is done by addView afterwards, and bind receives the layout root either
    // way.
    View root = inflater.inflate(R.layout.fragment_user_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserGenderBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing. For example, with
      // both genderHeader and view_separator absent, the error names genderHeader, and checks
      // after it never run.
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.cbAnotherGenderAtBirth;
      TytoCheckBox cbAnotherGenderAtBirth = ViewBindings.findChildViewById(rootView, id);
      if (cbAnotherGenderAtBirth == null) {
        break missingId;
      }

      id = R.id.femaleBirthRadioButton;
      TytoRadioButton femaleBirthRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (femaleBirthRadioButton == null) {
        break missingId;
      }

      id = R.id.femaleRadioButton;
      TytoRadioButton femaleRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (femaleRadioButton == null) {
        break missingId;
      }

      id = R.id.genderHeader;
      TytoTextView genderHeader = ViewBindings.findChildViewById(rootView, id);
      if (genderHeader == null) {
        break missingId;
      }

      id = R.id.genderLayout;
      LinearLayout genderLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.layoutOtherGender;
      ConstraintLayout layoutOtherGender = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtherGender == null) {
        break missingId;
      }

      id = R.id.maleBirthRadioButton;
      TytoRadioButton maleBirthRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (maleBirthRadioButton == null) {
        break missingId;
      }

      id = R.id.maleRadioButton;
      TytoRadioButton maleRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (maleRadioButton == null) {
        break missingId;
      }

      id = R.id.otherRadioButton;
      TytoRadioButton otherRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (otherRadioButton == null) {
        break missingId;
      }

      id = R.id.sexAtBirthLayout;
      LinearLayout sexAtBirthLayout = ViewBindings.findChildViewById(rootView, id);
      if (sexAtBirthLayout == null) {
        break missingId;
      }

      // The ids from here on are written in snake_case while the earlier ones are camelCase. Each
      // constant must match the layout's declared id exactly, whatever the field is called.
      id = R.id.tv_subtitle;
      TytoTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed. Any other root type throws
      // ClassCastException even though all thirteen lookups passed.
      return new FragmentUserGenderBinding((ConstraintLayout) rootView, buttonHolder,
          cbAnotherGenderAtBirth, femaleBirthRadioButton, femaleRadioButton, genderHeader,
          genderLayout, layoutOtherGender, maleBirthRadioButton, maleRadioButton, otherRadioButton,
          sexAtBirthLayout, tvSubtitle, viewSeparator);
    }
    // id still holds the constant that failed. getResourceName gives text of the form
    // package:id/entry, which is appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
