package com.torbevik.feature.night_light.model.data

/**
 * Night-light preset row. Optional section flags default to “enabled” when null.
 * [mbzLightSubTab] is one of `natural`, `solid`, `dynamic` (see [PresetMbzLightSubTab]).
 */
data class PresetItem(
    val soundId: Int,
    val lightPosition: Int,
    /** Countdown timer length in minutes. */
    val timerMinutes: Int,
    val presetName: String? = null,
    val lightEnabled: Boolean? = null,
    val soundEnabled: Boolean? = null,
    val timerEnabled: Boolean? = null,
    /** Brightness as wire value (10–1000) or legacy percent (0–100); null = use [NightLightUiRanges.defaultSolidBrightnessWire]. */
    val brightnessPercent: Int? = null,
    /** Volume 0–100 (%). */
    val volumePercent: Int? = null,
    /** Lamp tab: [PresetMbzLightSubTab] wire key — natural / solid / dynamic. */
    val mbzLightSubTab: String? = null,
    /** 0–1000 color temperature. */
    val colorTemperature: Int? = null,
    /** 0–360 hue for the solid light. */
    val solidHue: Int? = null,
    /** Dynamic program index. */
    val programIndex: Int = 0,
)
