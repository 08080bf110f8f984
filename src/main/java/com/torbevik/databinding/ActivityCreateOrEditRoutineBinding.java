/*
 * Gives typed references to the children of the routine create/edit layout, so callers do not
 * repeat ID lookups. inflate builds the layout resource and hands its root to bind. Callers may
 * also call bind on an existing root. bind resolves each child by ID in a fixed order and passes
 * the results to the private constructor. The first ID it cannot find stops the process and raises
 * a NullPointerException that names that ID.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.feature.night_light.uielements.NightLightSoundLightCircleView;
import com.torbevik.feature.night_light.uielements.preset.NightLightSectionCardView;
import com.torbevik.ui.widget.TytoButton;
import com.torbevik.ui.widget.TytoTextView;

/**
 * Built only through bind, because the constructor is private. All public fields are final, so
 * each one keeps referring to the view found when the binding was created.
 */
public final class ActivityCreateOrEditRoutineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so callers get only the View API for this element, whatever its class in
   * the layout.
   */
  @NonNull
  public final View presetSectionTitleDot;

  @NonNull
  public final ImageView routineEditBack;

  @NonNull
  public final LinearLayout routineEditBottomBar;

  @NonNull
  public final TytoTextView routineEditEndValue;

  @NonNull
  public final NightLightSoundLightCircleView routineEditHeaderCircle;

  @NonNull
  public final EditText routineEditName;

  @NonNull
  public final ImageView routineEditNamePen;

  @NonNull
  public final TytoButton routineEditPreview;

  @NonNull
  public final TytoTextView routineEditRepeatValue;

  @NonNull
  public final LinearLayout routineEditRowEnd;

  @NonNull
  public final LinearLayout routineEditRowRepeat;

  @NonNull
  public final LinearLayout routineEditRowStart;

  @NonNull
  public final TytoButton routineEditSave;

  @NonNull
  public final TytoTextView routineEditScreenTitle;

  @NonNull
  public final NestedScrollView routineEditScroll;

  @NonNull
  public final TytoTextView routineEditStartValue;

  @NonNull
  public final ConstraintLayout routineEditTopBar;

  /**
   * routineSectionLight and routineSectionSound have the same type, so only their IDs tell them
   * apart. Swapping them in the constructor call would still compile.
   */
  @NonNull
  public final NightLightSectionCardView routineSectionLight;

  @NonNull
  public final NightLightSectionCardView routineSectionSound;

  /**
   * Only assigns fields. bind has already rejected any null, which is what the non-null
   * annotations rely on.
   */
  private ActivityCreateOrEditRoutineBinding(@NonNull ConstraintLayout rootView,
      @NonNull View presetSectionTitleDot, @NonNull ImageView routineEditBack,
      @NonNull LinearLayout routineEditBottomBar, @NonNull TytoTextView routineEditEndValue,
      @NonNull NightLightSoundLightCircleView routineEditHeaderCircle,
      @NonNull EditText routineEditName, @NonNull ImageView routineEditNamePen,
      @NonNull TytoButton routineEditPreview, @NonNull TytoTextView routineEditRepeatValue,
      @NonNull LinearLayout routineEditRowEnd, @NonNull LinearLayout routineEditRowRepeat,
      @NonNull LinearLayout routineEditRowStart, @NonNull TytoButton routineEditSave,
      @NonNull TytoTextView routineEditScreenTitle, @NonNull NestedScrollView routineEditScroll,
      @NonNull TytoTextView routineEditStartValue, @NonNull ConstraintLayout routineEditTopBar,
      @NonNull NightLightSectionCardView routineSectionLight,
      @NonNull NightLightSectionCardView routineSectionSound) {
    this.rootView = rootView;
    this.presetSectionTitleDot = presetSectionTitleDot;
    this.routineEditBack = routineEditBack;
    this.routineEditBottomBar = routineEditBottomBar;
    this.routineEditEndValue = routineEditEndValue;
    this.routineEditHeaderCircle = routineEditHeaderCircle;
    this.routineEditName = routineEditName;
    this.routineEditNamePen = routineEditNamePen;
    this.routineEditPreview = routineEditPreview;
    this.routineEditRepeatValue = routineEditRepeatValue;
    this.routineEditRowEnd = routineEditRowEnd;
    this.routineEditRowRepeat = routineEditRowRepeat;
    this.routineEditRowStart = routineEditRowStart;
    this.routineEditSave = routineEditSave;
    this.routineEditScreenTitle = routineEditScreenTitle;
    this.routineEditScroll = routineEditScroll;
    this.routineEditStartValue = routineEditStartValue;
    this.routineEditTopBar = routineEditTopBar;
    this.routineSectionLight = routineSectionLight;
    this.routineSectionSound = routineSectionSound;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateOrEditRoutineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the layout's root element cannot be resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateOrEditRoutineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the call returns the layout's own root rather than the
    // parent. A non-null parent still provides layout params for that root.
    View root = inflater.inflate(R.layout.activity_create_or_edit_routine, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    // Attaching happens before bind, so a failed bind leaves the view already added.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads go through bind, so an inflated root and a supplied root are checked
    // the same way.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout, or the final cast throws
   * ClassCastException. Its descendants must also carry every ID listed below.
   */
  @NonNull
  public static ActivityCreateOrEditRoutineBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // The return at the end is the block's only normal exit. A break skips it and reaches the
    // throw below, with id holding the ID that failed.
    missingId: {
      id = R.id.preset_section_title_dot;
      // The generic result is cast to the declared type at assignment. A view with the right ID
      // but an incompatible class fails with ClassCastException instead of the missing-view
      // message.
      View presetSectionTitleDot = ViewBindings.findChildViewById(rootView, id);
      if (presetSectionTitleDot == null) {
        break missingId;
      }

      id = R.id.routine_edit_back;
      // Lookups run in a fixed order that decides which ID is reported. If
      // preset_section_title_dot is present but routine_edit_back is missing, id is
      // R.id.routine_edit_back at the break, and later IDs go unchecked.
      ImageView routineEditBack = ViewBindings.findChildViewById(rootView, id);
      if (routineEditBack == null) {
        break missingId;
      }

      id = R.id.routine_edit_bottom_bar;
      LinearLayout routineEditBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (routineEditBottomBar == null) {
        break missingId;
      }

      id = R.id.routine_edit_end_value;
      TytoTextView routineEditEndValue = ViewBindings.findChildViewById(rootView, id);
      if (routineEditEndValue == null) {
        break missingId;
      }

      id = R.id.routine_edit_header_circle;
      NightLightSoundLightCircleView routineEditHeaderCircle = ViewBindings.findChildViewById(rootView, id);
      if (routineEditHeaderCircle == null) {
        break missingId;
      }

      id = R.id.routine_edit_name;
      EditText routineEditName = ViewBindings.findChildViewById(rootView, id);
      if (routineEditName == null) {
        break missingId;
      }

      id = R.id.routine_edit_name_pen;
      ImageView routineEditNamePen = ViewBindings.findChildViewById(rootView, id);
      if (routineEditNamePen == null) {
        break missingId;
      }

      id = R.id.routine_edit_preview;
      TytoButton routineEditPreview = ViewBindings.findChildViewById(rootView, id);
      if (routineEditPreview == null) {
        break missingId;
      }

      id = R.id.routine_edit_repeat_value;
      TytoTextView routineEditRepeatValue = ViewBindings.findChildViewById(rootView, id);
      if (routineEditRepeatValue == null) {
        break missingId;
      }

      id = R.id.routine_edit_row_end;
      LinearLayout routineEditRowEnd = ViewBindings.findChildViewById(rootView, id);
      if (routineEditRowEnd == null) {
        break missingId;
      }

      id = R.id.routine_edit_row_repeat;
      LinearLayout routineEditRowRepeat = ViewBindings.findChildViewById(rootView, id);
      if (routineEditRowRepeat == null) {
        break missingId;
      }

      id = R.id.routine_edit_row_start;
      LinearLayout routineEditRowStart = ViewBindings.findChildViewById(rootView, id);
      if (routineEditRowStart == null) {
        break missingId;
      }

      id = R.id.routine_edit_save;
      TytoButton routineEditSave = ViewBindings.findChildViewById(rootView, id);
      if (routineEditSave == null) {
        break missingId;
      }

      id = R.id.routine_edit_screen_title;
      TytoTextView routineEditScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (routineEditScreenTitle == null) {
        break missingId;
      }

      id = R.id.routine_edit_scroll;
      NestedScrollView routineEditScroll = ViewBindings.findChildViewById(rootView, id);
      if (routineEditScroll == null) {
        break missingId;
      }

      id = R.id.routine_edit_start_value;
      TytoTextView routineEditStartValue = ViewBindings.findChildViewById(rootView, id);
      if (routineEditStartValue == null) {
        break missingId;
      }

      id = R.id.routine_edit_top_bar;
      ConstraintLayout routineEditTopBar = ViewBindings.findChildViewById(rootView, id);
      if (routineEditTopBar == null) {
        break missingId;
      }

      id = R.id.routine_section_light;
      // This lookup and the next look for the same class under different IDs. Each ID must stay
      // paired with the matching constructor argument.
      NightLightSectionCardView routineSectionLight = ViewBindings.findChildViewById(rootView, id);
      if (routineSectionLight == null) {
        break missingId;
      }

      id = R.id.routine_section_sound;
      NightLightSectionCardView routineSectionSound = ViewBindings.findChildViewById(rootView, id);
      if (routineSectionSound == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Arguments must follow the constructor's
      // parameter order.
      return new ActivityCreateOrEditRoutineBinding((ConstraintLayout) rootView,
          presetSectionTitleDot, routineEditBack, routineEditBottomBar, routineEditEndValue,
          routineEditHeaderCircle, routineEditName, routineEditNamePen, routineEditPreview,
          routineEditRepeatValue, routineEditRowEnd, routineEditRowRepeat, routineEditRowStart,
          routineEditSave, routineEditScreenTitle, routineEditScroll, routineEditStartValue,
          routineEditTopBar, routineSectionLight, routineSectionSound);
    }
    // Turns the numeric ID into its "package:type/entry" name, for example
    // "com.torbevik:id/routine_edit_name", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null. It either gives a complete binding or throws with the resolved name
    // of the first missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
