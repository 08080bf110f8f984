/*
 * Owns the Light and Sound section cards of the schedule-creation screen, plus draft fields that
 * stand for the trip being edited. setupFromTrip loads a trip into the drafts through
 * NightLightRoutineLightSoundMapping. On its first call it inflates and wires both panels; later
 * calls only resync the views. Slider moves, grid taps, the extended sound picker and the section
 * switches each update a draft, refresh the matching header summary and call onDraftChanged.
 * applyToTrip reads the current slider values and writes the drafts onto a base trip; it uses !!
 * on the panels, so setupFromTrip must run first.
 */
package com.torbevik.feature.night_light.uielements.routine

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.ViewPresetEditLightPanelBinding
import com.torbevik.databinding.ViewPresetEditSoundPanelBinding
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.feature.night_light.managers.MbzLightMode
import com.torbevik.feature.night_light.managers.MbzTripSchedule
import com.torbevik.feature.night_light.model.NightLightState
import com.torbevik.feature.night_light.model.NightLightUiRanges
import com.torbevik.feature.night_light.model.data.PresetItem
import com.torbevik.feature.night_light.model.data.PresetMbzLightSubTab
import com.torbevik.feature.night_light.model.mbzLightGridOptionAt
import com.torbevik.feature.night_light.uielements.NightLightMbzLightDraftHost
import com.torbevik.feature.night_light.uielements.attachNightLightSoundGridSpacing
import com.torbevik.feature.night_light.uielements.brightnessWireValue
import com.torbevik.feature.night_light.uielements.configureBrightnessRange
import com.torbevik.feature.night_light.uielements.configureVolumeRange
import com.torbevik.feature.night_light.uielements.setVolumeUiValue
import com.torbevik.feature.night_light.uielements.volumeUiValue
import com.torbevik.feature.night_light.uielements.preset.NightLightPresetLightGridAdapter
import com.torbevik.feature.night_light.uielements.preset.NightLightPresetSoundQuickAdapter
import com.torbevik.feature.night_light.uielements.preset.NightLightSectionCardView
import com.torbevik.feature.night_light.uielements.preset.NightLightSoundPickerDialog
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick

/** Sentinel value meaning no timer. */
private const val NO_TIMER_MINUTES = -1

/**
 * Light / Sound accordion sections in Create Schedule.
 */
class NightLightRoutineLightSoundSections(
    private val activity: AppCompatActivity,
    private val sectionLight: NightLightSectionCardView,
    private val sectionSound: NightLightSectionCardView,
    private val onDraftChanged: () -> Unit,
) {
    /**
     * Created on first use from the application context and shared by the quick sound grid and the
     * extended picker.
     */
    private val presetSoundGridLdm: NightLightState by lazy {
        NightLightState(activity.applicationContext)
    }

    /**
     * Both stay null until inflateAndWirePanels runs; setupFromTrip checks lightPanel for null to
     * choose between inflating and resyncing.
     */
    private var lightPanel: ViewPresetEditLightPanelBinding? = null
    private var soundPanel: ViewPresetEditSoundPanelBinding? = null

    /**
     * Assigned only in inflateAndWirePanels, so resyncUiFromDraft must not run before it.
     */
    private lateinit var lightGridAdapter: NightLightPresetLightGridAdapter
    private lateinit var soundQuickAdapter: NightLightPresetSoundQuickAdapter

    /**
     * These defaults hold until setupFromTrip overwrites each one. draftSoundId is a one-based
     * catalog id, draftLightPosition is an index into the light grid and draftBrightness is a wire
     * value.
     */
    private var draftLightOn = true
    private var draftLightPosition = 0
    private var draftBrightness = NightLightUiRanges.defaultSolidBrightnessWire()
    private var draftColorTemperature = 500
    private var draftMbzLightSubTab: PresetMbzLightSubTab = PresetMbzLightSubTab.DYNAMIC
    private var draftSolidHue = 0
    private var draftSoundOn = true
    private var draftSoundId = 1
    private var draftVolume = 50

    /**
     * Exposes the sub-tab, color temperature, solid hue, light position and brightness drafts to
     * the light selection view as getter and setter pairs, so that view reads and writes these
     * fields directly.
     */
    private val lightDraftHost: NightLightMbzLightDraftHost by lazy {
        NightLightMbzLightDraftHost(
            { draftMbzLightSubTab },
            { draftMbzLightSubTab = it },
            { draftColorTemperature },
            { draftColorTemperature = it },
            { draftSolidHue },
            { draftSolidHue = it },
            { draftLightPosition },
            { draftLightPosition = it },
            { draftBrightness },
            { draftBrightness = it },
            {
                // The last lambda runs after the view changes a draft; the header summary is
                // rebuilt before onDraftChanged is called.
                refreshLightSummary()
                onDraftChanged()
            },
        )
    }

    fun setupFromTrip(trip: MbzTripSchedule) {
        // Each trip field is mapped or clamped into its draft, so out-of-range stored values are
        // pulled into the editor's ranges.
        draftSoundId = NightLightRoutineFormatters.catalogTrackIdFromTrip(trip)
        draftLightOn = trip.lightEnabled
        draftSoundOn = trip.musicEnabled
        draftBrightness = trip.brightness.coerceIn(NightLightUiRanges.MBZ_BRIGHTNESS_V_MIN, NightLightUiRanges.MBZ_BRIGHTNESS_V_MAX)
        draftVolume = trip.volume.coerceIn(NightLightUiRanges.VOLUME_MIN, NightLightUiRanges.VOLUME_MAX)
        draftMbzLightSubTab = NightLightRoutineLightSoundMapping.tripToSubTab(trip)
        draftLightPosition = NightLightRoutineLightSoundMapping.tripToLightPosition(trip)
        draftColorTemperature = NightLightRoutineLightSoundMapping.tripToColorTemperature(trip)
        // Outside COLOR mode, the solid hue comes from the grid option at the mapped position. It
        // falls back to 0 when there is no option or the option yields null.
        draftSolidHue = when (trip.lightMode) {
            MbzLightMode.COLOR -> NightLightRoutineLightSoundMapping.tripToSolidHue(trip)
            else -> (mbzLightGridOptionAt(draftLightPosition)?.staticHueOrNull() ?: 0)
                .coerceIn(NightLightUiRanges.MBZ_SOLID_HUE_MIN, NightLightUiRanges.MBZ_SOLID_HUE_MAX)
        }
        // The first call inflates, and inflation ends with a resync; later calls only push the new
        // drafts into the existing views.
        if (lightPanel == null) {
            inflateAndWirePanels()
        } else {
            resyncUiFromDraft()
        }
    }

    fun applyToTrip(base: MbzTripSchedule): MbzTripSchedule {
        // Brightness and volume are read back from the sliders here because their listeners copy
        // only user moves into the drafts.
        draftBrightness = lightPanel!!.mbzLightSelection.presetBrightnessSeek.brightnessWireValue()
        draftVolume = soundPanel!!.presetSoundVolumeSeek.volumeUiValue()
        return NightLightRoutineLightSoundMapping.applyLightSoundToTrip(
            base = base,
            subTab = draftMbzLightSubTab,
            lightPosition = draftLightPosition,
            solidHue = draftSolidHue,
            colorTemperature = draftColorTemperature,
            brightnessWire = draftBrightness,
            lightEnabled = draftLightOn,
            soundEnabled = draftSoundOn,
            soundId = draftSoundId,
            volume = draftVolume,
        )
    }

    fun dispose() {
        lightPanel?.mbzLightSelection?.dispose()
    }

    /**
     * Reflects the hardware volume when the Create Schedule sound panel exists.
     */
    fun applyHardwareVolumeFromDevice(vol: Int) {
        // Before the panels exist, the device volume is dropped rather than stored, so a later
        // setupFromTrip takes its volume from the trip.
        if (soundPanel == null) return
        draftVolume = vol.coerceIn(NightLightUiRanges.VOLUME_MIN, NightLightUiRanges.VOLUME_MAX)
        soundPanel!!.presetSoundVolumeSeek.setVolumeUiValue(draftVolume)
        refreshSoundSummary()
        onDraftChanged()
    }

    private fun inflateAndWirePanels() {
        sectionLight.titleView.text = activity.getTytoString(R.string.NIGHT_LIGHT_TAB_LIGHT)
        sectionSound.titleView.text = activity.getTytoString(R.string.NIGHT_LIGHT_TAB_SOUND)
        // Both panels inflate with attach set to true, so they are added straight into the section
        // body containers.
        lightPanel = ViewPresetEditLightPanelBinding.inflate(
            activity.layoutInflater,
            sectionLight.bodyContainer,
            true,
        )
        soundPanel = ViewPresetEditSoundPanelBinding.inflate(
            activity.layoutInflater,
            sectionSound.bodyContainer,
            true,
        )
        val lp = lightPanel!!
        val sp = soundPanel!!

        // attachDraft binds the light selection view to lightDraftHost and returns the grid
        // adapter, which resyncs later use to mark the selected position.
        lightGridAdapter = lp.mbzLightSelection.attachDraft(
            lightDraftHost,
            AnalyticsScreenNames.WHITE_NOISE_CREATE_ROUTINE,
        )

        val brightnessSlider = lp.mbzLightSelection.presetBrightnessSeek
        brightnessSlider.configureBrightnessRange()
        // Changes not made by the user are ignored, such as syncDraftBrightnessSlider in
        // refreshLightSummary, so only user moves write the draft and call onDraftChanged.
        brightnessSlider.addOnChangeListener { _, value, fromUser ->
            if (!fromUser) return@addOnChangeListener
            draftBrightness = value.toInt().coerceIn(NightLightUiRanges.MBZ_BRIGHTNESS_V_MIN, NightLightUiRanges.MBZ_BRIGHTNESS_V_MAX)
            refreshLightSummary()
            onDraftChanged()
        }

        // The adapter starts on the current draftSoundId and reports taps as one-based track ids.
        soundQuickAdapter = NightLightPresetSoundQuickAdapter(presetSoundGridLdm, draftSoundId) { trackId ->
            draftSoundId = trackId
            refreshSoundSummary()
            onDraftChanged()
        }
        sp.presetSoundQuickGrid.layoutManager = GridLayoutManager(activity, 3)
        sp.presetSoundQuickGrid.attachNightLightSoundGridSpacing()
        sp.presetSoundQuickGrid.adapter = soundQuickAdapter
        updatePresetSoundQuickGridHeight()

        val volumeSlider = sp.presetSoundVolumeSeek
        volumeSlider.configureVolumeRange()
        // Same user-only guard as the brightness slider.
        volumeSlider.addOnChangeListener { _, value, fromUser ->
            if (!fromUser) return@addOnChangeListener
            draftVolume = value.toInt().coerceIn(NightLightUiRanges.VOLUME_MIN, NightLightUiRanges.VOLUME_MAX)
            refreshSoundSummary()
            onDraftChanged()
        }

        sp.presetSoundMoreOptions.onClick {
            TorbeVikApplication.instance.analyticsReporter.analyticsClick(
                AnalyticsCategoryNames.WHITE_NOISE_CATEGORY_NAME,
                AnalyticsActionNames.WHITE_NOISE_OPEN_EXTENDED_SOUND_PICKER,
                AnalyticsScreenNames.WHITE_NOISE_CREATE_ROUTINE,
            )
            // A choice from the picker is also pushed into the quick adapter, so the grid's
            // selection matches the draft.
            NightLightSoundPickerDialog.show(activity, presetSoundGridLdm, draftSoundId) { trackId ->
                draftSoundId = trackId
                soundQuickAdapter.setSelectedSoundId(trackId)
                refreshSoundSummary()
                onDraftChanged()
            }
        }

        sectionLight.lightHeaderSummaryMode = true
        sectionSound.soundHeaderSummaryMode = true

        wireSectionChrome()
        // The resync runs last, after the adapters, sliders and section callbacks it touches are
        // all set up.
        resyncUiFromDraft()
    }

    private fun wireSectionChrome() {
        // Flipping a section switch updates its on flag, its summary and the enabled state of its
        // slider before notifying.
        sectionLight.onSectionEnabledChanged = { enabled ->
            draftLightOn = enabled
            refreshLightSummary()
            applyLightSlidersEnabled()
            onDraftChanged()
        }
        sectionSound.onSectionEnabledChanged = { enabled ->
            draftSoundOn = enabled
            refreshSoundSummary()
            applySoundSliderEnabled()
            onDraftChanged()
        }
        sectionLight.onHeaderToggleExpand = {
            toggleExpand(sectionLight)
        }
        sectionSound.onHeaderToggleExpand = {
            toggleExpand(sectionSound)
        }
    }

    /**
     * Tapping an open section closes it, while opening a section also closes the other one.
     */
    private fun toggleExpand(target: NightLightSectionCardView) {
        if (target.isExpanded) {
            target.isExpanded = false
        } else {
            sectionLight.isExpanded = (target === sectionLight)
            sectionSound.isExpanded = (target === sectionSound)
        }
    }

    private fun resyncUiFromDraft() {
        sectionLight.setSectionSwitchChecked(draftLightOn)
        sectionSound.setSectionSwitchChecked(draftSoundOn)
        // Every resync collapses both sections, so each setupFromTrip ends with both closed.
        sectionLight.isExpanded = false
        sectionSound.isExpanded = false
        lightGridAdapter.setSelected(draftLightPosition)
        soundQuickAdapter.setSelectedSoundId(draftSoundId)
        lightPanel!!.mbzLightSelection.syncDraftBrightnessSlider(draftBrightness)
        soundPanel!!.presetSoundVolumeSeek.setVolumeUiValue(draftVolume.coerceIn(NightLightUiRanges.VOLUME_MIN, NightLightUiRanges.VOLUME_MAX))
        // Runs after the grid selection and brightness slider are set, so the light selection view
        // reloads from the host drafts last.
        lightPanel!!.mbzLightSelection.resyncDraftFromHost()
        refreshLightSummary()
        refreshSoundSummary()
    }

    /**
     * Can run before the panels exist. The header summary is always rebuilt, but the brightness
     * slider and its enabled state are updated only when the light panel is present.
     */
    private fun refreshLightSummary() {
        sectionLight.bindLightHeaderSummary(
            draftAsPresetPreview(),
            draftLightOn,
            activity.getTytoString(R.string.NIGHT_LIGHT_LIGHT_OFF),
        )
        lightPanel?.let { lp ->
            lp.mbzLightSelection.syncDraftBrightnessSlider(draftBrightness)
            applyLightSlidersEnabled()
        }
    }

    /**
     * Preview only: soundId carries the sound track, and the timer and name fields are fixed off
     * (-1, null, false).
     */
    private fun draftAsPresetPreview(): PresetItem = PresetItem(
        soundId = draftSoundId,
        lightPosition = draftLightPosition,
        timerMinutes = NO_TIMER_MINUTES,
        presetName = null,
        lightEnabled = draftLightOn,
        soundEnabled = draftSoundOn,
        timerEnabled = false,
        brightnessPercent = draftBrightness,
        volumePercent = draftVolume,
        mbzLightSubTab = draftMbzLightSubTab.wireKey(),
        colorTemperature = draftColorTemperature,
        solidHue = draftSolidHue,
        programIndex = 0,
    )

    /**
     * Does nothing until the light panel is inflated; after that, the brightness control's enabled
     * state follows draftLightOn.
     */
    private fun applyLightSlidersEnabled() {
        val lp = lightPanel ?: return
        lp.mbzLightSelection.applyPresetBrightnessEnabled(draftLightOn)
    }

    private fun applySoundSliderEnabled() {
        val sp = soundPanel ?: return
        sp.presetSoundVolumeSeek.isEnabled = draftSoundOn
    }

    private fun refreshSoundSummary() {
        // The volume slider's enabled state is synced first, so every sound summary refresh also
        // brings the slider in line with draftSoundOn.
        applySoundSliderEnabled()
        sectionSound.bindSoundHeaderSummary(
            soundId = draftSoundId,
            volume = draftVolume,
            soundEnabled = draftSoundOn,
            soundOffLabel = activity.getTytoString(R.string.NIGHT_LIGHT_SOUND_OFF),
        )
    }

    private fun updatePresetSoundQuickGridHeight() {
        val sp = soundPanel!!
        val grid = sp.presetSoundQuickGrid
        val lp = grid.layoutParams
        // Reassigning layoutParams, rather than only changing the field, makes the grid request a
        // new layout with the wrap-content height.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        grid.layoutParams = lp
    }
}
