/*
 * Stateless helpers for the routine editor: minute-of-day arithmetic on a 0..1439 clock that wraps
 * at 1440, and clock text in 12-hour or 24-hour form. They also build a weekday-letter summary of
 * a repeat mask, turn a trip's zero-based music value into a one-based catalog track id, and
 * provide the starting trip for a new routine. None of them keep state, so they can be called in
 * any order.
 */
package com.torbevik.feature.night_light.uielements.routine

import android.content.Context
import com.torbevik.R
import com.torbevik.feature.night_light.managers.MbzLightMode
import com.torbevik.feature.night_light.managers.MbzTripSchedule
import com.torbevik.feature.night_light.model.NightLightRoutineWeekdayMask
import com.torbevik.feature.night_light.model.NightLightState
import com.torbevik.feature.night_light.model.NightLightUiRanges
import com.torbevik.feature.night_light.model.data.NightLightWeekDay
import com.torbevik.ui.helper.getTytoString

internal object NightLightRoutineFormatters {

    /**
     * Clamps before splitting, so 1439 gives (23, 59), 1500 gives (23, 59) and -5 gives (0, 0).
     */
    fun minuteOfDayToNightLightTime(minuteOfDay: Int): Pair<Int, Int> {
        val m = minuteOfDay.coerceIn(0, 1439)
        return (m / 60) to (m % 60)
    }

    /**
     * Durations below 1 count as 1, and the sum wraps at 1440: start 1380 with a duration of 120
     * gives 60.
     */
    fun endMinuteFromStartAndDuration(startMinuteOfDay: Int, durationMinutes: Int): Int =
        (startMinuteOfDay + durationMinutes.coerceAtLeast(1)) % 1440

    /** Minutes from start to end, wrapping past midnight; equal times count as a full day. */
    fun durationFromStartEnd(startMinuteOfDay: Int, endMinuteOfDay: Int): Int {
        val start = startMinuteOfDay.coerceIn(0, 1439)
        val end = endMinuteOfDay.coerceIn(0, 1439)
        // Start 1380 and end 60: end is not after start, so the result is 1440 - 1380 + 60 = 120.
        return if (end > start) end - start else 1440 - start + end
    }

    /**
     * Hour 0 shows as 12 AM, hour 12 as 12 PM and hour 13 as 1 PM. In 24-hour mode both parts are
     * zero-padded and the suffix is empty.
     */
    fun formatTimeParts(state: NightLightState, hour: Int, minute: Int): Pair<String, String> =
        if (!state.use24Hour) {
            val isAm = hour < 12
            val h12 = if (hour == 0) 12 else if (hour <= 12) hour else hour - 12
            String.format("%d:%02d", h12, minute) to if (isAm) "AM" else "PM"
        } else {
            String.format("%02d:%02d", hour, minute) to ""
        }

    /**
     * An empty mask gives the once label and a full mask gives the every-day label. Otherwise each
     * day from Monday to Sunday gets its letter or an em space, so letters keep fixed slots, and
     * trim drops the em spaces at both ends.
     */
    fun formatFrequencySummary(context: Context, weekMask: Int): String {
        if (NightLightRoutineWeekdayMask.isNoDays(weekMask)) return context.getTytoString(R.string.NIGHT_LIGHT_ONCE)
        if (NightLightRoutineWeekdayMask.isAllDays(weekMask)) return context.getTytoString(R.string.NIGHT_LIGHT_ROUTINE_FREQUENCY_EVERYDAY)
        val lettersOrder = listOf(
            NightLightWeekDay.MONDAY to R.string.NIGHT_LIGHT_WEEKDAY_LETTER_MON,
            NightLightWeekDay.TUESDAY to R.string.NIGHT_LIGHT_WEEKDAY_LETTER_TUE,
            NightLightWeekDay.WEDNESDAY to R.string.NIGHT_LIGHT_WEEKDAY_LETTER_WED,
            NightLightWeekDay.THURSDAY to R.string.NIGHT_LIGHT_WEEKDAY_LETTER_THU,
            NightLightWeekDay.FRIDAY to R.string.NIGHT_LIGHT_WEEKDAY_LETTER_FRI,
            NightLightWeekDay.SATURDAY to R.string.NIGHT_LIGHT_WEEKDAY_LETTER_SAT,
            NightLightWeekDay.SUNDAY to R.string.NIGHT_LIGHT_WEEKDAY_LETTER_SUN,
        )
        val sel = NightLightRoutineWeekdayMask.toWeekdays(weekMask)
        return lettersOrder.joinToString(" ") { (day, res) ->
            val letter = context.getTytoString(res)
            if (day in sel) letter else "\u2003"
        }.trim()
    }

    /** Catalog track id (1..N) for the trip's music selection. */
    fun catalogTrackIdFromTrip(trip: MbzTripSchedule): Int =
        catalogTrackIdFromMusicWire(trip.musicSelection)

    /**
     * Maps a wire value in `0 until N` to catalog id `1..N`; other values are clamped to `1..N`.
     */
    fun catalogTrackIdFromMusicWire(raw: Int): Int {
        val n = NightLightState.SOUND_NAMES.size
        return when {
            // With N names, raw 3 gives 4, raw N gives N and raw -2 gives 1.
            raw in 0 until n -> raw + 1
            else -> raw.coerceIn(1, n)
        }
    }

    /**
     * Arguments are positional, so their order must match the MbzTripSchedule constructor. The new
     * trip starts in COLOR mode with the default solid brightness.
     */
    fun defaultNewTrip(): MbzTripSchedule =
        MbzTripSchedule(
            true,
            true,
            MbzLightMode.COLOR,
            30,
            1000,
            NightLightUiRanges.defaultSolidBrightnessWire(),
            true,
            0,
            50,
            480,
            60,
            0,
            false,
            400,
        )
}
