package com.torbevik.flows.feature.ccm.reminders

/**
 * A day of the week of a reminder. intValue orders the days as the week is shown, Monday (1)
 * to Sunday (7).
 */
enum class CcmReminderWeekDay(val intValue: Int) {
    MONDAY(1),
    TUESDAY(2),
    WEDNESDAY(3),
    THURSDAY(4),
    FRIDAY(5),
    SATURDAY(6),
    SUNDAY(7)
}
