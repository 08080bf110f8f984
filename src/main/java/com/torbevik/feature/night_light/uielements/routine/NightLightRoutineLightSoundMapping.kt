/*
 * Translates between a trip's stored light fields and the editor's model, which is a sub-tab plus
 * a position in MBZ_LIGHT_GRID. The trip-to-* functions read a trip into draft values when editing
 * starts. applyLightSoundToTrip writes the draft back onto a base trip and clamps every input to
 * its range. SUNRISE and SUNSET are shown at the first BREATH or CHANGE position. They survive a
 * write-back only when the base trip still holds that mode and the position has not moved.
 */
package com.torbevik.feature.night_light.uielements.routine

import com.torbevik.feature.night_light.managers.MbzLightMode
import com.torbevik.feature.night_light.managers.MbzTripSchedule
import com.torbevik.feature.night_light.model.MBZ_LIGHT_GRID
import com.torbevik.feature.night_light.model.NightLightState
import com.torbevik.feature.night_light.model.NightLightUiRanges
import com.torbevik.feature.night_light.model.data.PresetMbzLightSubTab
import com.torbevik.feature.night_light.model.mbzLightGridOptionAt
import kotlin.math.abs

internal object NightLightRoutineLightSoundMapping {

    /**
     * Index of the first BREATH entry, or 0 when the grid has none; SUNRISE trips are shown at
     * this position too.
     */
    fun firstRainbowStillPosition(): Int =
        MBZ_LIGHT_GRID.indexOfFirst { it.lightMode == MbzLightMode.BREATH }.takeIf { it >= 0 } ?: 0

    fun firstRainbowSpinPosition(): Int =
        MBZ_LIGHT_GRID.indexOfFirst { it.lightMode == MbzLightMode.CHANGE }.takeIf { it >= 0 } ?: 0

    fun tripToSubTab(trip: MbzTripSchedule): PresetMbzLightSubTab =
        when (trip.lightMode) {
            MbzLightMode.COLOR_TEMPERATURE -> PresetMbzLightSubTab.NATURAL
            MbzLightMode.COLOR -> PresetMbzLightSubTab.SOLID
            MbzLightMode.SUNSET,
            MbzLightMode.SUNRISE,
            MbzLightMode.BREATH,
            MbzLightMode.CHANGE,
            -> PresetMbzLightSubTab.DYNAMIC
        }

    /**
     * A COLOR trip first looks for an entry whose hue and saturation both match the clamped
     * values. If none matches, it falls back to the nearest COLOR hue and ignores saturation.
     */
    fun tripToLightPosition(trip: MbzTripSchedule): Int =
        when (trip.lightMode) {
            MbzLightMode.COLOR_TEMPERATURE -> 0
            MbzLightMode.COLOR -> {
                val hue = trip.hue.coerceIn(NightLightUiRanges.MBZ_SOLID_HUE_MIN, NightLightUiRanges.MBZ_SOLID_HUE_MAX)
                val sat = trip.saturation.coerceIn(0, 1000)
                MBZ_LIGHT_GRID.indexOfFirst {
                    it.lightMode == MbzLightMode.COLOR &&
                        it.hue == hue &&
                        it.saturationWire == sat
                }.takeIf { it >= 0 } ?: solidHueToBestGridIndex(hue)
            }
            MbzLightMode.BREATH -> firstRainbowStillPosition()
            MbzLightMode.CHANGE -> firstRainbowSpinPosition()
            // SUNRISE and SUNSET land on BREATH and CHANGE positions. Writing the trip back
            // through the DYNAMIC tab at that same position keeps SUNRISE or SUNSET.
            MbzLightMode.SUNRISE -> firstRainbowStillPosition()
            MbzLightMode.SUNSET -> firstRainbowSpinPosition()
        }

    fun tripToSolidHue(trip: MbzTripSchedule): Int = trip.hue.coerceIn(NightLightUiRanges.MBZ_SOLID_HUE_MIN, NightLightUiRanges.MBZ_SOLID_HUE_MAX)

    fun tripToColorTemperature(trip: MbzTripSchedule): Int =
        trip.colorTemperature.coerceIn(NightLightUiRanges.MBZ_COLOR_TEMPERATURE_MIN, NightLightUiRanges.MBZ_COLOR_TEMPERATURE_MAX)

    /**
     * Example: with COLOR entries at hues 0, 120 and 240, hue 200 has distances 160, 80 and 40, so
     * the entry at 240 is chosen.
     */
    private fun solidHueToBestGridIndex(hue: Int): Int {
        val h = hue.coerceIn(NightLightUiRanges.MBZ_SOLID_HUE_MIN, NightLightUiRanges.MBZ_SOLID_HUE_MAX)
        // The distance wraps at 360, so hue 350 is nearer to 0 than to 300. Ties go to the
        // lowest index, and the result is 0 when there are no COLOR entries.
        return MBZ_LIGHT_GRID.indices
            .filter { MBZ_LIGHT_GRID[it].lightMode == MbzLightMode.COLOR }
            .minByOrNull { abs(MBZ_LIGHT_GRID[it].hue - h).let { d -> minOf(d, 360 - d) } }
            ?: 0
    }

    /** Copies the light and sound settings onto [base], keeping its other fields. */
    fun applyLightSoundToTrip(
        base: MbzTripSchedule,
        subTab: PresetMbzLightSubTab,
        lightPosition: Int,
        solidHue: Int,
        colorTemperature: Int,
        brightnessWire: Int,
        lightEnabled: Boolean,
        soundEnabled: Boolean,
        soundId: Int,
        volume: Int,
    ): MbzTripSchedule {
        // Every input is clamped here, so callers may pass raw slider or draft values.
        val b = brightnessWire.coerceIn(NightLightUiRanges.MBZ_BRIGHTNESS_V_MIN, NightLightUiRanges.MBZ_BRIGHTNESS_V_MAX)
        val ct = colorTemperature.coerceIn(NightLightUiRanges.MBZ_COLOR_TEMPERATURE_MIN, NightLightUiRanges.MBZ_COLOR_TEMPERATURE_MAX)
        // When the grid is empty, the upper bound is forced to 0, so pos becomes 0.
        val pos = lightPosition.coerceIn(0, (MBZ_LIGHT_GRID.size - 1).coerceAtLeast(0))
        val vol = volume.coerceIn(NightLightUiRanges.VOLUME_MIN, NightLightUiRanges.VOLUME_MAX)
        // Turns the one-based catalog id back into the zero-based wire value, the inverse of
        // catalogTrackIdFromMusicWire: id 4 becomes 3, and id 0 is clamped to 1 and becomes 0.
        val sound = (soundId.coerceIn(1, NightLightState.SOUND_NAMES.size) - 1)
            .coerceIn(0, NightLightState.SOUND_NAMES.lastIndex)
        val withLight = when (subTab) {
            // Only the mode, brightness and color temperature change; hue and saturation keep the
            // base trip's values.
            PresetMbzLightSubTab.NATURAL ->
                base.copy(
                    lightEnabled = lightEnabled,
                    lightMode = MbzLightMode.COLOR_TEMPERATURE,
                    brightness = b,
                    colorTemperature = ct,
                )
            // Saturation is always set to the fixed solid value, whatever the base held, while
            // color temperature keeps the base value.
            PresetMbzLightSubTab.SOLID ->
                base.copy(
                    lightEnabled = lightEnabled,
                    lightMode = MbzLightMode.COLOR,
                    hue = solidHue.coerceIn(NightLightUiRanges.MBZ_SOLID_HUE_MIN, NightLightUiRanges.MBZ_SOLID_HUE_MAX),
                    saturation = NightLightUiRanges.MBZ_SOLID_SATURATION_WIRE,
                    brightness = b,
                )
            PresetMbzLightSubTab.DYNAMIC -> {
                // A position with no grid entry yields a null option, which falls into the COLOR
                // branch with hue 0 and saturation 1000.
                val opt = mbzLightGridOptionAt(pos)
                when (opt?.lightMode) {
                    // SUNRISE is kept only when the base is SUNRISE and the position is still the
                    // first BREATH entry. Any other BREATH entry turns the trip into BREATH.
                    MbzLightMode.BREATH ->
                        base.copy(
                            lightEnabled = lightEnabled,
                            lightMode = if (base.lightMode == MbzLightMode.SUNRISE && pos == firstRainbowStillPosition()) base.lightMode else MbzLightMode.BREATH,
                            hue = 0,
                            saturation = 1000,
                            brightness = b,
                        )
                    // Same rule for SUNSET: it is kept only at the first CHANGE position.
                    MbzLightMode.CHANGE ->
                        base.copy(
                            lightEnabled = lightEnabled,
                            lightMode = if (base.lightMode == MbzLightMode.SUNSET && pos == firstRainbowSpinPosition()) base.lightMode else MbzLightMode.CHANGE,
                            hue = 0,
                            saturation = 1000,
                            brightness = b,
                        )
                    // Grid entries of any other mode are also written as COLOR with their own hue
                    // and saturation. opt is non-null in that branch because this branch catches
                    // null first.
                    MbzLightMode.COLOR, null ->
                        base.copy(
                            lightEnabled = lightEnabled,
                            lightMode = MbzLightMode.COLOR,
                            hue = (opt?.hue ?: 0).coerceIn(NightLightUiRanges.MBZ_SOLID_HUE_MIN, NightLightUiRanges.MBZ_SOLID_HUE_MAX),
                            saturation = (opt?.saturationWire ?: 1000).coerceIn(0, 1000),
                            brightness = b,
                        )
                    else ->
                        base.copy(
                            lightEnabled = lightEnabled,
                            lightMode = MbzLightMode.COLOR,
                            hue = opt!!.hue.coerceIn(NightLightUiRanges.MBZ_SOLID_HUE_MIN, NightLightUiRanges.MBZ_SOLID_HUE_MAX),
                            saturation = opt.saturationWire.coerceIn(0, 1000),
                            brightness = b,
                        )
                }
            }
        }
        // Sound fields are applied after whichever light branch ran. Any color temperature, hue or
        // saturation that branch did not set carries over from base.
        return withLight.copy(musicEnabled = soundEnabled, musicSelection = sound, volume = vol)
    }
}
