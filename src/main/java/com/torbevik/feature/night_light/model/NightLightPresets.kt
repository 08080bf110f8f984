/*
 * Supplies the built-in first-launch presets, a template for a freshly added preset, and the
 * lookup for the lowest unused program slot. In each PresetItem the last argument is the program
 * slot, which defaultNewPreset shows by passing its programIndex there.
 */
package com.torbevik.feature.night_light.model

import com.torbevik.R
import com.torbevik.feature.night_light.model.data.PresetItem
import com.torbevik.ui.helper.getTytoString

object NightLightPresets {
    /**
     * Slots run from 0 to 7, and nextFreeProgramIndex scans only this range.
     */
    const val SLOT_COUNT = 8

    // Built-in presets for the first launch, one per program slot 0..3.
    fun factoryPresetsForFirstLaunch(): List<PresetItem> {
        // The name is the first sound name, or null when SOUND_NAMES is empty.
        val p1 =
            PresetItem(
                1,
                0,
                90,
                NightLightState.SOUND_NAMES.getOrNull(0),
                false,
                true,
                true,
                NightLightUiRanges.defaultSolidBrightnessWire(),
                50,
                null,
                null,
                null,
                0,
            )
        // This preset and p4 take localized names from string resources via getTytoString.
        val p2 =
            PresetItem(
                13,
                0,
                30,
                getTytoString(R.string.NIGHT_LIGHT_PRESET_NAP_TIME),
                false,
                true,
                true,
                NightLightUiRanges.defaultSolidBrightnessWire(),
                50,
                null,
                null,
                null,
                1,
            )

        // getOrNull(33) yields a null name when SOUND_NAMES has fewer than 34 entries.
        val p3 =
            PresetItem(
                3,
                0,
                10,
                NightLightState.SOUND_NAMES.getOrNull(33),
                true,
                true,
                true,
                1000,
                50,
                "solid",
                null,
                59,
                2,
            )

        val p4 =
            PresetItem(
                10,
                0,
                -1,
                getTytoString(R.string.NIGHT_LIGHT_PRESET_FOCUS),
                true,
                true,
                false,
                1000,
                50,
                "solid",
                null,
                231,
                3,
            )
        // List order matches slots 0 to 3.
        return listOf(p1, p2, p3, p4)
    }

    /**
     * The slot is not checked against occupied ones; pair this with nextFreeProgramIndex to avoid
     * reusing a slot.
     */
    fun defaultNewPreset(programIndex: Int): PresetItem =
        PresetItem(
            5,
            0,
            -1,
            null,
            true,
            true,
            false,
            NightLightUiRanges.defaultSolidBrightnessWire(),
            50,
            null,
            null,
            null,
            programIndex,
        )

    /**
     * Returns the lowest unused slot: {0,1,3} gives 2, and all eight occupied gives null. Indices
     * outside 0..7 in the set have no effect.
     */
    fun nextFreeProgramIndex(occupiedProgramIndices: Set<Int>): Int? =
        (0 until SLOT_COUNT).firstOrNull { it !in occupiedProgramIndices }
}
