/*
 * Binds the routine row item layout, whose ConstraintLayout root holds eight required children: a
 * custom circle view, a custom toggle view, a LinearLayout text block and five TytoTextView labels
 * for title, subtitles and time. inflate builds the layout and passes its root to bind, which
 * looks up every child in a fixed order and constructs the binding only once all eight are found.
 * The fields are final, so a binding stays tied to the single root it was built from; another root
 * needs another bind call. Because bind checks IDs one at a time, an incomplete layout reports
 * only its first absent child.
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
import com.torbevik.feature.night_light.uielements.NightLightSoundLightCircleView;
import com.torbevik.feature.night_light.uielements.NightLightToggleView;
import com.torbevik.ui.widget.TytoTextView;

public final class ItemRoutineRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Custom view types from the night light feature package; bind casts the found view to this type
   * without further checks.
   */
  @NonNull
  public final NightLightSoundLightCircleView routineRowCircle;

  @NonNull
  public final TytoTextView routineRowSubtitleEnd;

  @NonNull
  public final TytoTextView routineRowSubtitleFreq;

  @NonNull
  public final NightLightToggleView routineRowSwitch;

  @NonNull
  public final LinearLayout routineRowTextBlock;

  /**
   * The time shows across two separate labels, the AM/PM part and the primary part, and each is a
   * required ID; visibility does not matter to the lookup, only presence in the layout.
   */
  @NonNull
  public final TytoTextView routineRowTimeAmpm;

  @NonNull
  public final TytoTextView routineRowTimePrimary;

  @NonNull
  public final TytoTextView routineRowTitle;

  /**
   * Private so that instances come only from bind, after every child has been found.
   */
  private ItemRoutineRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull NightLightSoundLightCircleView routineRowCircle,
      @NonNull TytoTextView routineRowSubtitleEnd, @NonNull TytoTextView routineRowSubtitleFreq,
      @NonNull NightLightToggleView routineRowSwitch, @NonNull LinearLayout routineRowTextBlock,
      @NonNull TytoTextView routineRowTimeAmpm, @NonNull TytoTextView routineRowTimePrimary,
      @NonNull TytoTextView routineRowTitle) {
    this.rootView = rootView;
    this.routineRowCircle = routineRowCircle;
    this.routineRowSubtitleEnd = routineRowSubtitleEnd;
    this.routineRowSubtitleFreq = routineRowSubtitleFreq;
    this.routineRowSwitch = routineRowSwitch;
    this.routineRowTextBlock = routineRowTextBlock;
    this.routineRowTimeAmpm = routineRowTimeAmpm;
    this.routineRowTimePrimary = routineRowTimePrimary;
    this.routineRowTitle = routineRowTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoutineRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for an unattached row with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoutineRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching; parent is used only for layout params here.
    View root = inflater.inflate(R.layout.item_routine_row, parent, false);
    if (attachToParent) {
      // Attaching by hand requires a non-null parent when attachToParent is true, or addView
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoutineRowBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // IDs are checked in field order: if both routine_row_switch and routine_row_title are absent,
    // the switch is checked fourth and the title eighth, so the exception names
    // routine_row_switch.
    missingId: {
      id = R.id.routine_row_circle;
      NightLightSoundLightCircleView routineRowCircle = ViewBindings.findChildViewById(rootView, id);
      if (routineRowCircle == null) {
        break missingId;
      }

      id = R.id.routine_row_subtitle_end;
      TytoTextView routineRowSubtitleEnd = ViewBindings.findChildViewById(rootView, id);
      if (routineRowSubtitleEnd == null) {
        break missingId;
      }

      id = R.id.routine_row_subtitle_freq;
      TytoTextView routineRowSubtitleFreq = ViewBindings.findChildViewById(rootView, id);
      if (routineRowSubtitleFreq == null) {
        break missingId;
      }

      id = R.id.routine_row_switch;
      NightLightToggleView routineRowSwitch = ViewBindings.findChildViewById(rootView, id);
      if (routineRowSwitch == null) {
        break missingId;
      }

      // The text block is required even though its own children are not all exposed here.
      id = R.id.routine_row_text_block;
      LinearLayout routineRowTextBlock = ViewBindings.findChildViewById(rootView, id);
      if (routineRowTextBlock == null) {
        break missingId;
      }

      id = R.id.routine_row_time_ampm;
      TytoTextView routineRowTimeAmpm = ViewBindings.findChildViewById(rootView, id);
      if (routineRowTimeAmpm == null) {
        break missingId;
      }

      id = R.id.routine_row_time_primary;
      TytoTextView routineRowTimePrimary = ViewBindings.findChildViewById(rootView, id);
      if (routineRowTimePrimary == null) {
        break missingId;
      }

      id = R.id.routine_row_title;
      TytoTextView routineRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (routineRowTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a different root type throws ClassCastException
      // at this point.
      return new ItemRoutineRowBinding((ConstraintLayout) rootView, routineRowCircle,
          routineRowSubtitleEnd, routineRowSubtitleFreq, routineRowSwitch, routineRowTextBlock,
          routineRowTimeAmpm, routineRowTimePrimary, routineRowTitle);
    }
    // id still holds the ID whose lookup returned null when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
