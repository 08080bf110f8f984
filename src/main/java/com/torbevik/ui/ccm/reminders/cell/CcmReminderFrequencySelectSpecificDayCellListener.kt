/*
 * The callback that receives the complete updated weekday set each time a single day in the row is
 * toggled.
 */
package com.torbevik.ui.ccm.reminders.cell

import com.torbevik.flows.feature.ccm.reminders.CcmReminderWeekDay
import com.torbevik.ui.widget.celladapter.Cell

interface CcmReminderFrequencySelectSpecificDayCellListener : Cell.Listener<CcmReminderFrequencySelectSpecificDayCellModel> {
    fun onWeekdaysChange(weekDays: Set<CcmReminderWeekDay>)
}
