/*
 * Holds the fixed live-light grid and index lookup into it. Two motion entries, CHANGE then
 * BREATH, take indices 0 and 1 and carry their own drawables. They are followed by ten static
 * colour swatches built from hue/percent triples converted to wire units, for twelve entries in
 * all. The JvmName pins the Java-facing class name for these top-level declarations.
 */
@file:JvmName("NightLightMbzLightOptionKt")

package com.torbevik.feature.night_light.model

import com.torbevik.R
import com.torbevik.feature.night_light.managers.MbzLightMode

/**
 * Live-light grid.
 * Order: motion modes first, then static HSV swatches.
 */

val MBZ_LIGHT_GRID: List<NightLightMbzLightOption> =
    listOf(
        NightLightMbzLightOption(
            backgroundDrawable = R.drawable.night_light_change_mask,
            circleDrawable = R.drawable.night_light_change_circle,
            hue = 0,
            saturationWire = 0,
            lightMode = MbzLightMode.CHANGE,
        ),
        NightLightMbzLightOption(
            backgroundDrawable = R.drawable.night_light_breath_mask,
            circleDrawable = R.drawable.night_light_breath_circle,
            hue = 0,
            saturationWire = 0,
            lightMode = MbzLightMode.BREATH,
        ),
        solidSwatch(0, 0, 100),
        solidSwatch(50, 29, 94),
        solidSwatch(44, 100, 100),
        solidSwatch(29, 100, 100),
        solidSwatch(127, 100, 100),
        solidSwatch(188, 100, 100),
        solidSwatch(227, 100, 100),
        solidSwatch(326, 20, 93),
        solidSwatch(327, 43, 87),
        solidSwatch(321, 75, 63),
    )

/**
 * Swatches get drawable ids of 0, so only the two motion entries carry resources.
 */
private fun solidSwatch(
    h: Int,
    sPercent: Int,
    vPercent: Int,
): NightLightMbzLightOption {
    // Saturation and brightness are given as percents and converted to wire units by
    // mbzWireFromHsvPercent. Its three results are destructured in order as hue, saturation wire
    // and brightness wire.
    val (hue, satW, briW) = NightLightUiRanges.mbzWireFromHsvPercent(h, sPercent, vPercent)
    return NightLightMbzLightOption(
        backgroundDrawable = 0,
        circleDrawable = 0,
        hue = hue,
        saturationWire = satW,
        lightMode = MbzLightMode.COLOR,
        previewBrightnessWire = briW,
    )
}

/**
 * Any negative index or index of 12 or more returns null instead of throwing.
 */
fun mbzLightGridOptionAt(index: Int): NightLightMbzLightOption? = MBZ_LIGHT_GRID.getOrNull(index)
