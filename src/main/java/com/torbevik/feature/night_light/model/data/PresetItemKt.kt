/*
 * Turns a preset's optional fields into concrete values: a null section flag counts as enabled,
 * and brightness, volume, lamp sub-tab, color temperature and solid hue each fall back to a
 * default before being clamped to NightLightUiRanges bounds.
 */
@file:JvmName("PresetItemKt")

package com.torbevik.feature.night_light.model.data

import com.torbevik.feature.night_light.model.NightLightUiRanges
import com.torbevik.feature.night_light.model.mbzLightGridOptionAt

/** A null section flag counts as enabled. */
fun PresetItem.isLightEnabled(): Boolean = lightEnabled != false

fun PresetItem.isSoundEnabled(): Boolean = soundEnabled != false

fun PresetItem.isTimerEnabled(): Boolean = timerEnabled != false

fun PresetItem.brightnessPct(): Int {
    val raw = brightnessPercent ?: NightLightUiRanges.defaultSolidBrightnessWire()
    // The wire-range check runs first, so a value inside both ranges is kept as wire; a legacy 0
    // reaching the percent branch becomes (0*990+50)/100+10 = 10.
    if (raw in NightLightUiRanges.MBZ_BRIGHTNESS_V_MIN..NightLightUiRanges.MBZ_BRIGHTNESS_V_MAX) return raw
    // Legacy percent values are scaled onto the 10–1000 wire range.
    if (raw in 0..100) return ((raw * 990 + 50) / 100 + 10).coerceIn(NightLightUiRanges.MBZ_BRIGHTNESS_V_MIN, NightLightUiRanges.MBZ_BRIGHTNESS_V_MAX)
    return raw.coerceIn(NightLightUiRanges.MBZ_BRIGHTNESS_V_MIN, NightLightUiRanges.MBZ_BRIGHTNESS_V_MAX)
}

/**
 * A missing volume defaults to 50 before clamping.
 */
fun PresetItem.volumePct(): Int = (volumePercent ?: 50).coerceIn(NightLightUiRanges.VOLUME_MIN, NightLightUiRanges.VOLUME_MAX)

fun PresetItem.presetMbzLightSubTab(): PresetMbzLightSubTab =
    PresetMbzLightSubTab.fromStored(mbzLightSubTab)

fun PresetItem.effectiveColorTemperature(): Int =
    (colorTemperature ?: 500).coerceIn(NightLightUiRanges.MBZ_COLOR_TEMPERATURE_MIN, NightLightUiRanges.MBZ_COLOR_TEMPERATURE_MAX)

fun PresetItem.effectiveSolidHue(): Int {
    // Fallback order: the stored hue, then the static hue of the grid option at lightPosition,
    // then 0.
    val h = solidHue
        ?: mbzLightGridOptionAt(lightPosition)?.staticHueOrNull()
        ?: 0
    return h.coerceIn(NightLightUiRanges.MBZ_SOLID_HUE_MIN, NightLightUiRanges.MBZ_SOLID_HUE_MAX)
}
