/*
 * Builds the key/value maps sent as analytics extras for night-light sounds, lights, presets,
 * routines and live-grid taps, with every value as a string. The preset, routine and grid builders
 * each merge the output of sound() and the light helpers into one map. The light helpers funnel
 * into light(), and colour modes also pass through hsvValue(). All state is read from the
 * arguments, so results depend only on what is passed in.
 */
package com.torbevik.feature.night_light.model

import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.interfaces.createAnalyticsExtraParamName
import com.torbevik.feature.night_light.managers.MbzLightMode
import com.torbevik.feature.night_light.managers.MbzTripSchedule
import com.torbevik.feature.night_light.model.data.PresetItem
import com.torbevik.feature.night_light.model.data.brightnessPct
import com.torbevik.feature.night_light.model.data.effectiveColorTemperature
import com.torbevik.feature.night_light.model.data.effectiveSolidHue
import com.torbevik.feature.night_light.model.data.isLightEnabled
import com.torbevik.feature.night_light.model.data.isSoundEnabled
import com.torbevik.feature.night_light.model.data.isTimerEnabled
import com.torbevik.feature.night_light.model.data.presetMbzLightSubTab
import com.torbevik.feature.night_light.model.data.PresetMbzLightSubTab
import com.torbevik.feature.night_light.uielements.routine.NightLightRoutineFormatters

// White-noise extras

object NightLightAnalyticsExtras {
    /**
     * These two parameter names are made locally with createAnalyticsExtraParamName rather than
     * taken from the AnalyticsExtraParamNames set.
     */
    val LIGHT_VALUE = createAnalyticsExtraParamName("white_noise_light_value")
    val ROUTINE_FREQUENCY = createAnalyticsExtraParamName("white_noise_routine_frequency")

    fun sound(soundId: Int): Map<IAnalyticsExtraParamNames, String> {
        // The sound index is 1-based and clamped, so 0 reports as 1 and an id past the end reports
        // as the last sound. For example, with 40 names, soundId 99 gives index "40" and name
        // SOUND_NAMES[39]. coerceIn throws if SOUND_NAMES is empty, because the range 1..0 is
        // invalid.
        val coerced = soundId.coerceIn(1, NightLightState.SOUND_NAMES.size)
        return mapOf(
            AnalyticsExtraParamNames.WHITE_NOISE_SOUND_INDEX to coerced.toString(),
            AnalyticsExtraParamNames.WHITE_NOISE_SOUND_NAME to
                (NightLightState.SOUND_NAMES.getOrNull(coerced - 1) ?: ""),
        )
    }

    /**
     * The same value is written under both LIGHT_VALUE and the generic VALUE key, so consumers of
     * either key see it.
     */
    fun light(
        type: String,
        value: String,
    ): Map<IAnalyticsExtraParamNames, String> =
        mapOf(
            AnalyticsExtraParamNames.WHITE_NOISE_LIGHT_TYPE to type,
            LIGHT_VALUE to value,
            AnalyticsExtraParamNames.VALUE to value,
        )

    /**
     * Each channel is clamped before formatting, so out-of-range input never reaches the string.
     * For example, saturation 1500 becomes 1000 and -5 becomes 0, giving "hsv(h,1000,v)" with no
     * spaces.
     */
    fun hsvValue(
        hue: Int,
        saturation: Int,
        brightness: Int,
    ): String {
        val h = hue.coerceIn(NightLightUiRanges.MBZ_SOLID_HUE_MIN, NightLightUiRanges.MBZ_SOLID_HUE_MAX)
        val s = saturation.coerceIn(0, 1000)
        val v = brightness.coerceIn(NightLightUiRanges.MBZ_BRIGHTNESS_V_MIN, NightLightUiRanges.MBZ_BRIGHTNESS_V_MAX)
        return "hsv($h,$s,$v)"
    }

    fun preset(preset: PresetItem): Map<IAnalyticsExtraParamNames, String> {
        val map = mutableMapOf<IAnalyticsExtraParamNames, String>()
        // Each section is added only when its feature is on, so a preset with everything disabled
        // yields an empty map.
        if (preset.isSoundEnabled()) {
            map += sound(preset.soundId)
        }
        if (preset.isLightEnabled()) {
            map += lightForPreset(preset)
        }
        // Timers under one minute are left out entirely. The minute count goes under both the
        // white-noise timer key and the generic DURATION key.
        if (preset.isTimerEnabled() && preset.timerMinutes >= 1) {
            map[AnalyticsExtraParamNames.WHITE_NOISE_TIMER_MINUTES] = preset.timerMinutes.toString()
            map[AnalyticsExtraParamNames.DURATION] = preset.timerMinutes.toString()
        }
        return map
    }

    /**
     * Unlike preset(), frequency and duration are always written here, even when durationMinutes
     * is 0.
     */
    fun routine(trip: MbzTripSchedule): Map<IAnalyticsExtraParamNames, String> {
        val map = mutableMapOf<IAnalyticsExtraParamNames, String>()
        if (trip.musicEnabled) {
            // The routine's sound id is derived from the trip by catalogTrackIdFromTrip and then
            // clamped the same way as any other id.
            map += sound(NightLightRoutineFormatters.catalogTrackIdFromTrip(trip))
        }
        if (trip.lightEnabled) {
            map += lightForTrip(trip)
        }
        map[ROUTINE_FREQUENCY] = routineFrequency(trip.weekMask)
        map[AnalyticsExtraParamNames.WHITE_NOISE_TIMER_MINUTES] = trip.durationMinutes.toString()
        map[AnalyticsExtraParamNames.DURATION] = trip.durationMinutes.toString()
        return map
    }

    /**
     * The sub-tab chosen from the preset decides both the type key, via wireKey(), and which
     * preset field becomes the value.
     */
    fun lightForPreset(preset: PresetItem): Map<IAnalyticsExtraParamNames, String> =
        when (preset.presetMbzLightSubTab()) {
            PresetMbzLightSubTab.NATURAL ->
                light(
                    type = PresetMbzLightSubTab.NATURAL.wireKey(),
                    value = preset.effectiveColorTemperature().toString(),
                )
            // Solid colour always reports the fixed wire saturation MBZ_SOLID_SATURATION_WIRE,
            // with brightnessPct() passed as the brightness channel.
            PresetMbzLightSubTab.SOLID ->
                light(
                    type = PresetMbzLightSubTab.SOLID.wireKey(),
                    value =
                        hsvValue(
                            hue = preset.effectiveSolidHue(),
                            saturation = NightLightUiRanges.MBZ_SOLID_SATURATION_WIRE,
                            brightness = preset.brightnessPct(),
                        ),
                )
            PresetMbzLightSubTab.DYNAMIC ->
                light(
                    type = PresetMbzLightSubTab.DYNAMIC.wireKey(),
                    value = preset.lightPosition.toString(),
                )
        }

    fun lightForTrip(trip: MbzTripSchedule): Map<IAnalyticsExtraParamNames, String> =
        when (trip.lightMode) {
            MbzLightMode.COLOR_TEMPERATURE ->
                light("temperature", trip.colorTemperature.toString())
            MbzLightMode.COLOR ->
                light("color", hsvValue(trip.hue, trip.saturation, trip.brightness))
            MbzLightMode.BREATH ->
                light("breath", trip.brightness.toString())
            MbzLightMode.CHANGE ->
                light("change", trip.brightness.toString())
            MbzLightMode.SUNRISE ->
                light("sunrise", trip.brightness.toString())
            MbzLightMode.SUNSET ->
                light("sunset", trip.brightness.toString())
        }

    fun liveLightGridOption(
        position: Int,
        mode: MbzLightMode,
        hue: Int,
        saturation: Int,
        brightness: Int,
    ): Map<IAnalyticsExtraParamNames, String> {
        // Here temperature, breath and change report the grid position as their value, while
        // sunrise and sunset report brightness.
        val lightPart =
            when (mode) {
                MbzLightMode.COLOR_TEMPERATURE ->
                    light("temperature", position.toString())
                MbzLightMode.COLOR ->
                    light("color", hsvValue(hue, saturation, brightness))
                MbzLightMode.BREATH ->
                    light("breath", position.toString())
                MbzLightMode.CHANGE ->
                    light("change", position.toString())
                MbzLightMode.SUNRISE ->
                    light("sunrise", brightness.toString())
                MbzLightMode.SUNSET ->
                    light("sunset", brightness.toString())
            }
        // Adding the pair returns a new map. The tapped position is always added as
        // LIST_ITEM_INDEX, even when it already appears as the light value.
        return lightPart + (AnalyticsExtraParamNames.LIST_ITEM_INDEX to position.toString())
    }

    /**
     * No days gives "once" and all days gives "everyday". Otherwise the output is the lower-cased
     * names of the days toWeekdays returns, joined by commas in its order with no spaces.
     */
    private fun routineFrequency(weekMask: Int): String =
        when {
            NightLightRoutineWeekdayMask.isNoDays(weekMask) -> "once"
            NightLightRoutineWeekdayMask.isAllDays(weekMask) -> "everyday"
            else ->
                NightLightRoutineWeekdayMask
                    .toWeekdays(weekMask)
                    .joinToString(",") { day -> day.name.lowercase() }
        }
}
