/*
 * Wraps the inflated night light control screen layout, whose root is a ConstraintLayout, in an
 * object whose final fields hold typed references to twenty-three of its descendant views. Both
 * inflate overloads end in bind, which looks up each required id in turn under the root. It then
 * either builds the binding through the private constructor or throws as soon as an id has no
 * matching view. Because construction happens only after every lookup has succeeded, each public
 * field is non-null for the life of the binding. The object holds no other state: callers read the
 * fields and display the view returned by getRoot.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.torbevik.R;
import com.torbevik.feature.night_light.uielements.NightLightConnectionStateView;
import com.torbevik.feature.night_light.uielements.NightLightMedicalExamsBannerView;
import com.torbevik.feature.night_light.uielements.NightLightSliderControlsView;
import com.torbevik.feature.night_light.uielements.NightLightToggleView;
import com.torbevik.feature.night_light.uielements.SoundLibraryView;
import com.torbevik.feature.night_light.uielements.WhiteNoisePlayerControlsMiniView;
import com.torbevik.ui.widget.TytoTextView;

public final class ActivityNightLightControlBinding implements ViewBinding {
  /**
   * The root passed to bind, kept private and exposed only through getRoot; it is the same view
   * the lookups searched, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is assigned once in the constructor from the result of the matching
   * lookup in bind, so none can be null or change after the binding exists.
   */
  @NonNull
  public final NightLightConnectionStateView connectionStateView;

  /**
   * Declared as plain View, so callers get only View methods on this divider without a cast; the
   * same holds for the top divider and the stats separator.
   */
  @NonNull
  public final View nightLightBelowTabsDividerBottom;

  @NonNull
  public final View nightLightBelowTabsDividerTop;

  @NonNull
  public final TytoTextView nightLightChildLockLabel;

  @NonNull
  public final NightLightToggleView nightLightChildLockSwitch;

  @NonNull
  public final LinearLayout nightLightDeviceStatsRow;

  @NonNull
  public final ImageView nightLightHumidityIcon;

  @NonNull
  public final TytoTextView nightLightHumidityValue;

  @NonNull
  public final NightLightMedicalExamsBannerView nightLightMedicalExamsBanner;

  @NonNull
  public final View nightLightStatsSeparator;

  @NonNull
  public final ImageView nightLightTempIcon;

  @NonNull
  public final TytoTextView nightLightTempLabel;

  @NonNull
  public final TytoTextView nightLightTempValue;

  @NonNull
  public final ImageView nightStandVisualization;

  @NonNull
  public final ImageView owl;

  @NonNull
  public final WhiteNoisePlayerControlsMiniView playerControlsMini;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final NightLightSliderControlsView sliderControls;

  @NonNull
  public final SoundLibraryView soundLibraryView;

  @NonNull
  public final TytoTextView soundVolumeValue;

  @NonNull
  public final FrameLayout tabContentContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout topBackView;

  /**
   * Private, so the only way to get an instance is through bind, directly or via inflate, which
   * makes sure every argument is a view that was actually found.
   */
  private ActivityNightLightControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull NightLightConnectionStateView connectionStateView,
      @NonNull View nightLightBelowTabsDividerBottom, @NonNull View nightLightBelowTabsDividerTop,
      @NonNull TytoTextView nightLightChildLockLabel,
      @NonNull NightLightToggleView nightLightChildLockSwitch,
      @NonNull LinearLayout nightLightDeviceStatsRow, @NonNull ImageView nightLightHumidityIcon,
      @NonNull TytoTextView nightLightHumidityValue,
      @NonNull NightLightMedicalExamsBannerView nightLightMedicalExamsBanner,
      @NonNull View nightLightStatsSeparator, @NonNull ImageView nightLightTempIcon,
      @NonNull TytoTextView nightLightTempLabel, @NonNull TytoTextView nightLightTempValue,
      @NonNull ImageView nightStandVisualization, @NonNull ImageView owl,
      @NonNull WhiteNoisePlayerControlsMiniView playerControlsMini,
      @NonNull NestedScrollView scrollView, @NonNull NightLightSliderControlsView sliderControls,
      @NonNull SoundLibraryView soundLibraryView, @NonNull TytoTextView soundVolumeValue,
      @NonNull FrameLayout tabContentContainer, @NonNull TabLayout tabLayout,
      @NonNull LinearLayout topBackView) {
    // The stores do no checks of their own. The order of arguments in the single call in bind must
    // line up with this parameter list, because several parameters share a type: five are
    // TytoTextView, four are ImageView and three are View. A swap among them would compile but
    // wire the wrong view to a field.
    this.rootView = rootView;
    this.connectionStateView = connectionStateView;
    this.nightLightBelowTabsDividerBottom = nightLightBelowTabsDividerBottom;
    this.nightLightBelowTabsDividerTop = nightLightBelowTabsDividerTop;
    this.nightLightChildLockLabel = nightLightChildLockLabel;
    this.nightLightChildLockSwitch = nightLightChildLockSwitch;
    this.nightLightDeviceStatsRow = nightLightDeviceStatsRow;
    this.nightLightHumidityIcon = nightLightHumidityIcon;
    this.nightLightHumidityValue = nightLightHumidityValue;
    this.nightLightMedicalExamsBanner = nightLightMedicalExamsBanner;
    this.nightLightStatsSeparator = nightLightStatsSeparator;
    this.nightLightTempIcon = nightLightTempIcon;
    this.nightLightTempLabel = nightLightTempLabel;
    this.nightLightTempValue = nightLightTempValue;
    this.nightStandVisualization = nightStandVisualization;
    this.owl = owl;
    this.playerControlsMini = playerControlsMini;
    this.scrollView = scrollView;
    this.sliderControls = sliderControls;
    this.soundLibraryView = soundLibraryView;
    this.soundVolumeValue = soundVolumeValue;
    this.tabContentContainer = tabContentContainer;
    this.tabLayout = tabLayout;
    this.topBackView = topBackView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance on every call, ready to be set as the activity content or
    // added to a hierarchy.
    return rootView;
  }

  @NonNull
  public static ActivityNightLightControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Covers the common case with no parent: the layout is inflated without parent layout params
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNightLightControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so LayoutInflater returns the layout's own root rather than
    // the parent, while a given parent still supplies layout params. Attaching is then done by
    // hand, which means a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_night_light_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if an id is missing the root may already sit in the parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityNightLightControlBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it still names the view that was not
    // found, which is why it is declared outside the labeled block.
    int id;
    // The labeled block works as a single failure exit. Every null check breaks out of it and
    // skips the constructor call, and only falling through the last check reaches the return.
    missingId: {
      // Lookups run in a fixed order, so when several views are missing only the first is
      // reported. For example, if both scroll_view and tab_layout were absent, id would hold the
      // scroll_view id at the break and the message would name that one.
      id = R.id.connection_state_view;
      // findChildViewById searches the views beneath rootView and returns null rather than
      // throwing when nothing matches. Its result is assigned to the declared subtype, so a view
      // with this id but of another class fails here with a ClassCastException.
      NightLightConnectionStateView connectionStateView = ViewBindings.findChildViewById(rootView, id);
      if (connectionStateView == null) {
        break missingId;
      }

      id = R.id.night_light_below_tabs_divider_bottom;
      View nightLightBelowTabsDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (nightLightBelowTabsDividerBottom == null) {
        break missingId;
      }

      id = R.id.night_light_below_tabs_divider_top;
      View nightLightBelowTabsDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (nightLightBelowTabsDividerTop == null) {
        break missingId;
      }

      id = R.id.night_light_child_lock_label;
      TytoTextView nightLightChildLockLabel = ViewBindings.findChildViewById(rootView, id);
      if (nightLightChildLockLabel == null) {
        break missingId;
      }

      id = R.id.night_light_child_lock_switch;
      NightLightToggleView nightLightChildLockSwitch = ViewBindings.findChildViewById(rootView, id);
      if (nightLightChildLockSwitch == null) {
        break missingId;
      }

      id = R.id.night_light_device_stats_row;
      LinearLayout nightLightDeviceStatsRow = ViewBindings.findChildViewById(rootView, id);
      if (nightLightDeviceStatsRow == null) {
        break missingId;
      }

      id = R.id.night_light_humidity_icon;
      ImageView nightLightHumidityIcon = ViewBindings.findChildViewById(rootView, id);
      if (nightLightHumidityIcon == null) {
        break missingId;
      }

      id = R.id.night_light_humidity_value;
      TytoTextView nightLightHumidityValue = ViewBindings.findChildViewById(rootView, id);
      if (nightLightHumidityValue == null) {
        break missingId;
      }

      id = R.id.night_light_medical_exams_banner;
      NightLightMedicalExamsBannerView nightLightMedicalExamsBanner = ViewBindings.findChildViewById(rootView, id);
      if (nightLightMedicalExamsBanner == null) {
        break missingId;
      }

      id = R.id.night_light_stats_separator;
      View nightLightStatsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (nightLightStatsSeparator == null) {
        break missingId;
      }

      id = R.id.night_light_temp_icon;
      ImageView nightLightTempIcon = ViewBindings.findChildViewById(rootView, id);
      if (nightLightTempIcon == null) {
        break missingId;
      }

      id = R.id.night_light_temp_label;
      TytoTextView nightLightTempLabel = ViewBindings.findChildViewById(rootView, id);
      if (nightLightTempLabel == null) {
        break missingId;
      }

      id = R.id.night_light_temp_value;
      TytoTextView nightLightTempValue = ViewBindings.findChildViewById(rootView, id);
      if (nightLightTempValue == null) {
        break missingId;
      }

      id = R.id.night_stand_visualization;
      ImageView nightStandVisualization = ViewBindings.findChildViewById(rootView, id);
      if (nightStandVisualization == null) {
        break missingId;
      }

      id = R.id.owl;
      ImageView owl = ViewBindings.findChildViewById(rootView, id);
      if (owl == null) {
        break missingId;
      }

      id = R.id.player_controls_mini;
      WhiteNoisePlayerControlsMiniView playerControlsMini = ViewBindings.findChildViewById(rootView, id);
      if (playerControlsMini == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.slider_controls;
      NightLightSliderControlsView sliderControls = ViewBindings.findChildViewById(rootView, id);
      if (sliderControls == null) {
        break missingId;
      }

      id = R.id.sound_library_view;
      SoundLibraryView soundLibraryView = ViewBindings.findChildViewById(rootView, id);
      if (soundLibraryView == null) {
        break missingId;
      }

      id = R.id.sound_volume_value;
      TytoTextView soundVolumeValue = ViewBindings.findChildViewById(rootView, id);
      if (soundVolumeValue == null) {
        break missingId;
      }

      id = R.id.tab_content_container;
      FrameLayout tabContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContentContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.top_back_view;
      LinearLayout topBackView = ViewBindings.findChildViewById(rootView, id);
      if (topBackView == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned views; the cast needs the layout root
      // itself to be a ConstraintLayout, or a ClassCastException is thrown here.
      return new ActivityNightLightControlBinding((ConstraintLayout) rootView, connectionStateView,
          nightLightBelowTabsDividerBottom, nightLightBelowTabsDividerTop,
          nightLightChildLockLabel, nightLightChildLockSwitch, nightLightDeviceStatsRow,
          nightLightHumidityIcon, nightLightHumidityValue, nightLightMedicalExamsBanner,
          nightLightStatsSeparator, nightLightTempIcon, nightLightTempLabel, nightLightTempValue,
          nightStandVisualization, owl, playerControlsMini, scrollView, sliderControls,
          soundLibraryView, soundVolumeValue, tabContentContainer, tabLayout, topBackView);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a missing owl view
    // yields a name ending in id/owl instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception reaches callers of bind and of both inflate overloads, and no partly filled
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
