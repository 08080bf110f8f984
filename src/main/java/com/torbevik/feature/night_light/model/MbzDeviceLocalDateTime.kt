/*
 * Represents a wall-clock date and time exchanged with a device and converts it to and from
 * java.util.Calendar in the default time zone. now() samples the current clock. toCalendar()
 * rebuilds a Calendar from the fields. fromWireFieldsOrNull() validates raw numbers and returns
 * null instead of throwing when they cannot form a real date.
 */
package com.torbevik.feature.night_light.model

import java.util.Calendar

/**
 * Wall-clock local date/time (not epoch). [month] is 1-based.
 */
data class MbzDeviceLocalDateTime(
    val year: Int,
    val month: Int,
    val dayOfMonth: Int,
    val hour: Int,
    val minute: Int,
    val second: Int,
) {
    /**
     * Nothing is validated here. Because the calendar is non-lenient, fields such as month 4, day
     * 31 throw IllegalArgumentException only later, when a caller first reads a computed value.
     */
    fun toCalendar(): Calendar {
        return Calendar.getInstance().apply {
            isLenient = false
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month - 1)
            set(Calendar.DAY_OF_MONTH, dayOfMonth)
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, second)
            set(Calendar.MILLISECOND, 0)
        }
    }

    companion object {
        fun now(): MbzDeviceLocalDateTime {
            val c = Calendar.getInstance()
            // Calendar.MONTH is 0-based, so January reads as 0 and is stored as 1.
            return MbzDeviceLocalDateTime(
                year = c.get(Calendar.YEAR),
                month = c.get(Calendar.MONTH) + 1,
                dayOfMonth = c.get(Calendar.DAY_OF_MONTH),
                hour = c.get(Calendar.HOUR_OF_DAY),
                minute = c.get(Calendar.MINUTE),
                second = c.get(Calendar.SECOND),
            )
        }

        fun fromWireFieldsOrNull(
            year: Int,
            month: Int,
            dayOfMonth: Int,
            hour: Int,
            minute: Int,
            second: Int,
        ): MbzDeviceLocalDateTime? {
            // Cheap range checks reject fields before any Calendar is built; for example, month 13
            // or minute 60 returns null here.
            if (year !in 1..65535) return null
            if (month !in 1..12) return null
            if (dayOfMonth !in 1..31) return null
            if (hour !in 0..23) return null
            if (minute !in 0..59) return null
            if (second !in 0..59) return null
            return try {
                // A non-lenient calendar rejects impossible dates (e.g. Feb 30) when the time is computed
                Calendar.getInstance().apply {
                    isLenient = false
                    set(Calendar.YEAR, year)
                    set(Calendar.MONTH, month - 1)
                    set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    set(Calendar.HOUR_OF_DAY, hour)
                    set(Calendar.MINUTE, minute)
                    set(Calendar.SECOND, second)
                    set(Calendar.MILLISECOND, 0)
                    // The value is discarded. The read only forces the computation that makes the
                    // non-lenient calendar throw; without it, month 2, day 30 would pass.
                    timeInMillis
                }
                MbzDeviceLocalDateTime(year, month, dayOfMonth, hour, minute, second)
            } catch (_: IllegalArgumentException) {
                // Invalid day-month combinations that passed the range checks end here as null.
                null
            }
        }
    }
}
