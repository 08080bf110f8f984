/*
 * Extends the base cell listener with add-row taps and removal requests that carry the model's
 * index and time.
 */
package com.torbevik.ui.ccm.reminders.cell

import com.torbevik.flows.feature.ccm.reminders.CcmReminderTimeOfDay
import com.torbevik.ui.widget.celladapter.Cell

interface CcmReminderTimeOfDayCellListener : Cell.Listener<CcmReminderTimeOfDayCellModel> {

    fun onAddNew()
    fun onRemove(modelIndex: Int, model: CcmReminderTimeOfDay)
}
