/*
 * Converts between scene wire records, PresetItem, MbzTripSchedule and MbzPreviewConfig. An
 * incoming record is wrapped in a trip schedule so that NightLightRoutineLightSoundMapping can
 * derive the preset's light position, sub-tab key and solid hue, and the catalog track id is taken
 * from the music selection. Going the other way, a preset is applied onto a fixed base schedule
 * through the same mapping helper. The preview config is then copied field by field from that
 * trip.
 */
package com.torbevik.feature.night_light.uielements.preset

import com.torbevik.feature.night_light.managers.MbzLightMode
import com.torbevik.feature.night_light.managers.MbzPreviewConfig
import com.torbevik.feature.night_light.managers.MbzTripSchedule
import com.torbevik.feature.night_light.model.NightLightUiRanges
import com.torbevik.feature.night_light.model.data.PresetItem
import com.torbevik.feature.night_light.model.data.brightnessPct
import com.torbevik.feature.night_light.model.data.effectiveColorTemperature
import com.torbevik.feature.night_light.model.data.effectiveSolidHue
import com.torbevik.feature.night_light.model.data.isLightEnabled
import com.torbevik.feature.night_light.model.data.isSoundEnabled
import com.torbevik.feature.night_light.model.data.presetMbzLightSubTab
import com.torbevik.feature.night_light.model.data.volumePct
import com.torbevik.feature.night_light.model.mbzLightGridOptionAt
import com.torbevik.feature.night_light.uielements.routine.NightLightRoutineFormatters
import com.torbevik.feature.night_light.uielements.routine.NightLightRoutineLightSoundMapping

// --- Scene wire record → preset ---

fun presetItemFromSceneWireRecord(
    programIndex: Int,
    lightEnabled: Boolean,
    lightMode: MbzLightMode,
    hue: Int,
    saturation: Int,
    brightness: Int,
    musicEnabled: Boolean,
    musicSelection: Int,
    volume: Int,
    colorTemperature: Int,
): PresetItem {
    // Only the record's own values vary here, and the remaining arguments are fixed, so the
    // mapping helpers can read the record in trip form.
    val schedule = MbzTripSchedule(
        true, lightEnabled, lightMode, hue, saturation, brightness,
        musicEnabled, musicSelection, volume, 0, 60, 127, false, colorTemperature,
    )
    // Non-color modes take the static hue of the matching light grid option, if any.
    val solidHue = when (lightMode) {
        MbzLightMode.COLOR -> NightLightRoutineLightSoundMapping.tripToSolidHue(schedule)
        else -> {
            // A missing grid option, or one without a static hue, gives 0, which is then clamped
            // into the MBZ solid hue range. COLOR mode instead keeps the hue that the trip mapping
            // derives.
            val option = mbzLightGridOptionAt(NightLightRoutineLightSoundMapping.tripToLightPosition(schedule))
            (option?.staticHueOrNull() ?: 0).coerceIn(NightLightUiRanges.MBZ_SOLID_HUE_MIN, NightLightUiRanges.MBZ_SOLID_HUE_MAX)
        }
    }
    val trackId = NightLightRoutineFormatters.catalogTrackIdFromMusicWire(musicSelection)
    val lightPosition = NightLightRoutineLightSoundMapping.tripToLightPosition(schedule)
    val subTab = NightLightRoutineLightSoundMapping.tripToSubTab(schedule).wireKey()
    // Brightness, volume and colorTemperature pass through unchanged from the record, while
    // solidHue is the value derived above.
    return PresetItem(
        trackId, lightPosition, -1, null, lightEnabled,
        musicEnabled, false, brightness,
        volume, subTab, colorTemperature, solidHue,
        programIndex,
    )
}

// --- Preset → trip / wire ---

fun PresetItem.toTripScheduleForSceneWire(): MbzTripSchedule {
    val dummy = MbzTripSchedule(
        true, true, MbzLightMode.COLOR, 0, 1000,
        NightLightUiRanges.defaultSolidBrightnessWire(), true, 1, 50, 0, 60, 127, false, 500,
    )
    // The preset's sub-tab, light position, effective hue and color temperature, brightness and
    // volume percentages, enable flags and sound id are applied onto the base schedule.
    return NightLightRoutineLightSoundMapping.applyLightSoundToTrip(
        dummy,
        presetMbzLightSubTab(),
        lightPosition,
        effectiveSolidHue(),
        effectiveColorTemperature(),
        brightnessPct(),
        isLightEnabled(),
        isSoundEnabled(),
        soundId,
        volumePct(),
    )
}

/**
 * Goes through the trip conversion so the preview carries the same light and sound values that the
 * scene wire would, with preview always enabled.
 */
fun PresetItem.toMbzPreviewConfig(): MbzPreviewConfig {
    val t = toTripScheduleForSceneWire()
    return MbzPreviewConfig(
        true,
        t.lightEnabled,
        t.lightMode,
        t.hue,
        t.saturation,
        t.brightness,
        t.musicEnabled,
        t.musicSelection,
        t.volume,
        t.colorTemperature,
    )
}

/**
 * Schedule fields that have no slot in MbzPreviewConfig are dropped, and previewEnabled defaults
 * to true.
 */
fun MbzTripSchedule.toMbzPreviewConfig(previewEnabled: Boolean = true): MbzPreviewConfig =
    MbzPreviewConfig(
        previewEnabled,
        lightEnabled,
        lightMode,
        hue,
        saturation,
        brightness,
        musicEnabled,
        musicSelection,
        volume,
        colorTemperature,
    )
