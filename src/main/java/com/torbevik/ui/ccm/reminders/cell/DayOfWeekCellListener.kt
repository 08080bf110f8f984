/*
 * Adds to the cell listener a callback that reports a weekday and its new checked state.
 */
package com.torbevik.ui.ccm.reminders.cell

import com.torbevik.flows.feature.ccm.reminders.CcmReminderWeekDay
import com.torbevik.ui.widget.celladapter.Cell

interface DayOfWeekCellListener<T> : Cell.Listener<T> {
    fun onWeekdayChanged(weekDay: CcmReminderWeekDay, isChecked: Boolean)
}
