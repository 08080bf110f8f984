package com.torbevik.feature.night_light.model

import com.torbevik.feature.night_light.model.data.NightLightWeekDay

/**
 * Maps between [NightLightWeekDay] and the firmware 7-bit weekday mask used in itineraries. */
object NightLightRoutineWeekdayMask {
    /**
     * Sunday is bit 0 and Saturday bit 6, so {MONDAY, FRIDAY} gives 0b0100010 = 34.
     */
    private fun deviceBit(day: NightLightWeekDay): Int =
        when (day) {
            NightLightWeekDay.SUNDAY -> 0
            NightLightWeekDay.MONDAY -> 1
            NightLightWeekDay.TUESDAY -> 2
            NightLightWeekDay.WEDNESDAY -> 3
            NightLightWeekDay.THURSDAY -> 4
            NightLightWeekDay.FRIDAY -> 5
            NightLightWeekDay.SATURDAY -> 6
        }

    fun fromWeekdays(days: Set<NightLightWeekDay>): Int =
        days.fold(0) { acc, day -> acc or (1 shl deviceBit(day)) }

    /**
     * Bits above 6 are ignored. Days come out in enum order, whatever the bit order.
     */
    fun toWeekdays(mask: Int): Set<NightLightWeekDay> =
        NightLightWeekDay.entries.filter { (mask and (1 shl deviceBit(it))) != 0 }.toSet()

    /** Only the weekday bits (0–6) of the mask are considered. */
    fun isAllDays(mask: Int): Boolean = (mask and 0x7F) == 0x7F

    fun isNoDays(mask: Int): Boolean = (mask and 0x7F) == 0
}
