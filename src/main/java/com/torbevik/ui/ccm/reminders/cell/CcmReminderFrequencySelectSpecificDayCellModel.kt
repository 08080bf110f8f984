/*
 * Holds the state of the weekday row: the chosen days, an optional first-day name and two
 * separator flags.
 */
package com.torbevik.ui.ccm.reminders.cell

import com.torbevik.flows.feature.ccm.reminders.CcmReminderWeekDay

data class CcmReminderFrequencySelectSpecificDayCellModel(
    val weekDays: Set<CcmReminderWeekDay>,
    val firstDayOfWeek: String? = null,
    val topSeparator: Boolean = false,
    val bottomSeparator: Boolean = false
)
