package com.torbevik.feature.night_light.model

import kotlin.ranges.coerceIn

/**
 * Single source of UI ranges and **MBZ wire** conversion rules:
 * - Single LED color: hue **0–360**.
 * - Color temperature: **0–1000**.
 * - Brightness wire: **10…1000**.
 */
object NightLightUiRanges {
    const val MBZ_SOLID_HUE_MIN = 0

    const val MBZ_SOLID_HUE_MAX = 360

    /** Fixed full saturation on the wire for solid RGB. */
    const val MBZ_SOLID_SATURATION_WIRE = 1000

    /**
     * MBZ wire brightness range: **[MBZ_BRIGHTNESS_V_MIN]…[MBZ_BRIGHTNESS_V_MAX]**.
     */
    const val MBZ_BRIGHTNESS_V_MIN = 10

    const val MBZ_BRIGHTNESS_V_MAX = 1000

    /**
     * Lower bound for the brightness wire used when rendering colors
     * (clamped up to [MBZ_BRIGHTNESS_V_MAX]).
     */
    const val MBZ_COLOR_RENDER_BRIGHTNESS_V_MIN = 400

    const val MBZ_COLOR_TEMPERATURE_MIN = 0

    const val MBZ_COLOR_TEMPERATURE_MAX = 1000

    /** Default UI brightness percent. */
    const val DEFAULT_LIGHT_UI_PERCENT = 80

    const val VOLUME_MIN = 0

    const val VOLUME_MAX = 100

    /** Longest preset timer in minutes. */
    const val PRESET_TIMER_MAX_MINUTES = 24 * 60

    /**
     * Light Mode timer quick-pick chips (minutes).
     */
    val PRESET_TIMER_QUICK_MINUTES: IntArray = intArrayOf(15, 30, 45, 60, 90, 120)

    /** Timer tab quick-pick chips (minutes). */
    val TIMER_TAB_QUICK_MINUTES: IntArray = intArrayOf(30, 60, 90, 120, 150, 180)

    /**
     * Max length for routine and preset names.
     */
    const val PRESET_AND_ROUTINE_NAME_MAX_LENGTH = 30

    /**
     * UI brightness **0…100** → wire **V** in **10…1000**, rounded to nearest.
     */
    fun uiPercentToBrightnessWire(uiPercent: Int): Int {
        // Adding 50 rounds half up under integer division. For example, 80% gives 10 + (80*990 +
        // 50)/100 = 10 + 792 = 802, and 0% gives 10.
        val u = uiPercent.coerceIn(0, 100)
        val span = MBZ_BRIGHTNESS_V_MAX - MBZ_BRIGHTNESS_V_MIN
        return ((MBZ_BRIGHTNESS_V_MIN + (u * span + 50) / 100).coerceIn(MBZ_BRIGHTNESS_V_MIN, MBZ_BRIGHTNESS_V_MAX))
    }

    fun defaultSolidBrightnessWire(): Int = uiPercentToBrightnessWire(DEFAULT_LIGHT_UI_PERCENT)

    /**
     * Map HSV-style values to MBZ wire (**H°0–360**, S/V **0–1000**).
     * H is clamped to 0–360, S **0…100** is scaled to 0–1000, V **0…100** follows [uiPercentToBrightnessWire].
     */
    fun mbzWireFromHsvPercent(
        hue: Int,
        saturationPercent: Int,
        valuePercent: Int,
    ): Triple<Int, Int, Int> {
        val wHue = hue.coerceIn(MBZ_SOLID_HUE_MIN, MBZ_SOLID_HUE_MAX)
        // 50% maps to 500 and 100% maps to 1000. Long arithmetic keeps the product from
        // overflowing.
        val wSat = (saturationPercent.coerceIn(0, 100) * 1000L / 100L).toInt().coerceIn(0, 1000)
        val wVal = uiPercentToBrightnessWire(valuePercent.coerceIn(0, 100))
        return Triple(wHue, wSat, wVal)
    }

    /** Inverse of [uiPercentToBrightnessWire]: wire **V** → UI percent (**0–100**). */
    fun brightnessWireToUiPercent(wire: Int): Int {
        val w = wire.coerceIn(MBZ_BRIGHTNESS_V_MIN, MBZ_BRIGHTNESS_V_MAX)
        val span = MBZ_BRIGHTNESS_V_MAX - MBZ_BRIGHTNESS_V_MIN
        // Rounds to the nearest percent. For example, 802 gives (792*100 + 495)/990 = 80, matching
        // the forward mapping. Values under 10 read as 0%.
        return ((w - MBZ_BRIGHTNESS_V_MIN) * 100 + span / 2) / span
    }

    /**
     * Wire values below 400 are raised to 400, and values above 1000 are capped.
     */
    fun brightnessWireForColorRender(wire: Int): Int = wire.coerceIn(MBZ_COLOR_RENDER_BRIGHTNESS_V_MIN, MBZ_BRIGHTNESS_V_MAX)

    /** Accepts **0–100** percentages and raw wire **10–1000**. */
    fun isStoredPresetBrightnessValid(value: Int): Boolean =
        value in 0..100 || value in MBZ_BRIGHTNESS_V_MIN..MBZ_BRIGHTNESS_V_MAX
}
