/*
 * Binds the night light preset editing layout, R.layout.activity_edit_night_light_preset, to
 * seventeen typed view references plus its ConstraintLayout root. inflate creates the view tree
 * and delegates to bind. bind finds each child by ID in a fixed sequence and builds the instance
 * through the private constructor only after all of them are found. If any lookup returns null,
 * bind throws NullPointerException carrying that ID's resource name, and no partial binding is
 * returned. Every field is final and set once, so the object is a read-only view holder for the
 * caller.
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
import com.torbevik.feature.night_light.uielements.preset.NightLightSectionCardView;
import com.torbevik.ui.widget.TytoButton;
import com.torbevik.ui.widget.TytoTextView;

public final class ActivityEditNightLightPresetBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; its type is fixed by the unchecked cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView editPresetBack;

  @NonNull
  public final LinearLayout editPresetBottomBar;

  @NonNull
  public final ImageView editPresetDelete;

  @NonNull
  public final EditText editPresetName;

  /**
   * Typed as plain View, so any view under edit_preset_name_color_swatch is accepted and this
   * lookup can fail only by being absent, never by type.
   */
  @NonNull
  public final View editPresetNameColorSwatch;

  @NonNull
  public final ImageView editPresetNameEditIcon;

  @NonNull
  public final TytoTextView editPresetNameLabel;

  @NonNull
  public final ImageView editPresetNameLightCirclePng;

  @NonNull
  public final ImageView editPresetNameSoundIcon;

  @NonNull
  public final TytoButton editPresetPreview;

  @NonNull
  public final TytoButton editPresetSave;

  @NonNull
  public final TytoTextView editPresetScreenTitle;

  @NonNull
  public final NestedScrollView editPresetScroll;

  @NonNull
  public final ConstraintLayout editPresetTopBar;

  /**
   * editSectionLight, editSectionSound and editSectionTimer share one type and are told apart only
   * by the ID each was found under in bind.
   */
  @NonNull
  public final NightLightSectionCardView editSectionLight;

  @NonNull
  public final NightLightSectionCardView editSectionSound;

  @NonNull
  public final NightLightSectionCardView editSectionTimer;

  /**
   * Private and check-free; bind is the sole caller and passes only references it has already
   * found to be non-null.
   */
  private ActivityEditNightLightPresetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView editPresetBack, @NonNull LinearLayout editPresetBottomBar,
      @NonNull ImageView editPresetDelete, @NonNull EditText editPresetName,
      @NonNull View editPresetNameColorSwatch, @NonNull ImageView editPresetNameEditIcon,
      @NonNull TytoTextView editPresetNameLabel,
      @NonNull ImageView editPresetNameLightCirclePng,
      @NonNull ImageView editPresetNameSoundIcon, @NonNull TytoButton editPresetPreview,
      @NonNull TytoButton editPresetSave, @NonNull TytoTextView editPresetScreenTitle,
      @NonNull NestedScrollView editPresetScroll, @NonNull ConstraintLayout editPresetTopBar,
      @NonNull NightLightSectionCardView editSectionLight,
      @NonNull NightLightSectionCardView editSectionSound,
      @NonNull NightLightSectionCardView editSectionTimer) {
    this.rootView = rootView;
    this.editPresetBack = editPresetBack;
    this.editPresetBottomBar = editPresetBottomBar;
    this.editPresetDelete = editPresetDelete;
    this.editPresetName = editPresetName;
    this.editPresetNameColorSwatch = editPresetNameColorSwatch;
    this.editPresetNameEditIcon = editPresetNameEditIcon;
    this.editPresetNameLabel = editPresetNameLabel;
    this.editPresetNameLightCirclePng = editPresetNameLightCirclePng;
    this.editPresetNameSoundIcon = editPresetNameSoundIcon;
    this.editPresetPreview = editPresetPreview;
    this.editPresetSave = editPresetSave;
    this.editPresetScreenTitle = editPresetScreenTitle;
    this.editPresetScroll = editPresetScroll;
    this.editPresetTopBar = editPresetTopBar;
    this.editSectionLight = editSectionLight;
    this.editSectionSound = editSectionSound;
    this.editSectionTimer = editSectionTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the root carries no parent-derived layout
   * params.
   */
  @NonNull
  public static ActivityEditNightLightPresetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditNightLightPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when parent is given, so the inflater only uses parent for layout
    // params and returns the layout root itself; attaching is done separately below so that bind
    // still receives that root.
    View root = inflater.inflate(R.layout.activity_edit_night_light_preset, parent, false);
    // Needs a non-null parent whenever attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditNightLightPresetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // IDs use snake_case while fields use camelCase, so edit_preset_back maps to editPresetBack.
      // When searching for the view behind a field, convert the name this way.
      id = R.id.edit_preset_back;
      // The generic return is cast at this assignment, so a view of the wrong class under this ID
      // throws ClassCastException here instead of reaching the missing-ID path.
      ImageView editPresetBack = ViewBindings.findChildViewById(rootView, id);
      if (editPresetBack == null) {
        break missingId;
      }

      id = R.id.edit_preset_bottom_bar;
      LinearLayout editPresetBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (editPresetBottomBar == null) {
        break missingId;
      }

      id = R.id.edit_preset_delete;
      ImageView editPresetDelete = ViewBindings.findChildViewById(rootView, id);
      if (editPresetDelete == null) {
        break missingId;
      }

      id = R.id.edit_preset_name;
      EditText editPresetName = ViewBindings.findChildViewById(rootView, id);
      if (editPresetName == null) {
        break missingId;
      }

      id = R.id.edit_preset_name_color_swatch;
      View editPresetNameColorSwatch = ViewBindings.findChildViewById(rootView, id);
      if (editPresetNameColorSwatch == null) {
        break missingId;
      }

      id = R.id.edit_preset_name_edit_icon;
      ImageView editPresetNameEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (editPresetNameEditIcon == null) {
        break missingId;
      }

      id = R.id.edit_preset_name_label;
      TytoTextView editPresetNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (editPresetNameLabel == null) {
        break missingId;
      }

      id = R.id.edit_preset_name_light_circle_png;
      ImageView editPresetNameLightCirclePng = ViewBindings.findChildViewById(rootView, id);
      if (editPresetNameLightCirclePng == null) {
        break missingId;
      }

      id = R.id.edit_preset_name_sound_icon;
      ImageView editPresetNameSoundIcon = ViewBindings.findChildViewById(rootView, id);
      if (editPresetNameSoundIcon == null) {
        break missingId;
      }

      id = R.id.edit_preset_preview;
      TytoButton editPresetPreview = ViewBindings.findChildViewById(rootView, id);
      if (editPresetPreview == null) {
        break missingId;
      }

      id = R.id.edit_preset_save;
      TytoButton editPresetSave = ViewBindings.findChildViewById(rootView, id);
      if (editPresetSave == null) {
        break missingId;
      }

      id = R.id.edit_preset_screen_title;
      TytoTextView editPresetScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (editPresetScreenTitle == null) {
        break missingId;
      }

      // A NestedScrollView is matched by its own ID like any other child. Views inside it that
      // appear in this list, if any, are found only if the lookup searches that deep.
      id = R.id.edit_preset_scroll;
      NestedScrollView editPresetScroll = ViewBindings.findChildViewById(rootView, id);
      if (editPresetScroll == null) {
        break missingId;
      }

      id = R.id.edit_preset_top_bar;
      ConstraintLayout editPresetTopBar = ViewBindings.findChildViewById(rootView, id);
      if (editPresetTopBar == null) {
        break missingId;
      }

      id = R.id.edit_section_light;
      NightLightSectionCardView editSectionLight = ViewBindings.findChildViewById(rootView, id);
      if (editSectionLight == null) {
        break missingId;
      }

      id = R.id.edit_section_sound;
      NightLightSectionCardView editSectionSound = ViewBindings.findChildViewById(rootView, id);
      if (editSectionSound == null) {
        break missingId;
      }

      id = R.id.edit_section_timer;
      NightLightSectionCardView editSectionTimer = ViewBindings.findChildViewById(rootView, id);
      if (editSectionTimer == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast of rootView to
      // ConstraintLayout is unchecked and throws ClassCastException for any other root type.
      return new ActivityEditNightLightPresetBinding((ConstraintLayout) rootView, editPresetBack,
          editPresetBottomBar, editPresetDelete, editPresetName, editPresetNameColorSwatch,
          editPresetNameEditIcon, editPresetNameLabel, editPresetNameLightCirclePng,
          editPresetNameSoundIcon, editPresetPreview, editPresetSave, editPresetScreenTitle,
          editPresetScroll, editPresetTopBar, editSectionLight, editSectionSound, editSectionTimer);
    }
    // id is left at the value set just before the failed lookup. For example, a layout lacking
    // edit_section_timer reports that name after the first sixteen lookups have all passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
