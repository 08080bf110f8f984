/*
 * One weekday plus a mutable checked flag that the weekday cell toggles.
 */
package com.torbevik.ui.ccm.reminders.cell

import com.torbevik.flows.feature.ccm.reminders.CcmReminderWeekDay

data class CcmReminderDayOfWeekModel(
    val weekDay: CcmReminderWeekDay,
    var isChecked: Boolean
)
