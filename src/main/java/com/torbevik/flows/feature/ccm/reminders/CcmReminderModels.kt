/*
 * Small helpers for reminder models: string keys for interval types, ordering of times of day,
 * mapping of calendar weekdays and analytics names for frequency kinds.
 */
package com.torbevik.flows.feature.ccm.reminders

import com.torbevik.flows.feature.ccm.reminders.CcmReminderFrequency.CcmReminderCustomFrequency
import com.torbevik.flows.feature.ccm.reminders.CcmReminderFrequency.CcmReminderDailyFrequency
import com.torbevik.flows.feature.ccm.reminders.CcmReminderFrequency.CcmReminderMonthlyFrequency
import com.torbevik.flows.feature.ccm.reminders.CcmReminderFrequency.CcmReminderWeeklyFrequency
import java.util.Calendar

// region Enums
fun CcmReminderRepeatIntervalType.stringKey(): String {
    val type = this
    // The `when` is exhaustive with no `else`, so adding an enum constant breaks compilation until
    // it is mapped here.
    return when(type) {
        CcmReminderRepeatIntervalType.DAY -> "DAY"
        CcmReminderRepeatIntervalType.WEEK -> "WEEK"
        CcmReminderRepeatIntervalType.MONTH -> "MONTH"
    }
}
// endregion

// region List Extension
/**
 * Sorts reminder times by hours, then by minutes
 */
fun MutableList<CcmReminderTimeOfDay>.tytoSort() {
    // Sorts in place: hours decide first and minutes only break ties, so 9:30 comes before 10:05
    // and 9:05 before 9:30.
    sortWith { a, b ->
        if (a.hours != b.hours) {
            a.hours - b.hours
        } else {
            a.minutes - b.minutes
        }
    }
}
// endregion

// region Calendar Extension
fun Calendar.getCcmReminderWeekDay(): CcmReminderWeekDay {
    // Reads `DAY_OF_WEEK` from this calendar. Any value outside Monday to Saturday falls through
    // to `SUNDAY`.
    return when(this.get(Calendar.DAY_OF_WEEK)) {
        Calendar.MONDAY -> CcmReminderWeekDay.MONDAY
        Calendar.TUESDAY -> CcmReminderWeekDay.TUESDAY
        Calendar.WEDNESDAY -> CcmReminderWeekDay.WEDNESDAY
        Calendar.THURSDAY -> CcmReminderWeekDay.THURSDAY
        Calendar.FRIDAY -> CcmReminderWeekDay.FRIDAY
        Calendar.SATURDAY -> CcmReminderWeekDay.SATURDAY
        else -> CcmReminderWeekDay.SUNDAY
    }
}
// endregion

// region Reminder Frequency Extensions
fun CcmReminderFrequency.toAnalyticsName() = when(this) {
    is CcmReminderCustomFrequency -> "Custom"
    is CcmReminderDailyFrequency -> "Daily"
    is CcmReminderMonthlyFrequency -> "Monthly"
    is CcmReminderWeeklyFrequency -> "Weekly"
}
// endregion
